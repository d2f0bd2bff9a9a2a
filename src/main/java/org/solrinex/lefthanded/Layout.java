package org.solrinex.lefthanded;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/**
 * The movement layouts this mod knows about.
 *
 * <p>Each layout maps key binding names to GLFW key codes. {@link #OKL} is used when an
 * identifier is unknown.
 */
public enum Layout {

	/** Movement with O, K, L and ;. */
	OKL("okl", "OKL;", okl()),
	/** Inverted T: I forward, J left, K back, L right. */
	IJKL("ijkl", "IJKL", ijkl()),
	/** Movement on the arrow keys, the rest on the navigation block and the numpad. */
	ARROWS("arrows", "Arrow keys", arrows()),
	/** Returns every binding to its vanilla default key. */
	VANILLA("vanilla", "Vanilla (unchanged)", Collections.emptyMap());

	/**
	 * These must equal KeyMapping names exactly. LayoutApplier only walks the game's own bindings,
	 * so a misspelled name is never matched and is ignored without error.
	 */
	private static final String FORWARD = "key.forward";
	private static final String LEFT = "key.left";
	private static final String BACK = "key.back";
	private static final String RIGHT = "key.right";
	private static final String JUMP = "key.jump";
	private static final String SNEAK = "key.sneak";
	private static final String SPRINT = "key.sprint";
	private static final String INVENTORY = "key.inventory";
	private static final String DROP = "key.drop";
	private static final String SWAP_OFFHAND = "key.swapOffhand";
	private static final String CHAT = "key.chat";
	private static final String PLAYERLIST = "key.playerlist";
	private static final String ADVANCEMENTS = "key.advancements";
	private static final String SOCIAL = "key.socialInteractions";
	private static final String LOAD_TOOLBAR = "key.loadToolbarActivator";
	private static final String SAVE_TOOLBAR = "key.saveToolbarActivator";

	private final String id;
	private final String displayName;
	private final Map<String, Integer> keys;

	Layout(String id, String displayName, Map<String, Integer> keys) {
		this.id = id;
		this.displayName = displayName;
		// The LinkedHashMap behind this view keeps insertion order, so iteration follows the put
		// order below.
		this.keys = Collections.unmodifiableMap(keys);
	}

	public String id() {
		return this.id;
	}

	public String displayName() {
		return this.displayName;
	}

	/** The keys this layout rebinds, as mapping name -> GLFW key. */
	public Map<String, Integer> keys() {
		return this.keys;
	}

	/** Returns the layout with this identifier, or {@link #OKL} if there is none. */
	public static Layout byId(String id) {
		// The id is lowercased and trimmed, so " IJKL " finds IJKL. A null id becomes "", which
		// matches nothing and gives OKL.
		String wanted = id == null ? "" : id.toLowerCase(Locale.ROOT).trim();
		for (Layout layout : values()) {
			if (layout.id.equals(wanted)) {
				return layout;
			}
		}
		return OKL;
	}

	/** The identifiers accepted, for command completion. */
	public static List<String> ids() {
		// This builds a new list in declaration order on each call, so callers may change it.
		List<String> ids = new ArrayList<>(values().length);
		for (Layout layout : values()) {
			ids.add(layout.id);
		}
		return ids;
	}

	private static Map<String, Integer> okl() {
		// Every key in this map is different. A binding not listed here keeps its current key,
		// which is not checked against these.
		Map<String, Integer> m = new LinkedHashMap<>();
		m.put(FORWARD, GLFW.GLFW_KEY_O);
		m.put(LEFT, GLFW.GLFW_KEY_K);
		m.put(BACK, GLFW.GLFW_KEY_L);
		m.put(RIGHT, GLFW.GLFW_KEY_SEMICOLON);
		m.put(JUMP, GLFW.GLFW_KEY_SPACE);
		m.put(SNEAK, GLFW.GLFW_KEY_RIGHT_SHIFT);
		m.put(SPRINT, GLFW.GLFW_KEY_RIGHT_CONTROL);
		m.put(SWAP_OFFHAND, GLFW.GLFW_KEY_J);
		m.put(INVENTORY, GLFW.GLFW_KEY_I);
		m.put(DROP, GLFW.GLFW_KEY_P);
		m.put(CHAT, GLFW.GLFW_KEY_U);
		m.put(PLAYERLIST, GLFW.GLFW_KEY_ENTER);
		m.put(ADVANCEMENTS, GLFW.GLFW_KEY_M);
		m.put(SOCIAL, GLFW.GLFW_KEY_N);
		m.put(LOAD_TOOLBAR, GLFW.GLFW_KEY_COMMA);
		m.put(SAVE_TOOLBAR, GLFW.GLFW_KEY_PERIOD);
		return m;
	}

	private static Map<String, Integer> ijkl() {
		Map<String, Integer> m = new LinkedHashMap<>();
		m.put(FORWARD, GLFW.GLFW_KEY_I);
		m.put(LEFT, GLFW.GLFW_KEY_J);
		m.put(BACK, GLFW.GLFW_KEY_K);
		m.put(RIGHT, GLFW.GLFW_KEY_L);
		m.put(JUMP, GLFW.GLFW_KEY_SPACE);
		m.put(SNEAK, GLFW.GLFW_KEY_RIGHT_SHIFT);
		m.put(SPRINT, GLFW.GLFW_KEY_RIGHT_CONTROL);
		m.put(SWAP_OFFHAND, GLFW.GLFW_KEY_U);
		m.put(INVENTORY, GLFW.GLFW_KEY_O);
		m.put(DROP, GLFW.GLFW_KEY_P);
		m.put(CHAT, GLFW.GLFW_KEY_SEMICOLON);
		m.put(PLAYERLIST, GLFW.GLFW_KEY_ENTER);
		m.put(ADVANCEMENTS, GLFW.GLFW_KEY_M);
		m.put(SOCIAL, GLFW.GLFW_KEY_N);
		m.put(LOAD_TOOLBAR, GLFW.GLFW_KEY_COMMA);
		m.put(SAVE_TOOLBAR, GLFW.GLFW_KEY_PERIOD);
		return m;
	}

	private static Map<String, Integer> arrows() {
		Map<String, Integer> m = new LinkedHashMap<>();
		m.put(FORWARD, GLFW.GLFW_KEY_UP);
		m.put(LEFT, GLFW.GLFW_KEY_LEFT);
		m.put(BACK, GLFW.GLFW_KEY_DOWN);
		m.put(RIGHT, GLFW.GLFW_KEY_RIGHT);
		m.put(JUMP, GLFW.GLFW_KEY_RIGHT_CONTROL);
		m.put(SNEAK, GLFW.GLFW_KEY_RIGHT_SHIFT);
		m.put(SPRINT, GLFW.GLFW_KEY_END);
		m.put(INVENTORY, GLFW.GLFW_KEY_DELETE);
		m.put(DROP, GLFW.GLFW_KEY_PAGE_DOWN);
		m.put(SWAP_OFFHAND, GLFW.GLFW_KEY_INSERT);
		m.put(CHAT, GLFW.GLFW_KEY_HOME);
		m.put(PLAYERLIST, GLFW.GLFW_KEY_PAGE_UP);
		// Numpad 0, decimal, plus and minus stay clear of KP_1 to KP_9, which the numpad hotbar
		// option takes.
		m.put(ADVANCEMENTS, GLFW.GLFW_KEY_KP_0);
		m.put(SOCIAL, GLFW.GLFW_KEY_KP_DECIMAL);
		m.put(LOAD_TOOLBAR, GLFW.GLFW_KEY_KP_ADD);
		m.put(SAVE_TOOLBAR, GLFW.GLFW_KEY_KP_SUBTRACT);
		return m;
	}
}

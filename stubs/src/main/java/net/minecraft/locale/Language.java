// Stand-in for Minecraft 1.21.1's Language: the en_us translations of the game and the mods.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
	private static final Language INSTANCE = new Language();
	/**
	 * This pattern decodes no JSON escapes and stops at an escaped quote, whereas Minecraft's
	 * Language parses the file as JSON.
	 */
	private static final Pattern ENTRY = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"");
	private final Map<String, String> storage = new HashMap<>();

	public static Language getInstance() {
		return INSTANCE;
	}

	public String getOrDefault(String key) {
		return storage.getOrDefault(key, key);
	}

	/** Reads assets/NAMESPACE/lang/en_us.json, a flat object of plain strings. */
	public void load(String namespace) {
		try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			Matcher entry = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (entry.find()) {
				storage.put(entry.group(1), entry.group(2));
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}

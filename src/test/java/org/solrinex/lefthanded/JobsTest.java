/*
 * Plays each job of the mod end to end: a test starts the game in a child JVM on its own temporary
 * folder through Game, types console lines, then checks the printed output and the files left
 * behind. Those files are options.txt with the key bindings, the mod's TOML config, and a marker
 * file read through its first non-comment line. Calling launch twice runs two sessions on one
 * folder, which separates first-launch from later-launch behaviour. Tests that must act
 * mid-session keep one Game open instead.
 */
package org.solrinex.lefthanded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the mod, each played in the stand-in game as a player would. */
class JobsTest {

	private static final String OPTIONS = "options.txt";
	private static final String CONFIG = "config/lefthanded-client.toml";
	private static final String MARKER = "config/lefthanded-applied.txt";

	@TempDir
	Path dir;

	/**
	 * One whole session: the returned text is what was printed until the lines were handled, and
	 * the game has exited before this returns.
	 */
	private String launch(String... lines) throws Exception {
		try (Game game = new Game(dir)) {
			return game.type(lines);
		}
	}

	private String file(String name) throws IOException {
		return Files.readString(dir.resolve(name));
	}

	/** Replaces each text with the one after it, in one move, so that a running game never reads half a file. */
	private void edit(String name, String... replacements) throws IOException {
		// Each pair is a literal replace of every match; a text not found leaves the file
		// unchanged without error.
		String text = file(name);
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		Files.move(Files.writeString(dir.resolve(name + ".new"), text), dir.resolve(name), StandardCopyOption.ATOMIC_MOVE);
	}

	private String marker() throws IOException {
		// A marker holding only comment lines gives an empty string; a missing marker throws.
		return file(MARKER).lines().filter(line -> !line.startsWith("#")).findFirst().orElse("");
	}

	@Test
	void job01LoadWritesTheConfigWithDefaultsAndComments() throws Exception {
		launch();
		String config = file(CONFIG);
		assertTrue(config.contains("#Apply the layout automatically.") && config.contains("layout = \"okl\"")
				&& config.contains("escOnRightKey = true"), config);
	}

	@Test
	void job02FirstLaunchAppliesTheLayout() throws Exception {
		String log = launch();
		assertTrue(file(OPTIONS).contains("key_key.forward:key.keyboard.o\n"));
		assertTrue(file(OPTIONS).contains("key_key.hotbar.1:key.keyboard.keypad.1\n"));
		assertEquals("1|okl|true|false", marker());
		assertTrue(log.contains("layout 'OKL;' applied") && log.contains("restores layout 'OKL;' (Forward -> O)"), log);
	}

	@Test
	void job03LaterLaunchKeepsKeysChangedByHand() throws Exception {
		launch();
		edit(OPTIONS, "forward:key.keyboard.o", "forward:key.keyboard.w");
		// The second session starts on the folder the first one left, and the test expects it
		// neither to reapply nor to log an apply.
		String log = launch();
		assertTrue(file(OPTIONS).contains("forward:key.keyboard.w"));
		assertFalse(log.contains("applied,"), log);
	}

	@Test
	void job04SwapMouseChangeReappliesOnlyAttackAndUse() throws Exception {
		launch();
		edit(OPTIONS, "forward:key.keyboard.o", "forward:key.keyboard.w");
		// Only swapMouseButtons changes, so attack and use swap while the hand-set Forward stays
		// on W, and the marker's last field turns true.
		edit(CONFIG, "swapMouseButtons = false", "swapMouseButtons = true");
		launch();
		String options = file(OPTIONS);
		assertTrue(options.contains("attack:key.mouse.right") && options.contains("use:key.mouse.left")
				&& options.contains("forward:key.keyboard.w"), options);
		assertEquals("1|okl|true|true", marker());
	}

	@Test
	void job05NothingIsAppliedWhenApplyOnStartupIsOff() throws Exception {
		Files.createDirectories(dir.resolve("config"));
		// A config holding only applyOnStartup = false exists before the first launch, and the
		// test expects neither options.txt nor the marker to be written.
		Files.writeString(dir.resolve(CONFIG), "[lefthanded]\napplyOnStartup = false\n");
		launch();
		assertFalse(Files.exists(dir.resolve(OPTIONS)) || Files.exists(dir.resolve(MARKER)));
	}

	@Test
	void job06ConfigEditedWhileTheGameRuns() throws Exception {
		try (Game game = new Game(dir)) {
			// Waits until startup has written the config, so the edit finds the default text.
			game.type();
			edit(CONFIG, "\"okl\"", "\"ijkl\"", "escOnRightKey = true", "escOnRightKey = false");
			// One more line read after the edit means one more tick, and that tick reloads changed
			// configs before the key presses below are read.
			game.type();
			String out = game.type("key equal", "key i");
			assertTrue(out.contains("key.keyboard.equal fires no binding") && out.contains("key.keyboard.i fires key.forward"), out);
		}
		assertEquals("1|ijkl|true|false", marker());
	}

	@Test
	void job07StatusShowsTheLayoutBindingsAndEscapeKey() throws Exception {
		String out = launch("/lefthanded", "/lefthanded status");
		// Both commands print the header; splitting on two headers gives three pieces.
		assertEquals(3, out.split("\\[chat] Left Handed - current layout: OKL;\n").length, out);
		assertTrue(out.contains("[chat]   Forward: O\n") && out.contains("[chat]   Slot 1: Keypad 1\n")
				&& out.contains("[chat]   Extra Escape key: on\n"), out);
	}

	@Test
	void job08ApplyPutsTheLayoutBack() throws Exception {
		launch();
		edit(OPTIONS, "forward:key.keyboard.o", "forward:key.keyboard.w");
		String out = launch("/lefthanded apply");
		// Only Forward differs from the layout after the edit, hence one binding.
		assertTrue(out.contains("[chat] Layout OKL; applied (1 bindings updated)."), out);
		assertTrue(file(OPTIONS).contains("forward:key.keyboard.o"));
	}

	@Test
	void job09LayoutCommandCompletesAndRefusesUnknownNames() throws Exception {
		// Completing 'a' offers only arrows; the command refuses IJKL in capitals even though
		// Layout.byId ignores case, then applies ijkl.
		String out = launch("complete /lefthanded layout a", "/lefthanded layout IJKL", "/lefthanded layout ijkl");
		assertTrue(out.contains("completions: arrows\n")
				&& out.contains("[chat error] Unknown layout: IJKL. Available: okl, ijkl, arrows, vanilla")
				&& out.contains("[chat] Layout IJKL applied"), out);
		assertTrue(file(OPTIONS).contains("forward:key.keyboard.i") && file(CONFIG).contains("layout = \"ijkl\""));
		assertEquals("1|ijkl|true|false", marker());
	}

	@Test
	void job10VanillaPutsEveryBindingBack() throws Exception {
		Files.writeString(dir.resolve(OPTIONS), "key_key.command:key.keyboard.h\n");
		try (Game game = new Game(dir)) {
			game.type("/lefthanded layout arrows");
			// A binding no layout names keeps its key until vanilla.
			assertTrue(file(OPTIONS).contains("command:key.keyboard.h") && file(OPTIONS).contains("forward:key.keyboard.up"));
			game.type("/lefthanded vanilla");
		}
		String options = file(OPTIONS);
		assertTrue(options.contains("command:key.keyboard.slash") && options.contains("forward:key.keyboard.w")
				&& options.contains("hotbar.1:key.keyboard.1\n") && options.contains("attack:key.mouse.left"), options);
		assertFalse(Files.exists(dir.resolve(MARKER)));
	}

	@Test
	void job11NumpadCommand() throws Exception {
		// Off gives the hotbar its vanilla keys as defaults; the reset moves it there, and on moves it back.
		String out = launch("/lefthanded numpad false", "reset keys", "/lefthanded numpad true");
		// The nine hotbar slots go back to the keypad, hence 9.
		assertTrue(out.contains("(0 bindings updated)") && out.contains("(9 bindings updated)"), out);
		assertTrue(file(OPTIONS).contains("hotbar.1:key.keyboard.keypad.1") && file(CONFIG).contains("numpadHotbar = true"));
	}

	@Test
	void job12SwapMouseCommand() throws Exception {
		String out = launch("/lefthanded swapmouse true");
		assertTrue(out.contains("[chat] Mouse buttons swapped: right breaks, left places."), out);
		assertTrue(file(OPTIONS).contains("attack:key.mouse.right") && file(CONFIG).contains("swapMouseButtons = true"));
		assertEquals("1|okl|true|false", marker());
	}

	@Test
	void job13EscCommand() throws Exception {
		String out = launch("/lefthanded esc false", "key equal");
		assertTrue(out.contains("[chat] Extra Escape key disabled.\nkey.keyboard.equal fires no binding"), out);
		assertTrue(file(CONFIG).contains("escOnRightKey = false"));
	}

	@Test
	void job14EqualsActsAsEscapeExceptInChat() throws Exception {
		// With no screen, equals opens the pause menu as Escape would, and the second press closes
		// it; in chat it arrives as typed.
		String out = launch("key equal", "key equal", "open chat", "key equal");
		assertTrue(out.contains("opened Game Menu\nclosed Game Menu\nopened Chat\nkey.keyboard.equal reaches Chat"), out);
	}

	@Test
	void job15ControlsScreenToggle() throws Exception {
		// Before the click the row shows OFF with its tooltip; after it the row shows ON, and both
		// files follow.
		String out = launch("open controls", "click Attack with Right Button");
		assertTrue(out.contains("  Operator Items Tab: OFF\n  Attack with Right Button: OFF (Swap the mouse buttons")
				&& out.contains("  Attack with Right Button: ON"), out);
		assertTrue(file(OPTIONS).contains("attack:key.mouse.right") && file(CONFIG).contains("swapMouseButtons = true"));
	}

	@Test
	void job16ResetKeysRestoresTheAppliedLayout() throws Exception {
		launch();
		edit(OPTIONS, "forward:key.keyboard.o", "forward:key.keyboard.w");
		// reset keys sets every binding to its default key, and the test expects Forward back on
		// O, not W.
		launch("reset keys");
		assertTrue(file(OPTIONS).contains("forward:key.keyboard.o"));
	}
}

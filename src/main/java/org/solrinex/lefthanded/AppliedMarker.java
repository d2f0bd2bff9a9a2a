package org.solrinex.lefthanded;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Remembers the combination of settings that is already written out to
 * {@code options.txt}, in a separate file under {@code config/}.
 *
 * <p>Deleting the file forces the settings to be applied again on the next launch.
 */
final class AppliedMarker {

	/**
	 * Every header line starts with "#", which read() skips, so only the signature line is taken
	 * as a value.
	 */
	private static final String HEADER = """
			# Left Handed: the combination of settings already applied to options.txt.
			# Delete this file to force them to be applied again on the next launch.
			""";

	private AppliedMarker() {
	}

	private static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve("lefthanded-applied.txt");
	}

	/** The remembered signature, or {@code ""} when there is none. */
	static String read() {
		Path file = file();
		if (!Files.isRegularFile(file)) {
			return "";
		}
		try {
			// The first line that is neither blank nor starting with "#" is the signature. A
			// signature that itself began with "#" would never be found.
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				String value = line.trim();
				if (!value.isEmpty() && !value.startsWith("#")) {
					return value;
				}
			}
		} catch (IOException exception) {
			// An unreadable file counts as no signature, so the settings are applied again.
			LeftHanded.LOGGER.warn("Left Handed: could not read {}", file, exception);
		}
		return "";
	}

	/** Saves {@code signature} as the last value applied to options.txt. */
	static void write(String signature) {
		Path file = file();
		try {
			Files.createDirectories(file.getParent());
			// The text block ends in a newline; stripping it keeps Files.write from adding a blank
			// line after the header.
			Files.write(file, List.of(HEADER.stripTrailing(), signature),
					StandardCharsets.UTF_8);
		} catch (IOException exception) {
			LeftHanded.LOGGER.warn("Left Handed: could not write {}", file, exception);
		}
	}

	/** Forgets the remembered signature. Used when nothing is to be applied anymore. */
	static void clear() {
		try {
			Files.deleteIfExists(file());
		} catch (IOException exception) {
			// A failed delete is only logged, so the old signature stays on disk.
			LeftHanded.LOGGER.warn("Left Handed: could not delete the state file", exception);
		}
	}
}

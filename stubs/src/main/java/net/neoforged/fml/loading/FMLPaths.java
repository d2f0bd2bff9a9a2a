// Stand-in for FML's FMLPaths: the game folder and its config/.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;

	private static Path gameDir;

	public static void loadAbsolutePaths(Path rootPath) {
		gameDir = rootPath.toAbsolutePath();
	}

	public Path get() {
		return this == GAMEDIR ? gameDir : gameDir.resolve("config");
	}
}

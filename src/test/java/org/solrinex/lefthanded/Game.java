package org.solrinex.lefthanded;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;

/** The stand-in game in a child JVM on a game folder, driven line by line from its console. */
final class Game implements AutoCloseable {

	private final Process process;
	private final BufferedReader output;
	private final PrintWriter console;

	Game(Path dir) throws IOException {
		process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir.toString())
				.redirectErrorStream(true).start();
		output = process.inputReader();
		console = new PrintWriter(process.getOutputStream(), true);
	}

	/** Types the lines and returns what the game printed until it handled them all. */
	String type(String... lines) throws IOException {
		for (String line : lines) {
			console.println(line);
		}
		// The completion line marks the point where every earlier line has been handled.
		console.println("complete /");
		StringBuilder printed = new StringBuilder();
		for (String line = output.readLine(); !"completions: lefthanded".equals(line); line = output.readLine()) {
			if (line == null) {
				throw new IOException("The game stopped:\n" + printed);
			}
			printed.append(line).append('\n');
		}
		return printed.toString();
	}

	@Override
	public void close() throws InterruptedException {
		console.println("quit");
		process.waitFor();
	}
}

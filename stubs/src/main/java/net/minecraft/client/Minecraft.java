// Stand-in for Minecraft 1.21.1's client: options, the open screen, queued tasks and client commands, driven
// from the console in place of a window (one tick at start, then one after each console line).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
	private static Minecraft instance;
	public final Options options;
	public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
	public Screen screen;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

	/**
	 * Takes only a folder here, where Minecraft's constructor takes a GameConfig and builds the
	 * whole client.
	 */
	public Minecraft(File gameDirectory) {
		instance = this;
		options = new Options(this, gameDirectory);
	}

	/** Loads the mods and their configs, creates the game, and runs it from the console. */
	public static void start(Path gameDir, List<String> modClasses) throws ReflectiveOperationException, IOException {
		FMLPaths.loadAbsolutePaths(gameDir);
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		ModLoader.loadMods(modClasses);
		Language.getInstance().load("minecraft");
		Minecraft minecraft = new Minecraft(gameDir.toFile());
		NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(minecraft.commands));
		minecraft.run();
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/**
	 * Always queues until the next tick here; Minecraft runs the task at once when called on its
	 * own thread outside another queued task.
	 */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Prints the titles here; Minecraft also calls removed() on the old screen and sizes the new
	 * one when it initialises it.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null) {
			System.out.println("closed " + this.screen.getTitle().getString());
		}
		this.screen = screen;
		if (screen != null) {
			System.out.println("opened " + screen.getTitle().getString());
			screen.init();
		}
	}

	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null;) {
			task.run();
		}
		ModConfig.CONFIGS.forEach(ModConfig::reloadIfChanged);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public void run() throws IOException {
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		tick();
		for (String line; (line = console.readLine()) != null && !line.equals("quit"); tick()) {
			String argument = line.substring(line.indexOf(' ') + 1);
			if (line.startsWith("/")) {
				try {
					commands.execute(line.substring(1), new CommandSourceStack());
				} catch (RuntimeException exception) {
					System.out.println("[chat error] " + exception.getMessage());
				}
			} else if (line.startsWith("complete /")) {
				System.out.println("completions: " + String.join(" ",
						commands.getCompletionSuggestions(argument.substring(1), new CommandSourceStack()).getList()));
			} else if (line.startsWith("key ")) {
				InputConstants.Key key = InputConstants.getKey("key.keyboard." + argument.replace("kp_", "keypad_").replace('_', '.'));
				keyboardHandler.keyPress(0, key.getValue(), 0, GLFW.GLFW_PRESS, 0);
			} else if (line.startsWith("open ")) {
				setScreen(switch (argument) {
					case "chat" -> new ChatScreen("");
					case "sign" -> new AbstractSignEditScreen() {
					};
					case "book" -> new BookEditScreen();
					default -> new ControlsScreen();
				});
			} else if (line.startsWith("click ") && screen instanceof OptionsSubScreen optionsScreen) {
				optionsScreen.click(argument);
			} else if (line.equals("reset keys")) {
				for (KeyMapping mapping : options.keyMappings) {
					mapping.setKey(mapping.getDefaultKey());
				}
				KeyMapping.resetMapping();
				options.save();
				System.out.println("keys reset to their defaults");
			}
		}
	}
}

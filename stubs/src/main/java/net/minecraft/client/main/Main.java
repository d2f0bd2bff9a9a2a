// Stand-in for Minecraft's launcher: starts the stand-in game and its mods through the real Mixin engine.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Main {
	private static final List<String> MOD_PACKAGES = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		// Only --gameDir given as the first two arguments is read, and any other argument is
		// ignored, whereas Minecraft's Main parses its options by name in any order.
		Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ".");
		MixinBootstrap.init();
		List<String> modClasses = new ArrayList<>();
		// Mods are found here only from META-INF/neoforge.mods.toml resources on the class path,
		// whereas NeoForge's loader scans the game's mods folder for jars.
		for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			Config toml = new TomlParser().parse(url);
			for (Config mixins : toml.<List<Config>>getOrElse("mixins", List.of())) {
				Mixins.addConfiguration(mixins.get("config"));
			}
			List<Object> modIds = toml.<List<Config>>get("mods").stream().map(mod -> mod.get("modId")).toList();
			String root = url.toString().substring(0, url.toString().length() - "META-INF/neoforge.mods.toml".length());
			Path rootPath = root.startsWith("jar:")
					? FileSystems.newFileSystem(Path.of(new URL(root.substring(4, root.length() - 2)).toURI()), Map.of()).getPath("/")
					: Path.of(new URL(root).toURI());
			try (Stream<Path> files = Files.walk(rootPath)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					ClassNode node = new ClassNode();
					new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
					for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
						if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && modIds.contains(annotation.values.get(annotation.values.indexOf("value") + 1))) {
							modClasses.add(node.name.replace('/', '.'));
							MOD_PACKAGES.add(node.name.substring(0, node.name.lastIndexOf('/') + 1).replace('/', '.'));
						}
					}
				}
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		GameMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		ClassLoader loader = new GameClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		Class.forName("net.minecraft.client.Minecraft", true, loader).getMethod("start", Path.class, List.class)
				.invoke(null, gameDir, modClasses);
	}

	/** Defines the game's and the mods' classes itself, each passed through Mixin's transformer. */
	static class GameClassLoader extends ClassLoader {
		GameClassLoader() {
			super(Main.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null || !transformed(name)) {
					return loaded != null ? loaded : super.loadClass(name, resolve);
				}
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) {
						throw new ClassNotFoundException(name);
					}
					byte[] bytes = GameMixinService.transformer.transformClassBytes(name, name, in.readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException exception) {
					throw new ClassNotFoundException(name, exception);
				}
			}
		}

		private static boolean transformed(String name) {
			if (name.startsWith("net.minecraft.client.main.") || name.startsWith("net.neoforged.bus.")) {
				return false;
			}
			return name.startsWith("net.minecraft.") || name.startsWith("com.mojang.") || name.startsWith("net.neoforged.")
					|| MOD_PACKAGES.stream().anyMatch(name::startsWith);
		}
	}
}

// Stand-in for FML's ModConfig: a registered config file under config/, loaded at start and reloaded when edited.
package net.neoforged.fml.config;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
	public static final List<ModConfig> CONFIGS = new ArrayList<>();
	private final ModConfigSpec spec;
	private final ModContainer container;
	private final String fileName;

	public ModConfig(ModConfigSpec spec, ModContainer container, String fileName) {
		this.spec = spec;
		this.container = container;
		this.fileName = fileName;
	}

	public void load() {
		spec.load(FMLPaths.CONFIGDIR.get().resolve(fileName));
		container.getEventBus().post(new ModConfigEvent.Loading(this));
	}

	/** Reloads the file when someone else changed it since it was last read or saved. */
	public void reloadIfChanged() {
		if (spec.reloadIfChanged()) {
			container.getEventBus().post(new ModConfigEvent.Reloading(this));
		}
	}

	public enum Type {
		CLIENT
	}
}

// Stand-in for FML's ModContainer: a loaded mod's event bus, and the configs it registers.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final IEventBus eventBus;

	public ModContainer(IEventBus eventBus) {
		this.eventBus = eventBus;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec, String fileName) {
		ModConfig.CONFIGS.add(new ModConfig(configSpec, this, fileName));
	}
}

// Stand-in for FML's ModLoader: constructs each client @Mod class with its bus, then loads the configs and translations.
package net.neoforged.fml;

import java.util.List;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

public class ModLoader {
	public static void loadMods(List<String> modClasses) throws ReflectiveOperationException {
		for (String name : modClasses) {
			Class<?> modClass = Class.forName(name);
			Mod mod = modClass.getAnnotation(Mod.class);
			if (List.of(mod.dist()).contains(Dist.CLIENT)) {
				IEventBus bus = BusBuilder.builder().build();
				modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer(bus));
				Language.getInstance().load(mod.value());
			}
		}
		ModConfig.CONFIGS.forEach(ModConfig::load);
	}
}

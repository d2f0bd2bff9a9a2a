package org.solrinex.lefthanded;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Left Handed applies the configured key layout to Minecraft.
 *
 * <p>Registers the client config and the commands, and applies the layout once per
 * session unless {@link AppliedMarker} shows it is already applied.
 */
@Mod(value = LeftHanded.MODID, dist = Dist.CLIENT)
public class LeftHanded {

	public static final String MODID = "lefthanded";
	static final Logger LOGGER = LogUtils.getLogger();

	/** The revision passed into the signatures of the applied settings. */
	private static final int REVISION = 1;

	/** Whether the layout has already been checked this session. */
	private static boolean checkedThisSession;

	public LeftHanded(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.CLIENT, LeftHandedConfig.SPEC, "lefthanded-client.toml");

		modBus.addListener(LeftHanded::onConfigLoaded);
		modBus.addListener(LeftHanded::onConfigReloaded);
		NeoForge.EVENT_BUS.addListener(LeftHanded::onClientTick);
		NeoForge.EVENT_BUS.addListener(LeftHandedCommands::register);
	}

	/** Checks the layout once, on the first client tick where the options are available. */
	private static void onClientTick(ClientTickEvent.Post event) {
		// The flag is set before applying, so a failing apply is not retried on every tick.
		if (checkedThisSession) {
			return;
		}
		Minecraft minecraft = Minecraft.getInstance();
		// The options can be absent on early ticks; checking waits until they exist.
		if (minecraft == null || minecraft.options == null) {
			return;
		}
		checkedThisSession = true;
		applyIfNeeded();
	}

	/** Reads the Escape key setting once the configuration is loaded. */
	private static void onConfigLoaded(ModConfigEvent.Loading event) {
		refreshEscKey();
	}

	/**
	 * Reacts to the configuration file changing while the game is running: updates the
	 * Escape key and checks the layout again.
	 */
	private static void onConfigReloaded(ModConfigEvent.Reloading event) {
		refreshEscKey();
		Minecraft minecraft = Minecraft.getInstance();
		// The reload event can arrive off the client thread, and bindings and options are changed
		// only from the client thread.
		if (minecraft != null) {
			// Runs on the client thread.
			minecraft.execute(LeftHanded::applyIfNeeded);
		}
	}

	/** Copies the Escape key setting into {@link EscKey}. */
	static void refreshEscKey() {
		try {
			EscKey.setEnabled(LeftHandedConfig.ESC_ON_RIGHT_KEY.get());
		} catch (RuntimeException exception) {
			LOGGER.error("Left Handed: could not read the Escape key setting", exception);
		}
	}

	/**
	 * Applies the configured layout unless the remembered signature shows it is already
	 * applied; then only the reset targets are refreshed in memory.
	 */
	static void applyIfNeeded() {
		try {
			// When this is off nothing runs, not even the in-memory refresh of reset targets.
			if (!LeftHandedConfig.APPLY_ON_STARTUP.get()) {
				return;
			}
			Layout layout = Layout.byId(LeftHandedConfig.LAYOUT.get());
			boolean numpad = LeftHandedConfig.NUMPAD_HOTBAR.get();
			boolean swapMouse = LeftHandedConfig.SWAP_MOUSE_BUTTONS.get();
			String signature = LeftHandedConfig.signature(REVISION);
			String remembered = AppliedMarker.read();

			if (signature.equals(remembered)) {
				LayoutApplier.refreshDefaults(layout, numpad, swapMouse);
				return;
			}
			// The remembered value is the layout signature, then "|", then the rest. The "|" stops
			// one layout signature from matching another that only starts with it. An empty
			// remembered value never matches and leads to a full apply.
			if (remembered.startsWith(LeftHandedConfig.layoutSignature(REVISION) + "|")) {
				// The layout is already applied: only the mouse buttons are applied again.
				LayoutApplier.refreshDefaults(layout, numpad, swapMouse);
				LayoutApplier.applyMouseButtons(swapMouse);
				AppliedMarker.write(signature);
				return;
			}
			apply(signature);
		} catch (RuntimeException exception) {
			LOGGER.error("Left Handed: could not apply the layout", exception);
		}
	}

	/**
	 * Applies the configured layout and remembers the signature, or forgets it when the
	 * vanilla layout is applied.
	 */
	private static int apply(String signature) {
		Layout layout = Layout.byId(LeftHandedConfig.LAYOUT.get());
		int changed = LayoutApplier.apply(layout, LeftHandedConfig.NUMPAD_HOTBAR.get(),
				LeftHandedConfig.SWAP_MOUSE_BUTTONS.get());

		// With VANILLA the marker is removed, so the next check finds no signature and applies
		// again.
		if (layout == Layout.VANILLA) {
			AppliedMarker.clear();
		} else {
			AppliedMarker.write(signature);
		}
		LOGGER.info("Left Handed: layout '{}' applied, {} bindings updated.", layout.displayName(), changed);
		return changed;
	}

	/**
	 * Applies the configured layout right away, whatever signature is remembered, and returns
	 * how many bindings changed, or -1 when applying failed.
	 */
	static int applyNow() {
		try {
			// The remembered signature is skipped; the full layout is applied and the current
			// signature stored.
			return apply(LeftHandedConfig.signature(REVISION));
		} catch (RuntimeException exception) {
			LOGGER.error("Left Handed: could not apply the layout", exception);
			return -1;
		}
	}
}

/*
 * Mod entry point. The loader constructs it with the mod event bus, which is passed to
 * ModAttributes so that attribute registration is queued during construction.
 */
package com.brariren.brariren;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(BrariRen.MODID)
public class BrariRen {
    public static final String MODID = "brariren";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BrariRen(final IEventBus modEventBus) {
        ModAttributes.register(modEventBus);
        LOGGER.info("RPG Attributes Mod loaded.");
    }
}

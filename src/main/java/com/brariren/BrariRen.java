/*
 * Mod entry point whose constructor wires handlers to event buses and registers the config.
 * Registration and setup listeners go on the mod event bus, in-game listeners on
 * MinecraftForge.EVENT_BUS, and the tick and tooltip listeners of RpgAttributesClient only when
 * the distribution is CLIENT.
 */
package com.brariren;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(BrariRen.MODID)
public class BrariRen {
    public static final String MODID = "brariren";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BrariRen() {
        // Mod-specific bus for registration and setup events, separate from
        // MinecraftForge.EVENT_BUS used below for gameplay events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 注册属性事件
        ModAttributes.ATTRIBUTES.register(modEventBus);
        modEventBus.addListener(ModEvents::onEntityAttributeModification);
        modEventBus.addListener(ModGameTests::onRegisterGameTests);
        ModGameTests.bootstrap();

        MinecraftForge.EVENT_BUS.addListener(ModCommands::onRegisterCommands);

        // 注册游戏事件
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onPlayerTickPost);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onBreakSpeed);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onXpChange);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onLivingHeal);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onLivingFall);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onLivingIncomingDamage);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onLivingDamagePost);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onLivingUseItemTick);
        MinecraftForge.EVENT_BUS.addListener(ModAttributeEffects::onEntityJoinLevel);
        // Formula scales load at server start and load again on each datapack sync, and each load
        // replaces all five values.
        MinecraftForge.EVENT_BUS.addListener(RpgFormulaManager::onServerStarting);
        MinecraftForge.EVENT_BUS.addListener(RpgFormulaManager::onDatapackSync);
        // Checked once at construction, so a dedicated server never adds these two listeners.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(RpgAttributesClient::onClientTick);
            MinecraftForge.EVENT_BUS.addListener(RpgAttributesClient::onItemTooltip);
        }

        // COMMON type applies on both sides; RpgFormulaManager reads STRICT_FORMULA_VALIDATION
        // from this spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RpgAttributesConfig.SPEC);

        LOGGER.info("RPG Attributes Mod initialized.");
    }
}

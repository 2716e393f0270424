/*
 * Declares the mod's Forge config spec: each public field defines one entry with its default, and
 * ranged entries also set their bounds. SPEC is built from the shared builder after every entry
 * exists. Callers read current values through get(), as dumpAttributes does with
 * COMMAND_DUMP_LIMIT.
 */
package com.brariren;

import net.minecraftforge.common.ForgeConfigSpec;

public final class RpgAttributesConfig {
    /**
     * Shared by every define call below. Static fields initialize in textual order, so every entry
     * reaches the builder before SPEC calls build(); an entry declared after SPEC would be left
     * out of the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_RUNTIME_EFFECTS = BUILDER
            .comment("Enable runtime gameplay effects for RPG attributes.")
            .define("enableRuntimeEffects", true);
    /**
     * The four caps are ratios limited to 0 through 1, and defineInRange treats values from the
     * config file outside that range as invalid.
     */
    public static final ForgeConfigSpec.DoubleValue CRIT_CHANCE_CAP = BUILDER
            .comment("Maximum critical chance allowed at runtime.")
            .defineInRange("critChanceCap", 1.0D, 0.0D, 1.0D);
    public static final ForgeConfigSpec.DoubleValue LIFE_STEAL_CAP = BUILDER
            .comment("Maximum life steal ratio allowed at runtime.")
            .defineInRange("lifeStealCap", 0.9D, 0.0D, 1.0D);
    public static final ForgeConfigSpec.DoubleValue ARMOR_SHRED_CAP = BUILDER
            .comment("Maximum armor shred ratio applied by runtime logic.")
            .defineInRange("armorShredCap", 0.9D, 0.0D, 1.0D);
    public static final ForgeConfigSpec.DoubleValue PROT_SHRED_CAP = BUILDER
            .comment("Maximum protection shred ratio applied by runtime logic.")
            .defineInRange("protShredCap", 0.9D, 0.0D, 1.0D);
    /**
     * Counted in ticks from 1 to 1200; at the usual 20 ticks per second, the default of 40 is two
     * seconds.
     */
    public static final ForgeConfigSpec.IntValue HUNGER_TICK_INTERVAL = BUILDER
            .comment("Tick interval for hunger efficiency recovery pulses.")
            .defineInRange("hungerTickInterval", 40, 1, 1200);
    public static final ForgeConfigSpec.IntValue HUNGER_EFFECT_AMPLIFIER = BUILDER
            .comment("Saturation effect amplifier used by hunger efficiency pulses.")
            .defineInRange("hungerEffectAmplifier", 0, 0, 4);
    /**
     * Read by dumpAttributes as the number of entries printed before truncation. The minimum of 1
     * means a dump prints at least one entry whenever the target has any.
     */
    public static final ForgeConfigSpec.IntValue COMMAND_DUMP_LIMIT = BUILDER
            .comment("Max lines to print in /rpgattribute dump to avoid chat spam.")
            .defineInRange("commandDumpLimit", 64, 1, 2048);
    public static final ForgeConfigSpec.BooleanValue ENABLE_RUNTIME_HOOK_EVENTS = BUILDER
            .comment("Post RPG attribute hook events on MinecraftForge event bus for addon integration.")
            .define("enableRuntimeHookEvents", true);
    public static final ForgeConfigSpec.BooleanValue STRICT_FORMULA_VALIDATION = BUILDER
            .comment("Reject invalid datapack formula values and keep previous valid value.")
            .define("strictFormulaValidation", true);
    public static final ForgeConfigSpec.BooleanValue CLIENT_DEBUG_OVERLAY = BUILDER
            .comment("Show the player's RPG stats on the action bar (client).")
            .define("clientDebugOverlay", false);
    public static final ForgeConfigSpec.IntValue CLIENT_OVERLAY_INTERVAL = BUILDER
            .comment("Tick interval of the RPG stats overlay (client).")
            .defineInRange("clientOverlayInterval", 20, 1, 1200);
    public static final ForgeConfigSpec.BooleanValue CLIENT_TOOLTIP_PREVIEW = BUILDER
            .comment("Show an RPG stats preview line in item tooltips while shift is held (client).")
            .define("clientTooltipPreview", true);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private RpgAttributesConfig() {
    }
}

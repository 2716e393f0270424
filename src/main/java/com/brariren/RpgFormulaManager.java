/*
 * Holds five global multipliers read from datapack JSON and exposes them through static getters.
 * On server start and on each datapack sync, loadFrom reads each .json resource under
 * rpgattributes/formulas, checks every supported key with readValidatedScale, and publishes the
 * results only after all files are read. A key set by no file reverts to 1.0 on each load, and
 * when several files set the same key, the file the resource map yields later wins.
 */
package com.brariren;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public final class RpgFormulaManager {
    private static final String FORMULA_PATH = "rpgattributes/formulas";
    /**
     * The keys readValidatedScale looks for; any other key in a file only draws a warning from
     * validateUnknownKeys and is otherwise ignored.
     */
    private static final Set<String> SUPPORTED_KEYS = Set.of(
            "damage_scale", "regen_scale", "hunger_scale", "draw_speed_scale", "jump_scale"
    );

    /**
     * Volatile so threads calling the getters see each value written by loadFrom; 1.0 until the
     * first load.
     */
    private static volatile double damageScale = 1.0;
    private static volatile double regenScale = 1.0;
    private static volatile double hungerScale = 1.0;
    private static volatile double drawSpeedScale = 1.0;
    private static volatile double jumpScale = 1.0;

    private RpgFormulaManager() {
    }

    public static void onServerStarting(ServerStartingEvent event) {
        // Initial load, from the ResourceManager returned by m_177941_ on the starting server.
        loadFrom(event.getServer().m_177941_());
    }

    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Each firing of the sync event re-runs the full load against the server's resources,
        // reached through the event's player list.
        loadFrom(event.getPlayerList().m_7873_().m_177941_());
    }

    public static double damageScale() {
        return damageScale;
    }

    public static double regenScale() {
        return regenScale;
    }

    public static double hungerScale() {
        return hungerScale;
    }

    public static double drawSpeedScale() {
        return drawSpeedScale;
    }

    public static double jumpScale() {
        return jumpScale;
    }

    private static void loadFrom(ResourceManager manager) {
        // Start from 1.0 rather than the current fields, so a key removed from every datapack
        // falls back to the neutral multiplier on the next load.
        double nextDamageScale = 1.0;
        double nextRegenScale = 1.0;
        double nextHungerScale = 1.0;
        double nextDrawSpeedScale = 1.0;
        double nextJumpScale = 1.0;

        // m_214159_ yields one Resource per ResourceLocation under FORMULA_PATH, kept only if its
        // m_135815_ string ends with .json; an empty map leaves every scale at 1.0.
        Map<ResourceLocation, Resource> resources = manager.m_214159_(FORMULA_PATH, id -> id.m_135815_().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
            try (BufferedReader reader = entry.getValue().m_215508_()) {
                JsonElement element = JsonParser.parseReader(reader);
                // A JSON array or primitive at the top level is skipped with a warning; the
                // pattern also binds the object used by the reads below.
                if (!(element instanceof JsonObject object)) {
                    BrariRen.LOGGER.warn("Formula file {} is not a JSON object.", entry.getKey());
                    continue;
                }
                validateUnknownKeys(entry.getKey(), object);
                // Each read passes the value so far as fallback, so a file lacking a key keeps
                // what an earlier file set; e.g. file A with damage_scale 2.0 then file B with
                // only jump_scale 1.5 gives damage 2.0 and jump 1.5.
                nextDamageScale = readValidatedScale(entry.getKey(), object, "damage_scale", nextDamageScale);
                nextRegenScale = readValidatedScale(entry.getKey(), object, "regen_scale", nextRegenScale);
                nextHungerScale = readValidatedScale(entry.getKey(), object, "hunger_scale", nextHungerScale);
                nextDrawSpeedScale = readValidatedScale(entry.getKey(), object, "draw_speed_scale", nextDrawSpeedScale);
                nextJumpScale = readValidatedScale(entry.getKey(), object, "jump_scale", nextJumpScale);
            } catch (IOException ex) {
                BrariRen.LOGGER.warn("Failed to read formula datapack file {}", entry.getKey(), ex);
            } catch (RuntimeException ex) {
                BrariRen.LOGGER.warn("Invalid formula json in {}", entry.getKey(), ex);
            }
        }

        // Fields are assigned only after the loop, so the getters never see values from a
        // half-processed file list.
        damageScale = nextDamageScale;
        regenScale = nextRegenScale;
        hungerScale = nextHungerScale;
        drawSpeedScale = nextDrawSpeedScale;
        jumpScale = nextJumpScale;

        BrariRen.LOGGER.info(
                "Loaded RPG formulas: damage={}, regen={}, hunger={}, draw={}, jump={}",
                damageScale, regenScale, hungerScale, drawSpeedScale, jumpScale
        );
    }

    /**
     * Only logs; an unknown key, including a misspelled supported one, has no effect on the loaded
     * values.
     */
    private static void validateUnknownKeys(ResourceLocation source, JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!SUPPORTED_KEYS.contains(entry.getKey())) {
                BrariRen.LOGGER.warn(
                        "Unknown formula key '{}' in {}. Supported keys: {}",
                        entry.getKey(), source, SUPPORTED_KEYS
                );
            }
        }
    }

    /**
     * Returns the value for key, or fallback when the key is absent, not a number, non-finite, or
     * negative under strict validation; otherwise a negative value becomes 0.
     */
    private static double readValidatedScale(ResourceLocation source, JsonObject object, String key, double fallback) {
        if (!object.has(key)) {
            return fallback;
        }
        JsonElement raw = object.get(key);
        // Rejects strings, booleans, null, objects and arrays; a quoted "2" is a string primitive
        // and so falls back.
        if (!raw.isJsonPrimitive() || !raw.getAsJsonPrimitive().isNumber()) {
            BrariRen.LOGGER.warn("Formula {} in {} must be a number. Got: {}", key, source, raw);
            return fallback;
        }

        double value;
        try {
            value = raw.getAsDouble();
        } catch (RuntimeException ex) {
            BrariRen.LOGGER.warn("Formula {} in {} could not be parsed as double.", key, source);
            return fallback;
        }

        // A literal such as 1e400 parses to Infinity; NaN and infinities are refused so they
        // cannot spread into scaled values.
        if (!Double.isFinite(value)) {
            BrariRen.LOGGER.warn("Formula {} in {} must be finite. Got: {}", key, source, value);
            return fallback;
        }
        // With strict validation on, a negative value keeps fallback (an earlier file's value or
        // 1.0); otherwise it is clamped, e.g. -0.5 becomes 0.0.
        if (value < 0.0D) {
            if (RpgAttributesConfig.STRICT_FORMULA_VALIDATION.get()) {
                BrariRen.LOGGER.warn(
                        "Formula {} in {} is negative ({}). Keeping previous value {}.",
                        key, source, value, fallback
                );
                return fallback;
            }
            BrariRen.LOGGER.warn(
                    "Formula {} in {} is negative ({}). Clamping to 0.",
                    key, source, value
            );
            return 0.0D;
        }
        return value;
    }

}

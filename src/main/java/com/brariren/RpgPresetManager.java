/*
 * Stores named maps of string keys to doubles in brariren_presets.json under the config directory.
 * The file is read lazily on the first public call and then kept in memory, and each save and each
 * successful delete rewrites the whole file. Names are lower-cased on every access, so lookups
 * ignore case, and the four public methods are synchronized on the class, which also guards the
 * shared map and the loaded flag.
 */
package com.brariren;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import net.minecraftforge.fml.loading.FMLPaths;

public final class RpgPresetManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type PRESET_TYPE = new TypeToken<Map<String, Map<String, Double>>>() {
    }.getType();
    private static final Path PRESET_FILE = FMLPaths.CONFIGDIR.get().resolve("brariren_presets.json");

    /**
     * Insertion-ordered, so the file keeps presets in the order first added; saving over an
     * existing name keeps its position.
     */
    private static Map<String, Map<String, Double>> presets = new LinkedHashMap<>();
    private static boolean loaded;

    private RpgPresetManager() {
    }

    public static synchronized void savePreset(String name, Map<String, Double> values) {
        ensureLoaded();
        presets.put(name.toLowerCase(), new LinkedHashMap<>(values));
        persist();
    }

    public static synchronized Map<String, Double> getPreset(String name) {
        ensureLoaded();
        Map<String, Double> preset = presets.get(name.toLowerCase());
        // Returns a copy so callers cannot alter the cached preset; an unknown name gives an empty
        // map, never null.
        return preset == null ? Collections.emptyMap() : new LinkedHashMap<>(preset);
    }

    public static synchronized boolean deletePreset(String name) {
        ensureLoaded();
        boolean removed = presets.remove(name.toLowerCase()) != null;
        if (removed) {
            persist();
        }
        return removed;
    }

    public static synchronized TreeSet<String> listPresets() {
        ensureLoaded();
        // Sorted copy of the names, independent of the map's insertion order.
        return new TreeSet<>(presets.keySet());
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        load();
        // Set even when load failed, so a corrupt file is not read again; the next save then
        // overwrites it with the in-memory map.
        loaded = true;
    }

    private static void load() {
        if (!Files.exists(PRESET_FILE)) {
            presets = new LinkedHashMap<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(PRESET_FILE)) {
            Map<String, Map<String, Double>> parsed = GSON.fromJson(reader, PRESET_TYPE);
            // Gson returns null for an empty file; copying into a LinkedHashMap keeps later puts
            // working on a mutable ordered map.
            presets = parsed == null ? new LinkedHashMap<>() : new LinkedHashMap<>(parsed);
        } catch (IOException | RuntimeException ex) {
            BrariRen.LOGGER.warn("Failed to load preset file {}", PRESET_FILE, ex);
            presets = new LinkedHashMap<>();
        }
    }

    private static void persist() {
        try {
            // Creates the config directory first if it does not exist yet.
            Files.createDirectories(PRESET_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(PRESET_FILE)) {
                GSON.toJson(presets, PRESET_TYPE, writer);
            }
        } catch (IOException ex) {
            BrariRen.LOGGER.error("Failed to persist preset file {}", PRESET_FILE, ex);
        }
    }
}

// Stand-in for the host: what the mod registers while it is constructed.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<ForgeConfigSpec, ModConfig.Type> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        // Returns one shared instance, unlike Forge, whose context is per thread and tied to the
        // active mod.
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        this.configs.put(spec, type);
    }

    public Map<ForgeConfigSpec, ModConfig.Type> getConfigs() {
        return this.configs;
    }
}

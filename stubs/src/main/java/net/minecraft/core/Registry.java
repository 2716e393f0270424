// Stand-in for the host: a registry of values by id.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    /**
     * Overwrites a repeated id silently; the game's registry throws on duplicates.
     */
    public void register(ResourceLocation id, T value) {
        this.byId.put(id, value);
        this.ids.put(value, id);
    }

    public ResourceLocation m_7981_(T value) {
        return this.ids.get(value);
    }

    public boolean m_7804_(ResourceLocation id) {
        return this.byId.containsKey(id);
    }

    public T m_7745_(ResourceLocation id) {
        return this.byId.get(id);
    }
}

/*
 * Wraps ModAttributes.ATTRIBUTES with an index of the holders it creates, so callers can stream
 * ids and holders in the order register was called.
 */
package com.brariren;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public final class RpgAttributeRegistry {
    private static final Map<ResourceLocation, RegistryObject<Attribute>> ATTRIBUTES = new LinkedHashMap<>();

    private RpgAttributeRegistry() {
    }

    /**
     * Each attribute gets the translation key attribute.name.brariren.<name> and the given default
     * and bounds. Building the attribute waits for the supplier, but the index entry is keyed by
     * holder.getId() at once.
     */
    public static RegistryObject<Attribute> register(String name, double defaultValue, double min, double max) {
        RegistryObject<Attribute> holder = ModAttributes.ATTRIBUTES.register(
                name,
                () -> new RangedAttribute("attribute.name.brariren." + name, defaultValue, min, max).m_22084_(true)
        );
        ATTRIBUTES.put(holder.getId(), holder);
        return holder;
    }

    public static Stream<ResourceLocation> ids() {
        return ATTRIBUTES.keySet().stream();
    }

    public static Stream<RegistryObject<Attribute>> entries() {
        return ATTRIBUTES.values().stream();
    }
}

// Stand-in for the host: a registry entry by id; its value is there once the registry stage has run.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private final Registry<T> registry;

    public RegistryObject(ResourceLocation id, Registry<T> registry) {
        this.id = id;
        this.registry = registry;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public T get() {
        T value = this.registry.m_7745_(this.id);
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + this.id);
        }
        return value;
    }
}

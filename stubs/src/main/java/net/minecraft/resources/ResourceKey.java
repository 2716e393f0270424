// Stand-in for the host: the key of a registry; the stand-in's key holds the registry it names.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final T registry;

    public ResourceKey(T registry) {
        this.registry = registry;
    }

    public T registry() {
        return this.registry;
    }
}

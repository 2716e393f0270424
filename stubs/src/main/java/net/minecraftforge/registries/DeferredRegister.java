// Stand-in for the host: entries that the registry stage on the mod bus creates and enters into the registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key.registry(), modid);
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        // Stores the entry with no duplicate check, unlike Forge, which throws on a duplicate
        // name.
        RegistryObject<T> holder = new RegistryObject<>(new ResourceLocation(this.modid, name), this.registry);
        this.entries.put(holder, supplier);
        return holder;
    }

    public void register(IEventBus bus) {
        // Registers on any RegisterEvent, unlike Forge, which registers only on the event for this
        // register's own registry.
        bus.addListener((RegisterEvent event) -> this.entries.forEach((holder, supplier) -> this.registry.register(holder.getId(), supplier.get())));
    }

    public Collection<RegistryObject<T>> getEntries() {
        return this.entries.keySet();
    }
}

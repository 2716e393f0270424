// Stand-in for the host: the keys of the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class Registries {
    public static final ResourceKey<Registry<Attribute>> f_256728_ = new ResourceKey<>(BuiltInRegistries.f_256951_);

    private Registries() {
    }
}

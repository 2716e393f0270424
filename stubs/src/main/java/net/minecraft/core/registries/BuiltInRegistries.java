// Stand-in for the host: the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    public static final Registry<Attribute> f_256951_ = new Registry<>();

    private BuiltInRegistries() {
    }
}

// Stand-in for the host: Forge's own attributes.
package net.minecraftforge.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers its attribute when the class loads, unlike Forge, which registers it during the
 * registry stage.
 */
public final class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = register("swim_speed", 1.0D);

    private ForgeMod() {
    }

    private static RegistryObject<Attribute> register(String name, double defaultValue) {
        ResourceLocation id = new ResourceLocation("forge", name);
        BuiltInRegistries.f_256951_.register(id, new RangedAttribute("forge." + name, defaultValue, 0.0D, 1024.0D));
        return new RegistryObject<>(id, BuiltInRegistries.f_256951_);
    }
}

// Stand-in for the host: the vanilla attributes that the mod and the stand-in use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20.0D, 1.0D, 1024.0D);
    /**
     * Default 0.1 here; Minecraft registers 0.7 and gives players 0.1 through their own attribute
     * defaults.
     */
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.1D, 0.0D, 1024.0D);
    public static final Attribute f_22283_ = register("generic.attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final Attribute f_22284_ = register("generic.armor", 0.0D, 0.0D, 30.0D);
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0.0D, 0.0D, 20.0D);

    private Attributes() {
    }

    private static Attribute register(String name, double defaultValue, double min, double max) {
        Attribute attribute = new RangedAttribute("attribute.name." + name, defaultValue, min, max);
        BuiltInRegistries.f_256951_.register(new ResourceLocation("minecraft", name), attribute);
        return attribute;
    }
}

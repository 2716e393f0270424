/*
 * Declares the mod's player attributes as registry objects, each made through
 * RpgAttributeRegistry.register with a name, a default value and a min/max range. Multiplier-style
 * attributes default to 1.0 and additive or chance ones to 0.0. ModAttributeEffects passes the
 * same neutral values as fallbacks to RpgAttributesApi.getValue, so a default changed here would
 * no longer match the fallback there.
 */
package com.brariren;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.f_256728_, "brariren");

    public static final RegistryObject<Attribute> DRAW_SPEED = register("draw_speed", 1.0D, 0.0D, 1024.0D);
    /**
     * Chance and fraction attributes (crit chance, life steal, current HP damage, armor and
     * protection shred, and fall resistance) have the range 0 to 1; ModAttributeEffects also
     * passes config caps for several of them.
     */
    public static final RegistryObject<Attribute> CRIT_CHANCE = register("crit_chance", 0.0D, 0.0D, 1.0D);
    /**
     * Defaults to 1.5, matching the fallback in the hurt handler, which floors it at 1.0.
     */
    public static final RegistryObject<Attribute> CRIT_DAMAGE = register("crit_damage", 1.5D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> COLD_DAMAGE = register("cold_damage", 0.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> FIRE_DAMAGE = register("fire_damage", 0.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> LIFE_STEAL = register("life_steal", 0.0D, 0.0D, 1.0D);
    public static final RegistryObject<Attribute> CURRENT_HP_DAMAGE = register("current_hp_damage", 0.0D, 0.0D, 1.0D);
    public static final RegistryObject<Attribute> OVERHEAL = register("overheal", 0.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> HEALING_RECEIVED = register("healing_received", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> MINING_SPEED = register("mining_speed", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> EXPERIENCE_GAINED = register("experience_gained", 1.0D, 0.0D, 1024.0D);

    public static final RegistryObject<Attribute> ARMOR_PIERCE = register("armor_pierce", 0.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> ARMOR_SHRED = register("armor_shred", 0.0D, 0.0D, 1.0D);
    public static final RegistryObject<Attribute> PROT_PIERCE = register("prot_pierce", 0.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> PROT_SHRED = register("prot_shred", 0.0D, 0.0D, 1.0D);
    public static final RegistryObject<Attribute> ARROW_DAMAGE = register("arrow_damage", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> ARROW_VELOCITY = register("arrow_velocity", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> JUMP_HEIGHT = register("jump_height", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> MOVEMENT_SPEED_BONUS = register("movement_speed_bonus", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> SWIM_SPEED = register("swim_speed", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> FALL_RESISTANCE = register("fall_resistance", 0.0D, 0.0D, 1.0D);
    public static final RegistryObject<Attribute> HUNGER_EFFICIENCY = register("hunger_efficiency", 1.0D, 0.0D, 1024.0D);
    public static final RegistryObject<Attribute> HEALTH_REGENERATION = register("health_regeneration", 1.0D, 0.0D, 1024.0D);
    /**
     * The only entry with a negative minimum, because it is applied as an ADDITION modifier that
     * may lower attack speed.
     */
    public static final RegistryObject<Attribute> ATTACK_SPEED_BONUS = register("attack_speed_bonus", 0.0D, -1024.0D, 1024.0D);

    private ModAttributes() {
    }

    /**
     * Arguments go in the order name, default, min, max, and the registry object returned comes
     * straight from RpgAttributeRegistry.register.
     */
    private static RegistryObject<Attribute> register(String name, double defaultValue, double min, double max) {
        return RpgAttributeRegistry.register(name, defaultValue, min, max);
    }
}

/*
 * Declares the mod's custom entity attributes and queues them in one DeferredRegister under the
 * brariren namespace. Each field initializer calls the private register helper, which stores a
 * supplier of a syncable RangedAttribute and returns a holder that resolves once the registry is
 * populated. The public register(IEventBus) attaches the queue to the mod bus and has to run
 * during mod construction, as BrariRen does.
 */
package com.brariren.brariren;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModAttributes {
    /**
     * This field must stay above every holder field. Static initializers run top to bottom, so a
     * holder declared before it would call register while ATTRIBUTES is still null and break class
     * initialization.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, BrariRen.MODID);

    /**
     * Calling get() on any holder here only succeeds after the registry event has populated the
     * attribute registry.
     */
    public static final DeferredHolder<Attribute, Attribute> DRAW_SPEED =
            register("draw_speed", 0.0, -1024.0, 1024.0);

    // ─── Combat ──────────────────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> CRIT_CHANCE =
            register("crit_chance", 0.0, 0.0, 1.0);
    /**
     * The arguments are id, default, min and max. RangedAttribute clamps computed values into
     * [min, max], so a crit_damage total of 12 reads as 10 and a crit_chance total of 1.3 reads as
     * 1.0.
     */
    public static final DeferredHolder<Attribute, Attribute> CRIT_DAMAGE =
            register("crit_damage", 0.5, 0.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> COLD_DAMAGE =
            register("cold_damage", 0.0, 0.0, 1024.0);
    public static final DeferredHolder<Attribute, Attribute> FIRE_DAMAGE =
            register("fire_damage", 0.0, 0.0, 1024.0);
    public static final DeferredHolder<Attribute, Attribute> LIFE_STEAL =
            register("life_steal", 0.0, 0.0, 1.0);
    public static final DeferredHolder<Attribute, Attribute> CURRENT_HP_DAMAGE =
            register("current_hp_damage", 0.0, 0.0, 1.0);

    // ─── Healing ─────────────────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> OVERHEAL =
            register("overheal", 0.0, 0.0, 2048.0);
    /**
     * Attributes with a -1.0 floor, like this one, can fall below zero down to -1.0, while their
     * default stays 0.0.
     */
    public static final DeferredHolder<Attribute, Attribute> HEALING_RECEIVED =
            register("healing_received", 0.0, -1.0, 10.0);

    // ─── Utility ─────────────────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> MINING_SPEED =
            register("mining_speed", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> EXPERIENCE_GAINED =
            register("experience_gained", 0.0, -1.0, 10.0);

    // ─── Penetration / Shred ─────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> ARMOR_PIERCE =
            register("armor_pierce", 0.0, 0.0, 1024.0);
    public static final DeferredHolder<Attribute, Attribute> ARMOR_SHRED =
            register("armor_shred", 0.0, 0.0, 1.0);
    public static final DeferredHolder<Attribute, Attribute> PROT_PIERCE =
            register("prot_pierce", 0.0, 0.0, 64.0);
    public static final DeferredHolder<Attribute, Attribute> PROT_SHRED =
            register("prot_shred", 0.0, 0.0, 1.0);

    // ─── Archery ─────────────────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> ARROW_DAMAGE =
            register("arrow_damage", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> ARROW_VELOCITY =
            register("arrow_velocity", 0.0, -1.0, 10.0);

    // ─── Movement / Defense ──────────────────────────────────────────────
    public static final DeferredHolder<Attribute, Attribute> JUMP_HEIGHT =
            register("jump_height", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> MOVEMENT_SPEED_BONUS =
            register("movement_speed_bonus", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> SWIM_SPEED =
            register("swim_speed", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> FALL_RESISTANCE =
            register("fall_resistance", 0.0, 0.0, 1.0);
    public static final DeferredHolder<Attribute, Attribute> HUNGER_EFFICIENCY =
            register("hunger_efficiency", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> HEALTH_REGENERATION =
            register("health_regeneration", 0.0, -1.0, 10.0);
    public static final DeferredHolder<Attribute, Attribute> ATTACK_SPEED_BONUS =
            register("attack_speed_bonus", 0.0, -1.0, 10.0);

    private ModAttributes() {
    }

    /**
     * The supplier is lazy, so the RangedAttribute is built only when the registry event fires.
     * The description id becomes "attribute.name.brariren.<id>", for example
     * "attribute.name.brariren.crit_chance". setSyncable(true) has values sent from server to
     * clients. Reusing an id makes DeferredRegister reject the second registration.
     */
    private static DeferredHolder<Attribute, Attribute> register(String id, double defaultValue, double minValue, double maxValue) {
        return ATTRIBUTES.register(id, () -> new RangedAttribute(
                "attribute.name.brariren." + id,
                defaultValue,
                minValue,
                maxValue
        ).setSyncable(true));
    }

    /**
     * This overload differs from the private helper only by its parameter. DeferredRegister
     * refuses to be attached to a second event bus.
     */
    public static void register(IEventBus modEventBus) {
        ATTRIBUTES.register(modEventBus);
    }
}

// Stand-in for the host: a living entity, its attributes, health, absorption, effects and armor.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final List<ItemStack> armor = new ArrayList<>();
    private float health;
    private float absorption;

    protected LivingEntity(EntityType type) {
        type.getAttributes().forEach(attribute -> this.attributes.put(attribute, new AttributeInstance(attribute)));
        this.health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        // An attribute the type lacks gives a NullPointerException here; Minecraft throws
        // IllegalArgumentException.
        return m_21051_(attribute).m_22135_();
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = (float) Mth.m_14008_(health, 0.0D, m_21233_());
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    // Forge posts LivingHealEvent first and heals the event's amount
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getAmount() > 0.0F && this.health > 0.0F) {
            m_21153_(this.health + event.getAmount());
        }
    }

    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    public List<ItemStack> m_6168_() {
        return this.armor;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect outright; Minecraft merges it with the existing
        // one, keeping the stronger amplifier or longer duration.
        this.effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.effects.get(effect);
    }

    public float m_6103_() {
        return this.absorption;
    }

    public void m_7911_(float absorption) {
        this.absorption = Math.max(0.0F, absorption);
    }
}

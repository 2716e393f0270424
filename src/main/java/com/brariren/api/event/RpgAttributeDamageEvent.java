/*
 * Event carrying the attacker, target, source and a damage amount that listeners may replace
 * through setDamage; the other three values are fixed at construction.
 */
package com.brariren.api.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeDamageEvent extends Event {
    private final LivingEntity attacker;
    private final LivingEntity target;
    private final DamageSource source;
    private double damage;

    public RpgAttributeDamageEvent(LivingEntity attacker, LivingEntity target, DamageSource source, double damage) {
        this.attacker = attacker;
        this.target = target;
        this.source = source;
        this.damage = damage;
    }

    public LivingEntity getAttacker() {
        return this.attacker;
    }

    public LivingEntity getTarget() {
        return this.target;
    }

    public DamageSource getSource() {
        return this.source;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }
}

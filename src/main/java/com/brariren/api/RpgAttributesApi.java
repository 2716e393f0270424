/*
 * Reads an attribute's current value, base plus modifiers, from a living entity, and returns the
 * caller's fallback when the entity has no instance of that attribute.
 */
package com.brariren.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class RpgAttributesApi {
    private RpgAttributesApi() {
    }

    public static double getValue(LivingEntity entity, Attribute attribute, double fallback) {
        AttributeInstance instance = entity.m_21051_(attribute);
        return instance == null ? fallback : instance.m_22135_();
    }
}

// Stand-in for the host: an entity's instance of an attribute, its base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return this.baseValue;
    }

    public double m_22135_() {
        // Any operation other than these two is skipped; Minecraft also applies MULTIPLY_BASE,
        // adding base plus additions times its amount.
        double value = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.operation == AttributeModifier.Operation.ADDITION) {
                value += modifier.amount;
            }
        }
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + modifier.amount;
            }
        }
        return this.attribute.sanitizeValue(value);
    }

    public void m_22120_(UUID id) {
        this.modifiers.remove(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (this.modifiers.putIfAbsent(modifier.id, modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }
}

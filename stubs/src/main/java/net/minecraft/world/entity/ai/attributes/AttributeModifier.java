// Stand-in for the host: a modifier on an attribute instance.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    final UUID id;
    final double amount;
    final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    /**
     * The game also has MULTIPLY_BASE.
     */
    public enum Operation {
        ADDITION,
        MULTIPLY_TOTAL
    }
}

// Stand-in for the host: an attribute and its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;

    protected Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return this.defaultValue;
    }

    /**
     * The flag is ignored; the game stores it.
     */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}

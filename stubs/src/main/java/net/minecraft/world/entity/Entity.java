// Stand-in for the host: an entity in the world.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int f_19797_;
    private final RandomSource random = new RandomSource();
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private int remainingFireTicks;
    private boolean shiftKeyDown;

    public void m_20254_(int seconds) {
        // No fire protection reduction here; Minecraft shortens a living entity's burn by its fire
        // protection enchantments.
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return this.remainingFireTicks;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public RandomSource m_217043_() {
        return this.random;
    }

    public boolean m_6144_() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }
}

// Stand-in for the host: what armor and protection take off a hit.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;

public final class CombatRules {
    private CombatRules() {
    }

    public static float m_19272_(float damage, float armor, float toughness) {
        double reduction = Mth.m_14008_(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0D);
        return (float) (damage * (1.0D - reduction / 25.0D));
    }

    public static float m_19269_(float damage, float protection) {
        return (float) (damage * (1.0D - Mth.m_14008_(protection, 0.0D, 20.0D) / 25.0D));
    }
}

// Stand-in for the host: the status effects that the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19618_ = new MobEffect();
    public static final MobEffect f_19603_ = new MobEffect();

    private MobEffects() {
    }
}

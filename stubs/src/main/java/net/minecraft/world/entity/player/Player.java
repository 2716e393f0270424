// Stand-in for the host: a player, with its profile and the last message shown on its action bar.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private Component lastActionBarMessage;

    protected Player(GameProfile profile) {
        super(EntityType.f_20532_);
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return this.profile;
    }

    public Component m_7755_() {
        return Component.m_237113_(this.profile.getName());
    }

    /**
     * Keeps only the last action-bar message and drops chat ones; the game's server player sends
     * both.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            this.lastActionBarMessage = message;
        }
    }

    public Component lastActionBarMessage() {
        return this.lastActionBarMessage;
    }
}

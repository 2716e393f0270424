/*
 * Event holding a player and a float fall-damage multiplier that listeners can overwrite via
 * setDamageMultiplier.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeFallEvent extends Event {
    private final Player player;
    /**
     * No bounds are checked; any float, negative included, is stored as given.
     */
    private float damageMultiplier;

    public RpgAttributeFallEvent(Player player, float damageMultiplier) {
        this.player = player;
        this.damageMultiplier = damageMultiplier;
    }

    public Player getPlayer() {
        return this.player;
    }

    public float getDamageMultiplier() {
        return this.damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }
}

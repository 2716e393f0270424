/*
 * Event pairing a player with a double bonus multiplier that listeners may replace via
 * setBonusMultiplier; the player cannot change.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeMovementSpeedEvent extends Event {
    private final Player player;
    /**
     * Unvalidated; whatever double was last set is what getBonusMultiplier returns.
     */
    private double bonusMultiplier;

    public RpgAttributeMovementSpeedEvent(Player player, double bonusMultiplier) {
        this.player = player;
        this.bonusMultiplier = bonusMultiplier;
    }

    public Player getPlayer() {
        return this.player;
    }

    public double getBonusMultiplier() {
        return this.bonusMultiplier;
    }

    public void setBonusMultiplier(double bonusMultiplier) {
        this.bonusMultiplier = bonusMultiplier;
    }
}

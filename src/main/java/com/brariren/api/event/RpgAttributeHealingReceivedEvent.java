/*
 * A Forge event that pairs a player with a heal amount; listeners can overwrite the amount, so
 * code that posts it can read the result afterwards.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeHealingReceivedEvent extends Event {
    private final Player player;
    private float healAmount;

    public RpgAttributeHealingReceivedEvent(Player player, float healAmount) {
        this.player = player;
        this.healAmount = healAmount;
    }

    public Player getPlayer() {
        return this.player;
    }

    public float getHealAmount() {
        return this.healAmount;
    }

    /**
     * No check is made, so zero or negative amounts are stored as given.
     */
    public void setHealAmount(float healAmount) {
        this.healAmount = healAmount;
    }
}

/*
 * A Forge event that pairs a player with an integer amount; listeners can change the amount, and
 * code that posts it can read the result afterwards.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeXpGainEvent extends Event {
    private final Player player;
    private int amount;

    public RpgAttributeXpGainEvent(Player player, int amount) {
        this.player = player;
        this.amount = amount;
    }

    public Player getPlayer() {
        return this.player;
    }

    public int getAmount() {
        return this.amount;
    }

    /**
     * Negative or zero values are kept as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }
}

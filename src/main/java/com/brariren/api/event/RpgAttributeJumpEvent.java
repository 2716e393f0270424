/*
 * Event pairing a player with an integer amplifier that listeners may change via setAmplifier; the
 * player is fixed.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeJumpEvent extends Event {
    private final Player player;
    /**
     * Stored without range checks, so any int set here is what getAmplifier returns.
     */
    private int amplifier;

    public RpgAttributeJumpEvent(Player player, int amplifier) {
        this.player = player;
        this.amplifier = amplifier;
    }

    public Player getPlayer() {
        return this.player;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public void setAmplifier(int amplifier) {
        this.amplifier = amplifier;
    }
}

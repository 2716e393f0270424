/*
 * Event pairing a player with a float speed that listeners may replace via setSpeed.
 */
package com.brariren.api.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class RpgAttributeMiningSpeedEvent extends Event {
    private final Player player;
    /**
     * Holds the latest value given to the constructor or setSpeed, unchecked.
     */
    private float speed;

    public RpgAttributeMiningSpeedEvent(Player player, float speed) {
        this.player = player;
        this.speed = speed;
    }

    public Player getPlayer() {
        return this.player;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}

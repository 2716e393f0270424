// Stand-in for the host: events of a player's experience.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public final class PlayerXpEvent {
    private PlayerXpEvent() {
    }

    // Posted when a player gains experience points
    public static class XpChange extends PlayerEvent {
        private int amount;

        public XpChange(Player player, int amount) {
            super(player);
            this.amount = amount;
        }

        public int getAmount() {
            return this.amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}

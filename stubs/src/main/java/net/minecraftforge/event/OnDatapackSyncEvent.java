// Stand-in for the host: posted when data packs are sent to the players (a join, a reload).
package net.minecraftforge.event;

import net.minecraft.server.players.PlayerList;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;

    public OnDatapackSyncEvent(PlayerList playerList) {
        this.playerList = playerList;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }
}

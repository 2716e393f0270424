// Stand-in for the host: posted when an item's tooltip is made; the player may be null.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ItemTooltipEvent extends PlayerEvent {
    private final List<Component> toolTip;

    public ItemTooltipEvent(Player player, List<Component> toolTip) {
        super(player);
        this.toolTip = toolTip;
    }

    public List<Component> getToolTip() {
        return this.toolTip;
    }
}

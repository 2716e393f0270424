/*
 * Checks two client-side displays: an action-bar summary posted on client ticks and a tooltip
 * line. Both are built from a player whose four stats are set by playerWithStats. The shared
 * Minecraft instance is pointed at that player for the overlay and cleared after each test.
 */
package com.brariren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RpgAttributesClientTest {
    private static ServerPlayer playerWithStats(ServerPlayer player) {
        player.m_21051_(ModAttributes.CRIT_CHANCE.get()).m_22100_(0.5D);
        player.m_21051_(ModAttributes.CRIT_DAMAGE.get()).m_22100_(2.0D);
        player.m_21051_(ModAttributes.LIFE_STEAL.get()).m_22100_(0.1D);
        player.m_21051_(ModAttributes.MOVEMENT_SPEED_BONUS.get()).m_22100_(1.2D);
        return player;
    }

    @AfterEach
    void leaveTheGame() {
        // Minecraft.m_91087_() returns one shared object, so the player, level and pause flag set
        // in one test would otherwise carry into the next.
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        Minecraft.m_91087_().paused = false;
    }

    @Test
    void overlayShowsTheStatsOnTheActionBarUnlessPaused() throws Exception {
        ServerPlayer steve = playerWithStats(TestGame.player(TestGame.startWithConfig("clientDebugOverlay = true"), "Steve"));
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = steve;
        minecraft.f_91073_ = new Level(true);
        minecraft.paused = true;
        // With clientDebugOverlay on and the tick count at 40, the pause flag alone decides. While
        // paused nothing is shown; unpaused, crit 0.5 shows as 50%, crit damage 2 as x2.00 and the
        // unset regeneration as x1.00.
        steve.f_19797_ = 40;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertNull(steve.lastActionBarMessage());

        minecraft.paused = false;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals("RPG Stats | Crit 50% | CritDMG x2.00 | Lifesteal 10% | Move x1.20 | Regen x1.00", steve.lastActionBarMessage().getString());
    }

    @Test
    void tooltipPreviewShowsWhileShiftIsHeld() {
        ServerPlayer steve = playerWithStats(TestGame.player(TestGame.start(), "Steve"));
        List<Component> toolTip = new ArrayList<>();
        // The same list is posted twice: without shift nothing is added, and with shift one
        // preview line is added.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(steve, toolTip));
        assertEquals(List.of(), toolTip);

        steve.setShiftKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(steve, toolTip));
        assertEquals(List.of("RPG -> Crit: 50% | Lifesteal: 10% | Move: x1.20"), toolTip.stream().map(Component::getString).toList());
    }
}

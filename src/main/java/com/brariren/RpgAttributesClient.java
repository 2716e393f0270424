package com.brariren;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class RpgAttributesClient {
    private RpgAttributesClient() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!RpgAttributesConfig.CLIENT_DEBUG_OVERLAY.get() || minecraft.player == null || minecraft.level == null || minecraft.isPaused()) {
            return;
        }

        int interval = Math.max(5, RpgAttributesConfig.CLIENT_OVERLAY_INTERVAL.get());
        if (minecraft.player.tickCount % interval != 0) {
            return;
        }

        String line = String.format(
                Locale.ROOT,
                "RPG Stats | Crit %.0f%% | CritDMG x%.2f | Lifesteal %.0f%% | Move x%.2f | Regen x%.2f",
                100.0 * com.brariren.api.RpgAttributesApi.getValue(minecraft.player, ModAttributes.CRIT_CHANCE, 0.0),
                com.brariren.api.RpgAttributesApi.getValue(minecraft.player, ModAttributes.CRIT_DAMAGE, 1.5),
                100.0 * com.brariren.api.RpgAttributesApi.getValue(minecraft.player, ModAttributes.LIFE_STEAL, 0.0),
                com.brariren.api.RpgAttributesApi.getValue(minecraft.player, ModAttributes.MOVEMENT_SPEED_BONUS, 1.0),
                com.brariren.api.RpgAttributesApi.getValue(minecraft.player, ModAttributes.HEALTH_REGENERATION, 1.0)
        );
        minecraft.player.displayClientMessage(Component.literal(line).withStyle(net.minecraft.ChatFormatting.GOLD), true);
    }

    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!RpgAttributesConfig.CLIENT_TOOLTIP_PREVIEW.get() || event.getEntity() == null || !event.getEntity().isShiftKeyDown()) {
            return;
        }

        double critChance = com.brariren.api.RpgAttributesApi.getValue(event.getEntity(), ModAttributes.CRIT_CHANCE, 0.0);
        double lifesteal = com.brariren.api.RpgAttributesApi.getValue(event.getEntity(), ModAttributes.LIFE_STEAL, 0.0);
        double move = com.brariren.api.RpgAttributesApi.getValue(event.getEntity(), ModAttributes.MOVEMENT_SPEED_BONUS, 1.0);

        event.getToolTip().add(Component.literal(
                "RPG -> Crit: " + formatPercent(critChance)
                        + " | Lifesteal: " + formatPercent(lifesteal)
                        + " | Move: x" + formatMultiplier(move)
        ).withStyle(net.minecraft.ChatFormatting.DARK_AQUA));
    }

    private static String formatPercent(double value) {
        return String.format(Locale.ROOT, "%.0f%%", Math.max(0.0, value) * 100.0);
    }

    private static String formatMultiplier(double value) {
        return String.format(Locale.ROOT, "%.2f", Math.max(0.0, value));
    }
}

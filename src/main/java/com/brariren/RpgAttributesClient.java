/*
 * Client-side display of the mod's attribute values. onClientTick periodically sends a gold
 * one-line summary of five attributes through m_5661_. onItemTooltip appends a dark aqua line with
 * three attributes to item tooltips, but only while the event entity's m_6144_ returns true. Each
 * handler checks its own config toggle first. The two format helpers are used only by the tooltip
 * path.
 */
package com.brariren;

import com.brariren.api.RpgAttributesApi;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class RpgAttributesClient {
    private RpgAttributesClient() {
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The null checks on f_91074_ and f_91073_ must stay ahead of everything below, because
        // every later line dereferences f_91074_.
        if (event.phase != TickEvent.Phase.END || !RpgAttributesConfig.CLIENT_DEBUG_OVERLAY.get() || minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91104_()) {
            return;
        }

        // The interval is floored at 5. A configured 2 becomes 5, so output happens when f_19797_
        // is 0, 5, 10 and so on. A configured 0 would otherwise make the modulo below throw
        // ArithmeticException.
        int interval = Math.max(5, RpgAttributesConfig.CLIENT_OVERLAY_INTERVAL.get());
        if (minecraft.f_91074_.f_19797_ % interval != 0) {
            return;
        }

        // Locale.ROOT keeps '.' as the decimal separator in every client locale. Unlike the
        // tooltip helpers, these values are not clamped, so 0.257 prints as 26% and a negative
        // value prints as a negative percent.
        String line = String.format(
                Locale.ROOT,
                "RPG Stats | Crit %.0f%% | CritDMG x%.2f | Lifesteal %.0f%% | Move x%.2f | Regen x%.2f",
                100.0 * RpgAttributesApi.getValue(minecraft.f_91074_, ModAttributes.CRIT_CHANCE.get(), 0.0),
                RpgAttributesApi.getValue(minecraft.f_91074_, ModAttributes.CRIT_DAMAGE.get(), 1.5),
                100.0 * RpgAttributesApi.getValue(minecraft.f_91074_, ModAttributes.LIFE_STEAL.get(), 0.0),
                RpgAttributesApi.getValue(minecraft.f_91074_, ModAttributes.MOVEMENT_SPEED_BONUS.get(), 1.0),
                RpgAttributesApi.getValue(minecraft.f_91074_, ModAttributes.HEALTH_REGENERATION.get(), 1.0)
        );
        minecraft.f_91074_.m_5661_(Component.m_237113_(line).m_130940_(ChatFormatting.GOLD), true);
    }

    public static void onItemTooltip(ItemTooltipEvent event) {
        // The null check on the entity must come before the m_6144_ call in the same condition,
        // which relies on short-circuit evaluation.
        if (!RpgAttributesConfig.CLIENT_TOOLTIP_PREVIEW.get() || event.getEntity() == null || !event.getEntity().m_6144_()) {
            return;
        }

        double critChance = RpgAttributesApi.getValue(event.getEntity(), ModAttributes.CRIT_CHANCE.get(), 0.0);
        double lifesteal = RpgAttributesApi.getValue(event.getEntity(), ModAttributes.LIFE_STEAL.get(), 0.0);
        double move = RpgAttributesApi.getValue(event.getEntity(), ModAttributes.MOVEMENT_SPEED_BONUS.get(), 1.0);

        event.getToolTip().add(Component.m_237113_(
                "RPG -> Crit: " + formatPercent(critChance)
                        + " | Lifesteal: " + formatPercent(lifesteal)
                        + " | Move: x" + formatMultiplier(move)
        ).m_130940_(ChatFormatting.DARK_AQUA));
    }

    /**
     * Negative inputs print as 0%. For example, 0.35 becomes "35%" and 0.004 rounds down to "0%".
     */
    private static String formatPercent(double value) {
        return String.format(Locale.ROOT, "%.0f%%", Math.max(0.0, value) * 100.0);
    }

    /**
     * Negatives are clamped to zero and two decimals are kept: 1.234 gives "1.23" and -0.5 gives
     * "0.00".
     */
    private static String formatMultiplier(double value) {
        return String.format(Locale.ROOT, "%.2f", Math.max(0.0, value));
    }
}

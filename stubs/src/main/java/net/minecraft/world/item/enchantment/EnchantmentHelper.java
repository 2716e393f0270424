// Stand-in for the host: the enchantments on items.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        int protection = 0;
        for (ItemStack stack : stacks) {
            // The source is ignored; Minecraft's protection depends on the damage source.
            protection += stack.getProtectionLevel();
        }
        return protection;
    }
}

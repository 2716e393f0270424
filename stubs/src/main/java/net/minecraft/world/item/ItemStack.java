// Stand-in for the host: a stack of an item, with its protection enchantment level.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int protectionLevel;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return this.item;
    }

    public void enchantProtection(int level) {
        this.protectionLevel = level;
    }

    public int getProtectionLevel() {
        return this.protectionLevel;
    }
}

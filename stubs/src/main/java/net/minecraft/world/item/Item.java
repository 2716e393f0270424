// Stand-in for the host: an item.
package net.minecraft.world.item;

public class Item {
}

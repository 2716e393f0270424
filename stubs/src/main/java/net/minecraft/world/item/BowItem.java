// Stand-in for the host: a bow.
package net.minecraft.world.item;

public class BowItem extends Item {
}

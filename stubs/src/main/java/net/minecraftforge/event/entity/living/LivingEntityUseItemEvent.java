// Stand-in for the host: events of an entity using an item.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class LivingEntityUseItemEvent {
    private LivingEntityUseItemEvent() {
    }

    // Posted each tick while the item is used; duration is the ticks left
    public static class Tick extends LivingEvent {
        private final ItemStack item;
        private int duration;

        public Tick(LivingEntity entity, ItemStack item, int duration) {
            super(entity);
            this.item = item;
            this.duration = duration;
        }

        public ItemStack getItem() {
            return this.item;
        }

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}

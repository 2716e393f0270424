/*
 * Attaches the mod's attributes to one entity type when Forge fires
 * EntityAttributeModificationEvent, so entities of that type get an instance of each attribute.
 */
package com.brariren;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

public final class ModEvents {
    private ModEvents() {
    }

    /**
     * Makes 24 event.add calls, all on EntityType.f_20532_, each resolving a ModAttributes holder
     * with get(), so those holders must already be registered when the event fires. An attribute
     * missing here has no instance on that type: the commands reject it in getRequiredInstance and
     * skip it in dump and preset save.
     */
    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ModAttributes.DRAW_SPEED.get());
        event.add(EntityType.f_20532_, ModAttributes.CRIT_CHANCE.get());
        event.add(EntityType.f_20532_, ModAttributes.CRIT_DAMAGE.get());
        event.add(EntityType.f_20532_, ModAttributes.COLD_DAMAGE.get());
        event.add(EntityType.f_20532_, ModAttributes.FIRE_DAMAGE.get());
        event.add(EntityType.f_20532_, ModAttributes.LIFE_STEAL.get());
        event.add(EntityType.f_20532_, ModAttributes.CURRENT_HP_DAMAGE.get());
        event.add(EntityType.f_20532_, ModAttributes.OVERHEAL.get());
        event.add(EntityType.f_20532_, ModAttributes.HEALING_RECEIVED.get());
        event.add(EntityType.f_20532_, ModAttributes.MINING_SPEED.get());
        event.add(EntityType.f_20532_, ModAttributes.EXPERIENCE_GAINED.get());
        event.add(EntityType.f_20532_, ModAttributes.ARMOR_PIERCE.get());
        event.add(EntityType.f_20532_, ModAttributes.ARMOR_SHRED.get());
        event.add(EntityType.f_20532_, ModAttributes.PROT_PIERCE.get());
        event.add(EntityType.f_20532_, ModAttributes.PROT_SHRED.get());
        event.add(EntityType.f_20532_, ModAttributes.ARROW_DAMAGE.get());
        event.add(EntityType.f_20532_, ModAttributes.ARROW_VELOCITY.get());
        event.add(EntityType.f_20532_, ModAttributes.JUMP_HEIGHT.get());
        event.add(EntityType.f_20532_, ModAttributes.MOVEMENT_SPEED_BONUS.get());
        event.add(EntityType.f_20532_, ModAttributes.SWIM_SPEED.get());
        event.add(EntityType.f_20532_, ModAttributes.FALL_RESISTANCE.get());
        event.add(EntityType.f_20532_, ModAttributes.HUNGER_EFFICIENCY.get());
        event.add(EntityType.f_20532_, ModAttributes.HEALTH_REGENERATION.get());
        event.add(EntityType.f_20532_, ModAttributes.ATTACK_SPEED_BONUS.get());
    }
}

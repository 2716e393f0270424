// Stand-in for the host: posted on the mod bus to add attributes to entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public void add(EntityType type, Attribute attribute) {
        type.getAttributes().add(attribute);
    }
}

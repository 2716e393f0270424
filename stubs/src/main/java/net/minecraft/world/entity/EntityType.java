// Stand-in for the host: an entity type and the attributes that each of its entities gets.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

public class EntityType {
    /**
     * The game's players have more attributes than these six.
     */
    public static final EntityType f_20532_ = new EntityType(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22283_,
            Attributes.f_22284_, Attributes.f_22285_, ForgeMod.SWIM_SPEED.get());

    private final Set<Attribute> attributes = new LinkedHashSet<>();

    private EntityType(Attribute... attributes) {
        this.attributes.addAll(List.of(attributes));
    }

    public Set<Attribute> getAttributes() {
        return this.attributes;
    }
}

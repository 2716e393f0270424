// Stand-in for the host: an arrow and the entity that shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class AbstractArrow extends Entity {
    private final Entity owner;

    public AbstractArrow(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return this.owner;
    }
}

// Paper API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * This stub carries only the shooter and projectile; Bukkit's event also has the bow, the force
 * and cancellation.
 */
public record EntityShootBowEvent(LivingEntity entity, Entity projectile) {
    public LivingEntity getEntity(){ return entity; }
    public Entity getProjectile(){ return projectile; }
}

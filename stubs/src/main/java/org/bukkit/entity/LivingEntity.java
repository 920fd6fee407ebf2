// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit declares this as an interface; here it is a concrete class.
 */
public class LivingEntity extends Entity {
    public LivingEntity(Location location){ super(location); }
}

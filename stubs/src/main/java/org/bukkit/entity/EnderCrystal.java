// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Bukkit declares this as an interface; here it is a concrete class built from a location.
 */
public class EnderCrystal extends Entity {
    public EnderCrystal(Location location){ super(location); }
}

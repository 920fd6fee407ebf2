// Paper API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

public class CompassMeta extends ItemMeta {
    private Location lodestone;

    public boolean isLodestoneTracked(){ return lodestone != null; }
    /**
     * Throws when untracked, where Paper returns null.
     */
    public Location getLodestone(){ return lodestone.clone(); }
    public void setLodestone(Location lodestone){ this.lodestone = lodestone.clone(); }
}

// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit declares this as an interface; this stub is a class fixed to one copied item.
 */
public class ItemFrame extends Entity {
    private final ItemStack item;

    public ItemFrame(Location location, ItemStack item){
        super(location);
        this.item = item.clone();
    }

    public ItemStack getItem(){ return item.clone(); }
}

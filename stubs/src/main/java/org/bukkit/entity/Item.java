// Paper API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit declares this as an interface; this stub is a class that copies the stack it is given.
 */
public class Item extends Entity {
    private final ItemStack item;

    public Item(Location location, ItemStack item){
        super(location);
        this.item = item.clone();
    }

    public ItemStack getItemStack(){ return item.clone(); }
}

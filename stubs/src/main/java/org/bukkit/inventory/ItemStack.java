// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

/**
 * No amount is held, unlike Paper.
 */
public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type){
        this.type = type;
        this.meta = type == Material.COMPASS ? new CompassMeta() : new ItemMeta();
    }

    public Material getType(){ return type; }

    public ItemStack clone(){
        ItemStack copy = new ItemStack(type);
        copy.meta = meta.clone();
        return copy;
    }

    public ItemMeta getItemMeta(){ return meta.clone(); }

    public void setItemMeta(ItemMeta meta){ this.meta = meta.clone(); }
}

// Paper API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.*;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayname = "";
    private List<Component> lore;
    private PersistentDataContainer data = new PersistentDataContainer();

    public String getDisplayName(){ return displayname; }
    public void setDisplayName(String name){ this.displayname = name; }
    /**
     * Keeps only the plain text content, dropping the style and children that Paper keeps.
     */
    public void displayName(Component name){ this.displayname = ((TextComponent) name).content(); }
    public void lore(List<Component> lore){ this.lore = lore; }
    public PersistentDataContainer getPersistentDataContainer(){ return data; }

    public ItemMeta clone(){
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.data = data.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

/**
 * Unlike Bukkit's event, this record cannot be cancelled.
 */
public record PlayerDropItemEvent(Player player, Item drop) {
    public Player getPlayer(){ return player; }
    public Item getItemDrop(){ return drop; }
}

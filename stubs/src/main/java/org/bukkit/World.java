// Paper API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final UUID uid = UUID.randomUUID();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name){ this.name = name; }
    public String getName(){ return name; }
    public UUID getUID(){ return uid; }
    public Block getBlockAt(int x, int y, int z){ return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z))); }
    /**
     * This is the live list, unlike Paper's copy; entities add and remove themselves here.
     */
    public List<Entity> getEntities(){ return entities; }
    public Item dropItem(Location location, ItemStack item){ return new Item(location, item); }
}

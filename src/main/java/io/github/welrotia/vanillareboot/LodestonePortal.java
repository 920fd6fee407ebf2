/*
 * Teleports the living entities around a lodestone core to a destination set by a lodestone
 * compass. activate calls createPortal first. createPortal scans item frames and dropped items
 * near the core, then derives a level from those items and the blocks around the core, then picks
 * a destination and records each nearby entity's offset from the core. activate then uses the
 * level, the worlds involved and any server binding to decide who moves. Each target lands at the
 * destination plus its offset, with fallbacks when that block is solid.
 */
package io.github.welrotia.vanillareboot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;

public class LodestonePortal {
    private final Block core;
    private Location coreloc;
    private PortalDestination destination;
    private HashMap<LivingEntity, Vector> targets; // Entity / Displacement Vector
    private List<ItemStack> componentlist;
    /**
     * Count of each material among the components; getPortalComponents fills it and getPortalLevel
     * reads it.
     */
    private HashMap<Material,Integer> components;
    private int level;
    /**
     * Horizontal reach for choosing targets: 2.5 plus the level, so 2.5 at level 0 and 5.5 at
     * level 3.
     */
    private float radius;
    private LodestonePortal(Block block){
        this.core = block;
        this.coreloc = block.getLocation().toCenterLocation();
        this.componentlist = new ArrayList<>();
        this.targets = new HashMap<>();
        this.components = new HashMap<>();
    }

    /**
     * Returns null for any block that is not a lodestone, so callers must check before activating.
     */
    public static LodestonePortal getPortal(Block block){
        return (block.getType().equals(Material.LODESTONE)) ? new LodestonePortal(block) : null;
    }

    /**
     * Order matters here. The scan fills the counts map that getPortalLevel reads and the list
     * that getPortalDestination reads. The radius needs the level, and the targets need the
     * radius.
     */
    public void createPortal(){
        this.componentlist = getPortalComponents();
        this.level = getPortalLevel();
        this.radius = 2.5f+level;
        this.destination = getPortalDestination();
        for(LivingEntity e : getPortalTargets()){
            Location eloc = e.getLocation();
            // Stores the offset from the core centre. For example, an entity at x 102.3 with the
            // core centre at x 100.5 stores 1.8, and this offset is reapplied at the destination.
            this.targets.put(e,new Vector(eloc.getX()-this.coreloc.getX(),eloc.getY()-this.coreloc.getY(),eloc.getZ()-this.coreloc.getZ()));
        }
    }

    public void activate(){
        createPortal();
        if(destination == null){
            VanillaReboot.logAdmin("tp failed, no destination");
            return;
        }
        VanillaReboot.logAdmin("serv: "+ destination.server());
        VanillaReboot.logAdmin("bungee: "+VanillaReboot.isBungeeEnabled());
        VanillaReboot.logAdmin("lvl: "+level);
        boolean transservers = destination.server() != null && VanillaReboot.isBungeeEnabled() && level >= 3;
        boolean transdimensional = !Objects.equals(this.coreloc.getWorld().getUID(), destination.location().getWorld().getUID());
        // Non-players move only when staying on this server: level 2 within one world, level 3
        // across worlds. Players move at level 1 within a world, level 2 across worlds and level 3
        // across servers.
        boolean affectlivingentities = !transservers && ((transdimensional && level >= 3) || (!transdimensional && level >= 2));
        boolean affectplayers = (transservers && level >= 3) || (transdimensional && level >= 2) || (!transdimensional && level >= 1);
        VanillaReboot.logAdmin("servers: "+transservers);
        VanillaReboot.logAdmin("dims: "+transdimensional);
        VanillaReboot.logAdmin("lve: "+affectlivingentities);
        VanillaReboot.logAdmin("plr: "+affectplayers);
        if(this.destination != null && this.level > 0){
            for(Map.Entry<LivingEntity,Vector> entry : this.targets.entrySet()){
                LivingEntity entity = entry.getKey();
                Vector displacement = entry.getValue().clone();
                Location endlocation = this.destination.location().clone().toCenterLocation().add(displacement);
                float yaw = entity.getLocation().getYaw();
                float pitch = entity.getLocation().getPitch();
                // If the landing block is solid, the first fallback rotates the offset 90 degrees
                // about the vertical and turns the yaw to match. The next tries the unrotated
                // offset one block higher with the original yaw. The last puts the entity one
                // block above this portal's own core, so it stays at the source.
                if(!endlocation.getBlock().isPassable()){
                    endlocation = this.destination.location().clone().toCenterLocation().add(displacement.clone().rotateAroundY(Math.toRadians(90)));
                    yaw -= 90;
                    VanillaReboot.logAdmin("c1");
                    if(!endlocation.getBlock().isPassable()){
                        yaw = entity.getLocation().getYaw();
                        endlocation = this.destination.location().clone().toCenterLocation().add(displacement).add(0,1,0);
                        VanillaReboot.logAdmin("c2");
                        if(!endlocation.getBlock().isPassable()){
                            endlocation = this.coreloc.clone().toCenterLocation().add(0,1,0);
                            VanillaReboot.logAdmin("c3");
                        }
                    }
                }
                endlocation.setYaw(yaw);
                endlocation.setPitch(pitch);
                // Across servers only players are sent, through the proxy; other living entities
                // stay where they are.
                if(transservers){
                    if(entity instanceof Player ep){
                        PortalManager.movePlayerToServer(ep, new PortalDestination(endlocation, destination.server()));
                    }
                } else {
                    if(affectplayers && entity instanceof Player){
                        entity.teleport(endlocation, PlayerTeleportEvent.TeleportCause.PLUGIN);
                    } else if(affectlivingentities){
                        entity.teleport(endlocation, PlayerTeleportEvent.TeleportCause.PLUGIN);
                    }
                }

            }
        }


    }

    /**
     * Gathers item frame contents and loose dropped items within a 1.5-block box of the core and
     * increments each material's count. For example, two frames holding compasses give COMPASS a
     * count of 2.
     */
    private List<ItemStack> getPortalComponents(){
        List<ItemStack> items = new ArrayList<>();
        for(Entity e : this.coreloc.getNearbyEntities(1.5,1.5,1.5)){
            if(e instanceof ItemFrame ife){
                items.add(ife.getItem());
                if(components.containsKey(ife.getItem().getType())){
                    components.put(ife.getItem().getType(),components.get(ife.getItem().getType())+1);
                } else {
                    components.put(ife.getItem().getType(),1);
                }
            } else if(e instanceof Item ie){
                items.add(ie.getItemStack());
                if(components.containsKey(ie.getItemStack().getType())){
                    components.put(ie.getItemStack().getType(),components.get(ie.getItemStack().getType())+1);
                } else {
                    components.put(ie.getItemStack().getType(),1);
                }
            }
        }
        return items;
    }

    /**
     * With no lodestone compass the location stays at the core, so the portal targets itself. When
     * several compasses or bound stars are present, the last one iterated wins. Returns null when
     * a tracked compass gives a null lodestone location.
     */
    private PortalDestination getPortalDestination(){

        Location loc = this.coreloc.clone();
        String server = null;
        for(ItemStack i : this.componentlist){
            if(i.getType().equals(Material.COMPASS) && i.getItemMeta() instanceof CompassMeta mt && mt.isLodestoneTracked()){
                loc = mt.getLodestone();
            } else if(i.getType().equals(Material.NETHER_STAR)){
                if(i.getItemMeta().getPersistentDataContainer().get(PortalManager.getBindingKey(), PersistentDataType.STRING) != null){
                    server = i.getItemMeta().getPersistentDataContainer().get(PortalManager.getBindingKey(), PersistentDataType.STRING);
                }
            }
        }
        if(loc == null){
            return null;
        }
        VanillaReboot.logAdmin("serverset: "+ server);
        return new PortalDestination(loc, server);
    }

    private List<LivingEntity> getPortalTargets(){
        // Copying fixes the target set before any teleport; the box reaches 1.5 blocks up and
        // down.
        return List.copyOf(this.coreloc.getNearbyLivingEntities(this.radius,1.5,this.radius));
    }

    /**
     * Returns 0 unless the core is a lodestone and both a nether star and a compass are among the
     * components. An end crystal in a one-block-wide column up to 5 blocks above the core centre
     * gives level 1. A diamond block directly below gives 2 and a netherite block gives 3; these
     * block checks override the crystal check.
     */
    private int getPortalLevel(){
        int checkedlevel = 0;
        if(this.coreloc.getBlock().getType().equals(Material.LODESTONE) && components.containsKey(Material.NETHER_STAR) && components.containsKey(Material.COMPASS)){
            if(this.coreloc.clone().add(0,2.5,0).getNearbyEntitiesByType(EnderCrystal.class,0.5,2.5,0.5).size() >= 1){
                checkedlevel = 1;
            }
            if(this.coreloc.clone().add(0,-1,0).getBlock().getType().equals(Material.DIAMOND_BLOCK)){
                checkedlevel = 2;
            }
            if(this.coreloc.clone().add(0,-1,0).getBlock().getType().equals(Material.NETHERITE_BLOCK)){
                checkedlevel = 3;
            }
        }
        return checkedlevel;
    }
}

/*
 * Event listeners that start portals, bind nether stars to server names and bend arrows, plus
 * helpers for proxy server transfers. Dropping a netherite ingot or a named nether star starts a
 * timer that checks whether the item rests on a lodestone or a dragon egg. On a lodestone the
 * ingot triggers LodestonePortal.activate. On a dragon egg the star is swapped for a bound copy
 * whose key LodestonePortal later reads to choose a server.
 */
package io.github.welrotia.vanillareboot;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class PortalManager implements Listener {

    @EventHandler
    public static void onPlayerUsePortal(PlayerDropItemEvent event){
        if(event.getItemDrop().getItemStack().getType().equals(Material.NETHERITE_INGOT)){
            // A dropped item takes several ticks to land, so the check is polled every 10 ticks
            // for at most 10 tries. Polling stops early if the player goes offline or the item
            // entity is no longer valid, for instance after being picked up.
            new BukkitRunnable(){
                int maxtry = 10;
                final Item eventitem = event.getItemDrop();
                @Override
                public void run() {
                    if(maxtry > 0 && event.getPlayer().isOnline() && eventitem.isValid()){
                        maxtry--;
                        // Sampling 0.2 below the item's position finds the block it rests on.
                        if(eventitem.getLocation().subtract(0,0.2,0).getBlock().getType().equals(Material.LODESTONE)){
                            LodestonePortal portal = LodestonePortal.getPortal(eventitem.getLocation().subtract(0,0.2,0).getBlock());
                            if(portal != null){
                                // The ingot is consumed before activation, and cancel ends the
                                // task after a single activation.
                                eventitem.remove();
                                portal.activate();
                                cancel();
                            }
                        }
                    } else {
                        cancel();
                    }
                }
            }.runTaskTimer(VanillaReboot.getPlugin(), 10,10);
        }
    }

    @EventHandler
    public static void onPlayerBindServer(PlayerDropItemEvent event){
        // Only nether stars with no binding and a non-empty display name qualify, and only when
        // the proxy is enabled; that display name becomes the server name.
        if(event.getItemDrop().getItemStack().getType().equals(Material.NETHER_STAR) && event.getItemDrop().getItemStack().getItemMeta().getPersistentDataContainer().get(getBindingKey(), PersistentDataType.STRING) == null && !event.getItemDrop().getItemStack().getItemMeta().getDisplayName().isEmpty() && VanillaReboot.isBungeeEnabled()){
            new BukkitRunnable(){
                int maxtry = 10;
                final Item eventitem = event.getItemDrop();
                @Override
                public void run() {
                    if(maxtry > 0 && event.getPlayer().isOnline() && eventitem.isValid()){
                        maxtry--;
                        if(eventitem.getLocation().subtract(0,0.2,0).getBlock().getType().equals(Material.DRAGON_EGG)){
                            Location eloc = eventitem.getLocation().clone();
                            // The dropped entity is replaced by a new drop at the same spot that
                            // carries the bound copy.
                            ItemStack item = eventitem.getItemStack().clone();
                            eventitem.remove();
                            eloc.getWorld().dropItem(eloc,bindItemToServer(item));
                            cancel();
                        }
                    } else {
                        cancel();
                    }
                }
            }.runTaskTimer(VanillaReboot.getPlugin(), 10,10);
        }
    }

    /**
     * Sends the proxy's "Connect" plugin message on the plugin's proxy channel: the subchannel
     * name, then the target server, both written as modified-UTF strings. It does nothing when the
     * proxy is disabled and only prints an IOException.
     */
    public static void movePlayerToServer(Player player, String server){
        if(VanillaReboot.isBungeeEnabled()){
            try (ByteArrayOutputStream arrayoutput = new ByteArrayOutputStream(); DataOutputStream output = new DataOutputStream(arrayoutput)) {
                output.writeUTF("Connect");
                output.writeUTF(server);
                player.sendPluginMessage(VanillaReboot.getPlugin(), VanillaReboot.getBungeeChannel(), arrayoutput.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends the same message, taking the server name from the destination; the destination's
     * location is not sent.
     */
    public static void movePlayerToServer(Player player, PortalDestination destination){
        if(VanillaReboot.isBungeeEnabled()){
            try (ByteArrayOutputStream arrayoutput = new ByteArrayOutputStream(); DataOutputStream output = new DataOutputStream(arrayoutput)) {
                output.writeUTF("Connect");
                output.writeUTF(destination.server());
                player.sendPluginMessage(VanillaReboot.getPlugin(), VanillaReboot.getBungeeChannel(), arrayoutput.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static ItemStack bindItemToServer(ItemStack item){
        ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta().clone();
        meta.getPersistentDataContainer().set(getBindingKey(), PersistentDataType.STRING, item.getItemMeta().getDisplayName());
        meta.displayName(Component.text(""+ChatColor.LIGHT_PURPLE+ChatColor.BOLD+"Bound Nether Star"));
        meta.lore(List.of(Component.text("Bound to : "+ChatColor.MAGIC+item.getItemMeta().getDisplayName())));
        copy.setItemMeta(meta);
        return copy;
    }

    /**
     * Builds a new key on each call; keys with the same plugin namespace and name are equal, so
     * lookups still match.
     */
    public static NamespacedKey getBindingKey(){
        return new NamespacedKey(VanillaReboot.getPlugin(),"server-binding");
    }
    @EventHandler
    public static void moveArrows(EntityShootBowEvent event){
        if(event.getEntity() instanceof Player && event.getProjectile() instanceof AbstractArrow ar){
            ar.setGlowing(true);
            new BukkitRunnable(){
                final float displacement = 0.5f;
                final Vector axis = event.getEntity().getLocation().getDirection().rotateAroundY(1.57).normalize();
                double angle = 1.57;
                final double timeForAngle = 0.5;
                final double angleFraction = angle/10;
                @Override
                public void run() {
                    if(ar.isValid() && ar.getVelocity().length() != 0 && angle > 0){
                        ar.setVelocity(ar.getVelocity().rotateAroundY(angleFraction));
                        angle -= angleFraction;
                    } else {
                        cancel();
                    }
                }
            }.runTaskTimer(VanillaReboot.getPlugin(), 1,1);
        }
    }

}

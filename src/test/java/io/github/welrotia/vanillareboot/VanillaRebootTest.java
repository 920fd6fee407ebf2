/*
 * Drives the plugin on the stub server. Each test gets an overworld lodestone at 0,64,0 and a
 * nether one at 10,70,10, and builds a portal around the first. It then fires drop or bow events,
 * ticks the scheduler and compares final positions as "world x y z" strings.
 */
package io.github.welrotia.vanillareboot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.*;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class VanillaRebootTest {
    Server server = new Server();
    World world = new World("world"), nether = new World("nether");
    Location netherlodestone = new Location(nether, 10, 70, 10);

    /**
     * JUnit makes a new instance per test, so the worlds are fresh and loadPlugin rereads the
     * static bungee flag from config.
     */
    VanillaRebootTest() throws Exception {
        server.loadPlugin();
        world.getBlockAt(0, 64, 0).setType(Material.LODESTONE);
        netherlodestone.getBlock().setType(Material.LODESTONE);
    }

    /**
     * The base goes under the lodestone, the compass frame aimed at to sits one block east, and
     * the star frame sits one block west.
     */
    void portal(Material base, ItemStack star, Location to){
        world.getBlockAt(0, 63, 0).setType(base);
        ItemStack compass = new ItemStack(Material.COMPASS);
        CompassMeta meta = (CompassMeta) compass.getItemMeta();
        meta.setLodestone(to);
        compass.setItemMeta(meta);
        new ItemFrame(new Location(world, 1.5, 64.5, 0.5), compass);
        new ItemFrame(new Location(world, -0.5, 64.5, 0.5), star);
    }

    /**
     * Ten ticks let scheduled work on the drop run before the caller inspects it.
     */
    Item drop(Player player, ItemStack item, double y){
        Item drop = new Item(new Location(world, 0.5, y, 0.5), item);
        server.getPluginManager().callEvent(new PlayerDropItemEvent(player, drop));
        server.tick(10);
        return drop;
    }

    Player usePortal(double y){
        Player player = new Player(new Location(world, 2.5, 64, 0.5));
        drop(player, new ItemStack(Material.NETHERITE_INGOT), y);
        return player;
    }

    ItemStack star(){
        ItemStack star = new ItemStack(Material.NETHER_STAR);
        ItemMeta meta = star.getItemMeta();
        meta.setDisplayName("lobby");
        star.setItemMeta(meta);
        return star;
    }

    String where(Entity entity){
        Location at = entity.getLocation();
        return at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ();
    }

    @Test
    void lodestonePortalMovesPlayerToOtherWorld() throws Exception {
        portal(Material.DIAMOND_BLOCK, star(), netherlodestone);
        // The player starts at x 2.5, two blocks east of the lodestone centre at 0.5, and is
        // expected at 12.5, the same offset from the nether lodestone centre at 10.5.
        assertEquals("nether 12.5 70.0 10.5", where(usePortal(65)));
        var bungee = VanillaReboot.class.getDeclaredField("bungeeenabled");
        bungee.setAccessible(true);
        bungee.set(null, false);
        assertEquals("nether 12.5 70.0 10.5", where(usePortal(65)));
    }

    @Test
    void crossServerPortalSendsConnect() throws Exception {
        // With a netherite base and a bound star, the player should stay put and a Connect message
        // naming lobby should be sent instead.
        portal(Material.NETHERITE_BLOCK, PortalManager.bindItemToServer(star()), netherlodestone);
        Player player = usePortal(65);
        assertEquals("world 2.5 64.0 0.5", where(player));
        // readUTF expects writeUTF framing, and the send needs the BungeeCord channel registered,
        // or the stub Player throws.
        DataInputStream message = new DataInputStream(new ByteArrayInputStream(player.getPluginMessages().get(0)));
        assertEquals("Connect", message.readUTF());
        assertEquals("lobby", message.readUTF());
    }

    @Test
    void bindingNetherStarOnDragonEgg(){
        world.getBlockAt(0, 64, 0).setType(Material.DRAGON_EGG);
        Player player = new Player(new Location(world, 2.5, 64, 0.5));
        assertFalse(drop(player, star(), 65).isValid());
        // Index 0 is the player; the bound copy is expected at index 1 once the drop is gone.
        ItemStack bound = ((Item) world.getEntities().get(1)).getItemStack();
        ItemMeta meta = bound.getItemMeta();
        assertEquals("lobby", meta.getPersistentDataContainer().get(PortalManager.getBindingKey(), PersistentDataType.STRING));
        assertTrue(meta.getDisplayName().endsWith("Bound Nether Star"));
        // A star removed before any tick, as if picked up, must add no entity, which the count of
        // 3 below checks.
        Item pickedup = new Item(new Location(world, 0.5, 65, 0.5), star());
        server.getPluginManager().callEvent(new PlayerDropItemEvent(player, pickedup));
        pickedup.remove();
        // A bound star dropped again stays, so the 3 entities are the player and the two bound
        // stars.
        assertTrue(drop(player, bound, 65).isValid());
        assertEquals(3, world.getEntities().size());
    }

    @Test
    void curvingArrows(){
        Player player = new Player(new Location(world, 2.5, 64, 0.5));
        AbstractArrow arrow = new AbstractArrow(player.getLocation());
        arrow.setVelocity(new Vector(1, 0, 0));
        server.getPluginManager().callEvent(new EntityShootBowEvent(player, arrow));
        server.tick(20);
        assertTrue(arrow.isGlowing());
        // An arrow fired east at speed 1 should glow after 20 ticks and travel along negative z.
        assertEquals(-1, arrow.getVelocity().getZ(), 1e-3);
    }

    @Test
    void levelsDecideWhoIsMoved(){
        world.getBlockAt(20, 64, 0).setType(Material.LODESTONE);
        portal(Material.STONE, star(), new Location(world, 20, 64, 0));
        // The crystal sits above the lodestone and the animal two blocks south; only the player
        // should move, first to 22.5, then to the nether.
        new EnderCrystal(new Location(world, 0.5, 65, 0.5));
        LivingEntity animal = new LivingEntity(new Location(world, 0.5, 64, 2.5));
        assertEquals("world 22.5 64.0 0.5", where(usePortal(65)));
        assertEquals("world 0.5 64.0 2.5", where(animal));
        portal(Material.DIAMOND_BLOCK, star(), netherlodestone);
        assertEquals("nether 12.5 70.0 10.5", where(usePortal(65)));
        assertEquals("world 0.5 64.0 2.5", where(animal));
    }

    @Test
    void ingotOffTheLodestoneOrBlockedLanding(){
        portal(Material.DIAMOND_BLOCK, star(), netherlodestone);
        // One block higher than in the other tests, the ingot should not trigger the portal.
        assertEquals("world 2.5 64.0 0.5", where(usePortal(66)));
        nether.getBlockAt(12, 70, 10).setType(Material.STONE);
        Player player = usePortal(65);
        // With 12,70,10 blocked, the player lands two blocks north, at yaw -90, which getDirection
        // turns into about (1,0,0), facing east.
        assertEquals("nether 10.5 70.0 8.5", where(player));
        assertEquals(-90, player.getLocation().getYaw());
    }
}

// Stand-in for the Paper server: loads the plug-in and lets a player use a lodestone portal.
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin();
        World world = new World("world"), nether = new World("world_nether");
        world.getBlockAt(0, 64, 0).setType(Material.LODESTONE);
        world.getBlockAt(0, 63, 0).setType(Material.DIAMOND_BLOCK);
        nether.getBlockAt(10, 70, 10).setType(Material.LODESTONE);
        ItemStack compass = new ItemStack(Material.COMPASS);
        CompassMeta meta = (CompassMeta) compass.getItemMeta();
        meta.setLodestone(new Location(nether, 10, 70, 10));
        compass.setItemMeta(meta);
        new ItemFrame(new Location(world, 1.5, 64.5, 0.5), compass);
        new ItemFrame(new Location(world, -0.5, 64.5, 0.5), new ItemStack(Material.NETHER_STAR));
        Player player = new Player(new Location(world, 2.5, 64, 0.5));
        Item ingot = new Item(new Location(world, 0.5, 65, 0.5), new ItemStack(Material.NETHERITE_INGOT));
        server.getPluginManager().callEvent(new PlayerDropItemEvent(player, ingot));
        server.tick(20);
        Location at = player.getLocation();
        System.out.println("player in " + at.getWorld().getName() + " at " + at.getX() + ", " + at.getY() + ", " + at.getZ());
    }
}

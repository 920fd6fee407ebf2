/*
 * Plugin entry point: onEnable keeps the instance in a static field, saves the default config,
 * reads its bungeecord flag and registers a PortalManager listener. The static getters and
 * logAdmin rely on onEnable having run first, since until then the instance is null and the flag
 * is false.
 */
package io.github.welrotia.vanillareboot;

import org.bukkit.plugin.java.JavaPlugin;

public class VanillaReboot extends JavaPlugin {
    private static VanillaReboot plugin;
    private static boolean bungeeenabled;

    @Override
    public void onEnable(){
        plugin = this;
        saveDefaultConfig();
        bungeeenabled = getConfig().getBoolean("bungeecord");
        if(bungeeenabled){
            // Sending a plugin message on an unregistered channel throws, so this has to happen
            // before any send.
            getServer().getMessenger().registerOutgoingPluginChannel(this, getBungeeChannel());
        }
        getServer().getPluginManager().registerEvents(new PortalManager(), this);
    }

    public static VanillaReboot getPlugin(){
        return plugin;
    }

    public static boolean isBungeeEnabled(){
        return bungeeenabled;
    }

    public static String getBungeeChannel(){
        return "BungeeCord";
    }

    public static void logAdmin(String message){
        plugin.getLogger().info(message);
    }
}

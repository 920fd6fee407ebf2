// Paper API stand-in.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private String name;

    public void init(Server server, String name){
        this.server = server;
        this.name = name;
    }

    public void onEnable(){}
    public Server getServer(){ return server; }
    public String getName(){ return name; }
    public Logger getLogger(){ return Logger.getLogger(name); }

    public void saveDefaultConfig(){}

    /**
     * Rereads the bundled config.yml on each call, where Paper loads it once and caches it.
     */
    public FileConfiguration getConfig(){
        Map<String, Object> values = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
        return new FileConfiguration(values);
    }
}

// Paper API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginmanager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private long now;

    public PluginManager getPluginManager(){ return pluginmanager; }
    public Messenger getMessenger(){ return messenger; }

    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
        return plugin;
    }

    public void schedule(BukkitRunnable task, long delay, long period){ tasks.put(task, new long[]{now + Math.max(delay, 1), Math.max(period, 1)}); }

    /**
     * Time moves only when this is called, whereas a real server ticks by itself.
     */
    public void tick(int ticks){
        for(int i = 0; i < ticks; i++){
            now++;
            for(BukkitRunnable task : List.copyOf(tasks.keySet())){
                long[] timing = tasks.get(task);
                if(!task.isCancelled() && timing[0] == now){
                    task.run();
                    timing[0] += timing[1];
                }
                if(task.isCancelled()){
                    tasks.remove(task);
                }
            }
        }
    }
}

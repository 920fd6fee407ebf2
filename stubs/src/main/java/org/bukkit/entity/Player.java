// Paper API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends LivingEntity {
    private final List<byte[]> messages = new ArrayList<>();

    public Player(Location location){ super(location); }
    public boolean isOnline(){ return isValid(); }

    public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message){
        if(!plugin.getServer().getMessenger().isOutgoingChannelRegistered(plugin, channel)){
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        // Kept for getPluginMessages rather than sent to a proxy.
        messages.add(message.clone());
    }

    public List<byte[]> getPluginMessages(){ return messages; }
}

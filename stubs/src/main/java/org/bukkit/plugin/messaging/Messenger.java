// Paper API stand-in.
package org.bukkit.plugin.messaging;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
    private final Set<List<Object>> outgoing = new HashSet<>();

    /**
     * Accepts any channel string, whereas Bukkit's messenger rejects malformed channel names.
     */
    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel){ outgoing.add(List.of(plugin, channel)); }
    public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel){ return outgoing.contains(List.of(plugin, channel)); }
}

// Paper API stand-in.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, String> values = new HashMap<>();

    /**
     * The type is ignored; only strings are stored.
     */
    public String get(NamespacedKey key, PersistentDataType type){ return values.get(key); }
    public void set(NamespacedKey key, PersistentDataType type, String value){ values.put(key, value); }

    public PersistentDataContainer clone(){
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values.putAll(values);
        return copy;
    }
}

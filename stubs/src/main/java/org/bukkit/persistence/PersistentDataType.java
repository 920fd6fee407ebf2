// Paper API stand-in.
package org.bukkit.persistence;

/**
 * A bare marker object, unlike Bukkit's generic interface with primitive and complex types.
 */
public class PersistentDataType {
    public static final PersistentDataType STRING = new PersistentDataType();
}

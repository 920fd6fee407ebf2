// Paper API stand-in.
package org.bukkit;

/**
 * Only three of Bukkit's colour and format codes exist in this stub.
 */
public enum ChatColor {
    LIGHT_PURPLE('d'), BOLD('l'), MAGIC('k');

    private final char code;

    ChatColor(char code){ this.code = code; }

    @Override
    public String toString(){ return "\u00a7" + code; }
}

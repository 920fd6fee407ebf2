// Paper API stand-in.
package org.bukkit;

/**
 * This stub has just nine materials; Bukkit's enum has many more.
 */
public enum Material {
    AIR, STONE, LODESTONE, DIAMOND_BLOCK, NETHERITE_BLOCK, DRAGON_EGG, COMPASS, NETHER_STAR, NETHERITE_INGOT
}

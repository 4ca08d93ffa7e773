// Bukkit API stand-in.
package org.bukkit;

/**
 * Omits Bukkit's formatting constants and RESET.
 */
public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    @Override
    public String toString() {
        return "§" + Integer.toHexString(ordinal());
    }
}

// Stand-in (see README).
package org.bukkit;

public enum Material {
    AIR, STONE, PLAYER_HEAD, BEACON, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE,
    BOOK, EXPERIENCE_BOTTLE, COMPASS, CLOCK, ARROW;

    /**
     * Fixed at 64 here, while Bukkit's limit varies by material.
     */
    public int getMaxStackSize() { return 64; }

    public static Material matchMaterial(String name) {
        try { return valueOf(name.toUpperCase()); }
        catch (RuntimeException e) { return null; }
    }
}

// Stand-in (see README).
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GRAY('7');

    private final char _code;

    ChatColor(char code) { _code = code; }

    @Override
    public String toString() { return "\u00a7" + _code; }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(altColorChar + "(?=[0-9a-fA-Fk-oK-OrR])", "\u00a7");
    }

    /**
     * Unlike Bukkit, the §x hex prefix is not stripped.
     */
    public static String stripColor(String input) { return input == null ? null : input.replaceAll("\u00a7[0-9a-fA-Fk-oK-OrR]", ""); }
}

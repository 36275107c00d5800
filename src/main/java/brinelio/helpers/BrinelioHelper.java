/*
 * Makes brinelio items and reads them back from lore. GetBrinelioItemStack writes level, radius
 * and duration lines, plus an owner line when a name is given; the readers check the material and
 * a lore line's configured prefix, then take the text after it. An item counts as a brinelio only
 * if its first lore line starts with the level prefix, so changing those prefixes makes earlier
 * items unreadable.
 */
package brinelio.helpers;

import brinelio.Main;
import brinelio.data.MaterialKey;
import brinelio.functionality.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

// A brinelio item's lore: level, radius, duration and maybe owner
public class BrinelioHelper {
    private final Main _plugin;

    public BrinelioHelper(Main plugin) {
        _plugin = plugin;
    }

    // playerName is the owner, or null
    public ItemStack GetBrinelioItemStack(int level, String playerName) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        // %level% and %price% are filled in the name even for placed or returned items.
        String name = config.GetGuiItemName("brinelioInShop", true).replace("%level%", Integer.toString(level)).replace("%price%", Double.toString(config.GetPrice(level)));
        ArrayList<String> lore = new ArrayList<>(List.of(config.GetGuiItemName("level", true) + level,
                config.GetGuiItemName("radius", true) + config.GetRadius(level), config.GetGuiItemName("duration", true) + config.GetDuration(level)));
        // The owner line is index 3, which GetOwner reads.
        if (playerName != null) lore.add(config.GetGuiItemName("owner", true) + playerName);
        ItemStack item = _plugin.GetNamedItemStack(config.GetMaterial(MaterialKey.BRINELIO), name);
        return _plugin.AddLoreToItemStack(item, lore.toArray(new String[0]));
    }

    // A lore line after its prefix, or null
    private String _loreValue(ItemStack item, int line, String key) {
        if (item == null || item.getType() != _plugin.CONFIGMANAGER.GetMaterial(MaterialKey.BRINELIO) || item.getItemMeta() == null) return null;
        List<String> lore = item.getItemMeta().getLore();
        String prefix = _plugin.CONFIGMANAGER.GetGuiItemName(key, true);
        // e.g. prefix "Level: " and line "Level: 2" give "2".
        if (lore == null || lore.size() <= line || !lore.get(line).startsWith(prefix)) return null;
        return lore.get(line).substring(prefix.length());
    }

    public boolean IsBrinelioItem(ItemStack item) { return _loreValue(item, 0, "level") != null; }

    /**
     * Throws if the item is no brinelio item or the text is no integer, so callers check
     * IsBrinelioItem first.
     */
    public int GetLevel(ItemStack item) { return Integer.parseInt(_loreValue(item, 0, "level")); }

    public String GetOwner(ItemStack item) { return _loreValue(item, 3, "owner"); }
}

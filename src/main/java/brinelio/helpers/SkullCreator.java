/*
 * Makes a player-head item for a named player by setting the head's skull meta owner to the
 * offline player found under that name, then writing the meta back onto the stack.
 */
package brinelio.helpers;

import brinelio.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullCreator {
    private final Main _plugin;

    public SkullCreator(Main plugin) {
        _plugin = plugin;
    }

    public ItemStack GetPlayerHead(String playerName) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwningPlayer(Bukkit.getOfflinePlayer(playerName));
        head.setItemMeta(meta);
        return head;
    }
}

/*
 * Turns placing a brinelio item into an active brinelio. After checking the paused state, the
 * place permission for the item's level and the forbidden-world list, it registers a new Brinelio
 * at the placed block with the placer as owner, the level's configured duration as remaining time
 * and no users.
 */
package brinelio.events;

import brinelio.Main;
import brinelio.data.State;
import brinelio.functionality.Brinelio;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEH implements Listener {
    private final Main _plugin;

    public BlockPlaceEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnBlockPlace(BlockPlaceEvent e) {
        ItemStack item = e.getItemInHand();
        if (!_plugin.FLYBLOCKHELPER.IsBrinelioItem(item)) return;
        Player p = e.getPlayer();
        Block block = e.getBlockPlaced();
        int level = _plugin.FLYBLOCKHELPER.GetLevel(item);

        // Checks run in order and only the first failure is reported, so a paused plugin answers
        // pluginPaused even to a player without permission.
        String refusal = null;
        if (_plugin.CONFIGMANAGER.GetState() == State.PAUSED) refusal = "pluginPaused";
        else if (!_plugin.PERMISSIONCHECKER.HasPlacePermission(p, level)) refusal = "noPlacePerm";
        else if (_plugin.CONFIGMANAGER.IsWorldForbidden(block.getWorld().getName())) refusal = "forbiddenWorld";
        if (refusal != null) {
            e.setCancelled(true);
            p.sendMessage(_plugin.CONFIGMANAGER.GetMessage(refusal));
            return;
        }

        String owner = _plugin.FLYBLOCKHELPER.GetOwner(item);
        if (owner != null && !owner.equals(p.getName()))
            p.sendMessage(_plugin.CONFIGMANAGER.GetMessage("ownershipTransferred").replace("%user%", owner));
        int duration = _plugin.CONFIGMANAGER.GetDuration(level);
        _plugin.FLYBLOCKMANAGER.AddActiveBrinelio(new Brinelio(_plugin, block.getLocation(), p.getName(), level, duration, new String[0]));
    }
}

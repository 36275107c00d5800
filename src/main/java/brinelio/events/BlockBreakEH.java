/*
 * Handles breaking a placed brinelio block: the owner, or a player with the break-others
 * permission, who also has inventory room gets the brinelio item back and the brinelio is removed.
 * Otherwise the break is cancelled with a message; blocks without brinelio metadata are ignored.
 */
package brinelio.events;

import brinelio.Main;
import brinelio.data.MessageType;
import brinelio.functionality.Brinelio;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreakEH implements Listener {
    private final Main _plugin;

    public BlockBreakEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnBlockBreak(BlockBreakEvent e) {
        Brinelio brinelio = _plugin.FLYBLOCKMANAGER.GetBrinelio(e.getBlock());
        if (brinelio == null) return;
        Player p = e.getPlayer();
        // The returned item names the brinelio's owner in its lore, not the breaker.
        ItemStack item = _plugin.FLYBLOCKHELPER.GetBrinelioItemStack(brinelio.GetLevel(), brinelio.GetOwner());

        String refusal = null;
        if (!brinelio.GetOwner().equals(p.getName()) && !_plugin.PERMISSIONCHECKER.HasBreakOthersBlocksPermission(p)) refusal = "noPickupPerm";
        else if (!_plugin.CanItemsBeAdded(p.getInventory(), item, 1)) refusal = "inventoryFull";
        if (refusal != null) {
            e.setCancelled(true);
            p.sendMessage(_plugin.CONFIGMANAGER.GetMessage(refusal));
            return;
        }

        // Drops are off because the item goes straight into the inventory; RemoveActiveBrinelio
        // then clears the block and calls DisableFlying for owner and users with Destroyed.
        e.setDropItems(false);
        p.getInventory().addItem(item);
        _plugin.FLYBLOCKMANAGER.RemoveActiveBrinelio(brinelio, MessageType.Destroyed);
    }
}

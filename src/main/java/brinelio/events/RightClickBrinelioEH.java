/*
 * Right-clicking a brinelio block cancels the interaction and opens its right-click GUI for the
 * owner or a listed user; anyone else gets the mustBeOwner message.
 */
package brinelio.events;

import brinelio.Main;
import brinelio.functionality.Brinelio;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RightClickBrinelioEH implements Listener {
    private final Main _plugin;

    public RightClickBrinelioEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnPlayerInteract(PlayerInteractEvent e) {
        // Only block right-clicks matter; blocks without brinelio metadata return at the next
        // check.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock() == null) return;
        Brinelio brinelio = _plugin.FLYBLOCKMANAGER.GetBrinelio(e.getClickedBlock());
        if (brinelio == null) return;
        e.setCancelled(true);
        Player p = e.getPlayer();
        if (_plugin.FLYBLOCKMANAGER.GetActiveFlyblocksAsOwnerOrUser(p).contains(brinelio)) p.openInventory(brinelio.getInventory());
        else p.sendMessage(_plugin.CONFIGMANAGER.GetMessage("mustBeOwner"));
    }
}

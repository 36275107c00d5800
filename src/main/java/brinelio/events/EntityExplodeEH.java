/*
 * Keeps explosions from destroying brinelio blocks by taking every block with brinelio metadata
 * out of the explosion's block list, while the rest still blows up.
 */
package brinelio.events;

import brinelio.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeEH implements Listener {
    private final Main _plugin;

    public EntityExplodeEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnEntityExplode(EntityExplodeEvent e) {
        e.blockList().removeIf(block -> _plugin.FLYBLOCKMANAGER.GetBrinelio(block) != null);
    }
}

/*
 * On join, takes the player's entry out of the disable-flight-on-join map, disables their flight,
 * and unless the stored reason is None sends the matching offline message.
 */
package brinelio.events;

import brinelio.Main;
import brinelio.data.MessageType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinEH implements Listener {
    private final Main _plugin;

    public PlayerJoinEH(Main plugin) {
        _plugin = plugin;
    }

    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // remove reads and clears the entry together, so the message is sent only once.
        MessageType messageType = _plugin.FLYBLOCKMANAGER.GetDisableFlightOnJoinList().remove(p.getName());
        if (messageType == null) return;
        _plugin.DisableFlying(p, true, false, MessageType.None);
        // expiredOffline, destroyedOffline, clearedOffline or pausedOffline
        if (messageType != MessageType.None) p.sendMessage(_plugin.CONFIGMANAGER.GetMessage(messageType.name().toLowerCase() + "Offline"));
    }
}

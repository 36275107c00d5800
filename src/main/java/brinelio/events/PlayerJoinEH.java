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

    // A player whose brinelio ended while offline loses flight and is told why
    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        MessageType messageType = _plugin.FLYBLOCKMANAGER.GetDisableFlightOnJoinList().remove(p.getName());
        if (messageType == null) return;
        _plugin.DisableFlying(p, true, false, MessageType.None);
        String messageKey = switch (messageType) {
            case Expired -> "expiredOffline";
            case Destroyed -> "destroyedOffline";
            case Cleared -> "clearedOffline";
            case Paused -> "pausedOffline";
            case None -> null;
        };
        if (messageKey != null) p.sendMessage(_plugin.CONFIGMANAGER.GetMessage(messageKey));
    }
}

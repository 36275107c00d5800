/*
 * Keeps the active brinelios and ties each to its block through metadata named brinelio, so block
 * events find it with GetBrinelio. Two scheduled runs drive it: one counts remaining time down and
 * removes expired brinelios, the other grants or takes flight by range. Removal clears the
 * metadata, sets the block to air and calls DisableFlying for owner and each user. It also holds a
 * short-lived fall damage exclusion set and the names whose flight must be disabled on next join,
 * which ConfigManager loads and saves.
 */
package brinelio.functionality;

import brinelio.Main;
import brinelio.data.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class BrinelioManager {
    private final Main _plugin;
    /**
     * Returned directly by GetActiveFlyblocks, so callers share this list.
     */
    private final ArrayList<Brinelio> _activeFlyblocks = new ArrayList<>();
    private final HashSet<String> _excludedFromFallDamage = new HashSet<>();
    /**
     * Not final because ConfigManager.Load swaps in the map read from data.yml.
     */
    private HashMap<String, MessageType> _disableFlightOnJoinList = new HashMap<>();

    public BrinelioManager(Main plugin) {
        _plugin = plugin;
    }

    public ArrayList<Brinelio> GetActiveFlyblocks() { return _activeFlyblocks; }

    // Those the player owns
    public ArrayList<Brinelio> GetActiveFlyblocks(Player player) {
        // Filtering a copy leaves the active list untouched.
        ArrayList<Brinelio> owned = new ArrayList<>(_activeFlyblocks);
        owned.removeIf(brinelio -> !brinelio.GetOwner().equals(player.getName()));
        return owned;
    }

    public ArrayList<Brinelio> GetActiveFlyblocksAsOwnerOrUser(Player player) {
        ArrayList<Brinelio> flyblocks = new ArrayList<>(_activeFlyblocks);
        // The owner is matched by name, users by exact entry in the users array.
        flyblocks.removeIf(brinelio -> !brinelio.GetOwner().equals(player.getName()) && !Arrays.asList(brinelio.GetUsers()).contains(player.getName()));
        return flyblocks;
    }

    public boolean HasActiveBrinelio(Player player) { return !GetActiveFlyblocks(player).isEmpty(); }

    public void AddActiveBrinelio(Brinelio brinelio) {
        _activeFlyblocks.add(brinelio);
        // The metadata lets GetBrinelio find this object from the block alone.
        brinelio.GetLocation().getBlock().setMetadata("brinelio", new FixedMetadataValue(_plugin, brinelio));
    }

    public Brinelio GetBrinelio(Block block) {
        MetadataValue metadataValue = _plugin.GetMetaDataEntry(block.getMetadata("brinelio"));
        return metadataValue == null ? null : (Brinelio) metadataValue.value();
    }

    public void RemoveActiveBrinelio(Brinelio brinelio, MessageType messageType) {
        _activeFlyblocks.remove(brinelio);
        Block block = brinelio.GetLocation().getBlock();
        block.removeMetadata("brinelio", _plugin);
        block.setType(Material.AIR);
        _plugin.DisableFlying(brinelio.GetOwner(), false, true, messageType);
        for (String user : brinelio.GetUsers()) _plugin.DisableFlying(user, false, true, messageType);
    }

    public void ClearActiveFlyblocks(MessageType messageType) {
        // Iterates a copy because RemoveActiveBrinelio removes from the list during the loop.
        for (Brinelio brinelio : new ArrayList<>(_activeFlyblocks)) RemoveActiveBrinelio(brinelio, messageType);
    }

    public void ClearActiveFlyblocks(String playerName) {
        for (Brinelio brinelio : new ArrayList<>(_activeFlyblocks))
            if (brinelio.GetOwner().equals(playerName)) RemoveActiveBrinelio(brinelio, MessageType.Cleared);
    }

    // Runs every 5 seconds
    public void UpdateFlyblocksRunnable() {
        for (Brinelio brinelio : new ArrayList<>(_activeFlyblocks)) {
            // Must match the schedule's period; e.g. 12 seconds left goes to 7, then 2, then -3,
            // and the brinelio is removed on the third run.
            brinelio.DecreaseRemainingTime(5);
            if (brinelio.GetRemainingTime() <= 0) RemoveActiveBrinelio(brinelio, MessageType.Expired);
        }
    }

    // Flight in range of an own or shared brinelio only
    public void DistanceCheckRunnable() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            ArrayList<Brinelio> flyblocks = GetActiveFlyblocksAsOwnerOrUser(player);
            // Players with no own or shared brinelio are skipped, leaving their flight to other
            // sources.
            if (flyblocks.isEmpty()) continue;
            if (flyblocks.stream().anyMatch(brinelio -> brinelio.PlayerIsInRange(player))) _plugin.EnableFlying(player);
            else if (player.getAllowFlight()) _plugin.DisableFlying(player, false, true, MessageType.None);
        }
    }

    public void TemporaryExcludeFallDamage(Player player) {
        _excludedFromFallDamage.add(player.getName());
        // 200 ticks is 10 seconds at 20 ticks per second; a second call within that time adds
        // nothing, and the earlier task still removes the name.
        Bukkit.getScheduler().runTaskLater(_plugin, () -> _excludedFromFallDamage.remove(player.getName()), 200);
    }

    public boolean IsExcludedFromFallDamage(Player player) { return _excludedFromFallDamage.contains(player.getName()); }

    /**
     * A later entry for the same name replaces the earlier reason.
     */
    public void AddToDisableFlightOnLogin(String playerName, MessageType messageType) { _disableFlightOnJoinList.put(playerName, messageType); }

    public HashMap<String, MessageType> GetDisableFlightOnJoinList() { return _disableFlightOnJoinList; }

    public void SetDisableFlightOnJoinList(HashMap<String, MessageType> disableFlightOnJoinList) { _disableFlightOnJoinList = disableFlightOnJoinList; }
}

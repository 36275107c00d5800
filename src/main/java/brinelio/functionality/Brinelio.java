/*
 * Holds one placed brinelio: its block location, owner name, level, seconds left and the names of
 * added users. BrinelioManager keeps instances in its list and in block metadata, counts their
 * time down and asks PlayerIsInRange; the GUIs use it as holder so clicks find it again.
 */
package brinelio.functionality;

import brinelio.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

// As InventoryHolder it tells which brinelio a GUI shows
public class Brinelio implements InventoryHolder {
    private final Main _plugin;
    private final Location _location;
    private final String _owner;
    private final int _level;
    /**
     * Seconds, lowered by 5 on each update run; the brinelio is removed once this reaches 0 or
     * less.
     */
    private int _remainingTime;
    private String[] _users;

    public Brinelio(Main plugin, Location location, String owner, int level, int remainingTime, String[] users) {
        _plugin = plugin;
        _location = location;
        _owner = owner;
        _level = level;
        _remainingTime = remainingTime;
        _users = users;
    }

    public Location GetLocation() { return _location; }

    public String GetOwner() { return _owner; }

    public int GetLevel() { return _level; }

    public String[] GetUsers() { return _users; }

    public void AddUser(String user) { _users = _plugin.AddElementToArray(_users, user); }

    public void RemoveUser(String user) { _users = _plugin.RemoveElementFromArray(_users, user); }

    public int GetRemainingTime() { return _remainingTime; }

    public void DecreaseRemainingTime(int seconds) { _remainingTime -= seconds; }

    /**
     * A player in another world is never in range; the radius is read from the level's config on
     * each call and passed to IsInXZRange.
     */
    public boolean PlayerIsInRange(Player player) {
        return _location.getWorld().equals(player.getWorld())
                && _plugin.IsInXZRange(_location, player.getLocation(), _plugin.CONFIGMANAGER.GetRadius(_level));
    }

    /**
     * Builds a fresh right-click GUI on each call, so it shows the current remaining time and
     * users.
     */
    @Override
    public Inventory getInventory() { return _plugin.USERINTERFACES.GetRightClickGUI(this); }
}

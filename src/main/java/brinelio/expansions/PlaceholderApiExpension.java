/*
 * Registers a PlaceholderAPI expansion with identifier brinelio. Register must be called before
 * any request, since getVersion and onRequest read the plugin field it sets.
 */
package brinelio.expansions;

import brinelio.Main;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

// %brinelio_active%: the number of active brinelios the player owns
public class PlaceholderApiExpension extends PlaceholderExpansion {
    private Main _plugin;

    public void Register(Main plugin) {
        _plugin = plugin;
        register();
    }

    @Override
    public String getIdentifier() { return "brinelio"; }

    @Override
    public String getAuthor() { return "Brinelio developers"; }

    @Override
    public String getVersion() { return _plugin.getDescription().getVersion(); }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        if (player == null || !params.equals("active")) return null;
        // Counts active brinelios whose owner name matches; being a user does not count.
        return Long.toString(_plugin.FLYBLOCKMANAGER.GetActiveFlyblocks().stream().filter(brinelio -> brinelio.GetOwner().equals(player.getName())).count());
    }
}

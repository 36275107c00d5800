package brinelio.helpers;

import brinelio.Main;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class PermissionChecker
{
    private Main _plugin;
    private PluginManager _pluginManager;

    public PermissionChecker(Main plugin)
    {
        _plugin = plugin;
        _pluginManager = _plugin.getServer().getPluginManager();
    }

    // Returns if a player can break other people's blocks
    public boolean HasBreakOthersBlocksPermission(Player player)
    {
        // brinelio.all grants every check in this class.
        return player.hasPermission("brinelio.all") || player.hasPermission("brinelio.breakOthersBlocks");
    }

    // Returns if a player can clear flyblocks
    public boolean HasClearPermission(Player player)
    {
        return player.hasPermission("brinelio.all") || player.hasPermission("brinelio.clear");
    }

    // Returns if a player can give Flyblocks
    public boolean HasGivePermission(Player player)
    {
        return player.hasPermission("brinelio.all") || player.hasPermission("brinelio.give");
    }

    // Returns if a player can open the Brinelio shop
    public boolean HasShopPermission(Player player)
    {
        return player.hasPermission("brinelio.all") || player.hasPermission("brinelio.buyAll") ||
                player.hasPermission("brinelio.shop") || _getPlayersPermissionLevel(player, "brinelio.buy") >= 1;
    }

    // Verifies if a player can place flyblocks with a specific level
    public boolean HasPlacePermission(Player player, int level)
    {
        if (player.hasPermission("brinelio.all") || player.hasPermission("brinelio.placeAll")) return true;
        
        // Without placeAll, the player's highest numbered place permission must reach the
        // brinelio's level.
        return _getPlayersPermissionLevel(player, "brinelio.place") >= level;
    }

    // Verifies if a player can buy brinelio with a specific level
    public boolean HasBuyPermission(Player player, int level)
    {
        if (player.hasPermission("brinelio.all") || player.hasPermission("brinelio.buyAll")) return true;

        return _getPlayersPermissionLevel(player, "brinelio.buy") >= level;
    }

    // Returns if a sender has reload permission
    public boolean HasReloadPermission(CommandSender sender)
    {
        return sender.hasPermission("brinelio.all") || sender.hasPermission("brinelio.reload");
    }

    // Returns if a sender has pause/resume permission
    public boolean HasPauseResumePermission(CommandSender sender)
    {
        return sender.hasPermission("brinelio.all") || sender.hasPermission("brinelio.pause");
    }

    // Returns if a user can add users to another players brinelio
    public boolean HasAddPermission(Player player, int level)
    {
        boolean addPermissionRequired = this._plugin.CONFIGMANAGER.GetAddPermissionRequired();

        // When the config does not require the add permission, every player passes.
        if (player.hasPermission("brinelio.all") || !addPermissionRequired) return true;

        return _getPlayersPermissionLevel(player, "brinelio.add") >= level;
    }

    // Returns if the player is exempt from paying when buying an item
    public boolean HasNoPayPermission(Player player)
    {
        return player.hasPermission("brinelio.noPay") || player.hasPermission("brinelio.all");
    }

    // Gets the highest level of permission that a player is assigned
    private int _getPlayersPermissionLevel(Player player, String permission)
    {
        // AtomicInteger serves as a mutable holder that the lambda below can update.
        AtomicInteger highestLevel = new AtomicInteger();

        // Only permissions registered with the plugin manager are considered, so unregistered
        // level nodes are never found.
        _pluginManager.getPermissions()
                .stream()
                .filter(p -> p.getName().startsWith(permission))
                .forEach(p ->
                {
                    if (player.hasPermission(p))
                    {
                        // Only the last character is read as the level, so levels range from 0 to
                        // 9. Example: brinelio.place3 gives 3.
                        String levelAsString = p.getName().substring(p.getName().length() - 1);

                        try
                        {
                            int level = Integer.parseInt(levelAsString);

                            if (level > highestLevel.get())
                            {
                                highestLevel.set(level);
                            }
                        }
                        catch (Exception ignored) {}
                    }
                });

        // Returns 0 when the player holds no numbered permission for this prefix.
        return highestLevel.get();
    }
}

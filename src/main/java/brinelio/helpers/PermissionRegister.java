/*
 * Registers numbered permissions with the plugin manager: brinelio.place, brinelio.buy and
 * brinelio.add, each suffixed 1 to 9, so 27 in all, from brinelio.place1 to brinelio.add9.
 */
package brinelio.helpers;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;

public class PermissionRegister {
    // The levels that PermissionChecker looks for
    public static void RegisterPermissions() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        for (String permission : new String[]{"brinelio.place", "brinelio.buy", "brinelio.add"})
            for (int level = 1; level <= 9; level++) pluginManager.addPermission(new Permission(permission + level));
    }
}

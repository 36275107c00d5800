package brinelio.helpers;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;

public class PermissionRegister {
    // Registers brinelio.place1-9, buy1-9 and add1-9, the levels that PermissionChecker looks for
    public static void RegisterPermissions() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        for (String permission : new String[]{"brinelio.place", "brinelio.buy", "brinelio.add"})
            for (int level = 1; level <= 9; level++) pluginManager.addPermission(new Permission(permission + level));
    }
}

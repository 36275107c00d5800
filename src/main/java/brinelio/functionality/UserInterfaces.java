/*
 * Builds the three nine-slot GUIs: the shop, and the right-click and users GUIs of one brinelio.
 * The brinelio GUIs use the Brinelio as holder, which InventoryClickEH reads to act on it, and it
 * compares its slots with the constants here. Items take their material from the materials config
 * and their names and lore from guiItemNames.
 */
package brinelio.functionality;

import brinelio.Main;
import brinelio.data.MaterialKey;

import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UserInterfaces {
    /**
     * Slots 7 and 8 of the right-click and users GUIs; 8 also bounds the user slot loop.
     */
    public static final int USERS_SLOT = 7, GO_BACK_SLOT = 8;
    private final Main _plugin;

    public UserInterfaces(Main plugin) {
        _plugin = plugin;
    }

    private ItemStack _item(MaterialKey materialKey, String name, String... lore) {
        ItemStack item = _plugin.GetNamedItemStack(_plugin.CONFIGMANAGER.GetMaterial(materialKey), name);
        return _plugin.AddLoreToItemStack(item, lore);
    }

    private Inventory _fill(Inventory gui) {
        for (int slot = 0; slot < gui.getSize(); slot++)
            if (gui.getItem(slot) == null) gui.setItem(slot, _item(MaterialKey.GUI_FILLER, _plugin.CONFIGMANAGER.GetGuiItemName("fillerSlot", true)));
        return gui;
    }

    // Slot i sells level i + 1
    public Inventory GetShopGUI() {
        // Holder null: InventoryClickEH knows the shop by title alone.
        Inventory gui = Bukkit.createInventory(null, 9, _plugin.CONFIGMANAGER.GetGuiName("shopGUI"));
        // At most 9 levels fit, and the items carry no owner line.
        for (int level = 1; level <= Math.min(9, _plugin.CONFIGMANAGER.GetLevelsToSell()); level++)
            gui.setItem(level - 1, _plugin.FLYBLOCKHELPER.GetBrinelioItemStack(level, null));
        return _fill(gui);
    }

    public Inventory GetRightClickGUI(Brinelio brinelio) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        Inventory gui = Bukkit.createInventory(brinelio, 9, config.GetGuiName("rightClickGUI"));
        int level = brinelio.GetLevel();
        // Slots 1, 3 and 5 show level, radius and seconds left, each value appended after its
        // name.
        gui.setItem(1, _item(MaterialKey.INFO_GUI_LEVEL, config.GetGuiItemName("level", true) + level));
        gui.setItem(3, _item(MaterialKey.INFO_GUI_RADIUS, config.GetGuiItemName("radius", true) + config.GetRadius(level)));
        gui.setItem(5, _item(MaterialKey.INFO_GUI_DURATION, config.GetGuiItemName("duration", true) + brinelio.GetRemainingTime()));
        // Lore is the usersLore header followed by what AddNoUsersIfNeeded returns for the users.
        String[] lore = Stream.concat(Stream.of(config.GetGuiItemName("usersLore", true)), Stream.of(_plugin.AddNoUsersIfNeeded(brinelio.GetUsers()))).toArray(String[]::new);
        gui.setItem(USERS_SLOT, _item(MaterialKey.INFO_GUI_USER_MENU, config.GetGuiItemName("users", true), lore));
        return _fill(gui);
    }

    // Users, then available and not available slots
    public Inventory GetUsersGUI(Brinelio brinelio) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        Inventory gui = Bukkit.createInventory(brinelio, 9, config.GetGuiName("usersGUI"));
        String[] users = brinelio.GetUsers();
        int maxUsers = config.GetMaxUsers(brinelio.GetLevel());
        // With 2 users and max 4, slots 0 and 1 are heads, 2 and 3 available, 4 to 7 not
        // available; nothing past slot 7 is shown.
        for (int slot = 0; slot < GO_BACK_SLOT; slot++) {
            if (slot < users.length) {
                ItemStack head = _plugin.GetNamedItemStack(_plugin.SKULLCREATOR.GetPlayerHead(users[slot]), config.GetGuiItemName("userChatColor", true) + users[slot]);
                gui.setItem(slot, _plugin.AddLoreToItemStack(head, new String[]{config.GetGuiItemName("userLore1", true), config.GetGuiItemName("userLore2", true)}));
            }
            else if (slot < maxUsers)
                gui.setItem(slot, _item(MaterialKey.USER_MENU_GUI_AVAILABLE_SLOT, config.GetGuiItemName("availableSlot", true), config.GetGuiItemName("availableSlotLore", true)));
            else
                gui.setItem(slot, _item(MaterialKey.USER_MENU_GUI_NOT_AVAILABLE_SLOT, config.GetGuiItemName("notAvailableSlot", true), config.GetGuiItemName("notAvailableSlotLore", true)));
        }
        gui.setItem(GO_BACK_SLOT, _item(MaterialKey.GUI_GO_BACK, config.GetGuiItemName("goBack", true)));
        // Every slot is set, so no filler is needed.
        return gui;
    }
}

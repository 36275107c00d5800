/*
 * Routes clicks in the shop, right-click and users GUIs, told apart by their configured titles.
 * Shop slot n buys level n + 1, paid through the economy unless the player has the no-pay
 * permission. In the two brinelio GUIs the inventory holder is the Brinelio shown: the users slot
 * of the right-click GUI opens its users GUI, and the users GUI removes listed users, goes back,
 * or starts a chat Conversation whose AddUserPrompt adds a player and reopens the users GUI.
 */
package brinelio.events;

import brinelio.Main;
import brinelio.data.MessageType;
import brinelio.functionality.Brinelio;
import brinelio.functionality.ConfigManager;
import brinelio.functionality.UserInterfaces;

import java.util.Arrays;

import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEH implements Listener {
    private final Main _plugin;

    public InventoryClickEH(Main plugin) {
        _plugin = plugin;
    }

    // Clicks in the three GUIs take no item out
    @EventHandler
    public void OnInventoryClick(InventoryClickEvent e) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        String title = e.getView().getTitle();
        boolean isShop = title.equals(config.GetGuiName("shopGUI"));
        boolean isRightClickGUI = title.equals(config.GetGuiName("rightClickGUI"));
        // Only titles matching a configured GUI name reach the cancel below; all other inventories
        // are left alone.
        if (!isShop && !isRightClickGUI && !title.equals(config.GetGuiName("usersGUI"))) return;
        e.setCancelled(true);

        int slot = e.getRawSlot();
        // Negative raw slots and those past the top inventory's size lie outside the GUI and are
        // ignored, though the click stays cancelled.
        if (slot < 0 || slot >= e.getInventory().getSize() || !(e.getWhoClicked() instanceof Player p)) return;
        // slot + 1 maps slot 0 to level 1, e.g. slot 2 buys level 3.
        if (isShop) _buy(p, slot + 1);
        else if (e.getInventory().getHolder() instanceof Brinelio brinelio) {
            if (!isRightClickGUI) _usersGUIClick(p, brinelio, slot);
            else if (slot == UserInterfaces.USERS_SLOT) p.openInventory(_plugin.USERINTERFACES.GetUsersGUI(brinelio));
        }
    }

    private void _buy(Player p, int level) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        // Filler slots beyond the configured level count give a level above GetLevelsToSell and do
        // nothing.
        if (level > config.GetLevelsToSell()) return;
        double price = config.GetPrice(level);
        boolean pays = !_plugin.PERMISSIONCHECKER.HasNoPayPermission(p);
        // The bought item carries the buyer as owner in its lore.
        ItemStack item = _plugin.FLYBLOCKHELPER.GetBrinelioItemStack(level, p.getName());

        // Permission comes before money and inventory room; nothing is withdrawn or given until
        // all three pass.
        String refusal = null;
        if (!_plugin.PERMISSIONCHECKER.HasBuyPermission(p, level)) refusal = "noBuyPerm";
        else if (pays && !_plugin.econ.has(p, price)) refusal = "notEnoughMoney";
        else if (!_plugin.CanItemsBeAdded(p.getInventory(), item, 1)) refusal = "inventoryFull";
        if (refusal != null) {
            p.sendMessage(config.GetMessage(refusal));
            return;
        }

        if (pays) _plugin.econ.withdrawPlayer(p, price);
        p.getInventory().addItem(item);
        p.sendMessage(config.GetMessage("brinelioBought").replace("%level%", Integer.toString(level)).replace("%price%", Double.toString(price)));
    }

    private void _usersGUIClick(Player p, Brinelio brinelio, int slot) {
        ConfigManager config = _plugin.CONFIGMANAGER;
        String[] users = brinelio.GetUsers();
        boolean isOwner = brinelio.GetOwner().equals(p.getName());

        // Slot 8 reopens the right-click GUI through the holder's getInventory.
        if (slot == UserInterfaces.GO_BACK_SLOT) p.openInventory(brinelio.getInventory());
        else if (slot < users.length) {
            String user = users[slot];
            if (!isOwner && !user.equals(p.getName())) {
                p.sendMessage(config.GetMessage("canOnlyRemoveSelf"));
                return;
            }
            brinelio.RemoveUser(user);
            p.sendMessage(config.GetMessage("userRemoved").replace("%user%", user));
            _plugin.DisableFlying(user, false, true, MessageType.None);
            // The GUI is rebuilt so the remaining users move down one slot.
            p.openInventory(_plugin.USERINTERFACES.GetUsersGUI(brinelio));
        }
        else if (slot < config.GetMaxUsers(brinelio.GetLevel())) {
            if (!isOwner) p.sendMessage(config.GetMessage("mustBeOwner"));
            else if (!_plugin.PERMISSIONCHECKER.HasAddPermission(p, brinelio.GetLevel())) p.sendMessage(config.GetMessage("noAddPerm"));
            else {
                // Closing the inventory lets the player type the name in chat.
                p.closeInventory();
                new Conversation(_plugin, p, new AddUserPrompt(brinelio)).begin();
            }
        }
    }

    // Asks the owner for the player to add
    private class AddUserPrompt extends StringPrompt {
        private final Brinelio _brinelio;

        private AddUserPrompt(Brinelio brinelio) {
            _brinelio = brinelio;
        }

        @Override
        public String getPromptText(ConversationContext context) {
            return _plugin.CONFIGMANAGER.GetMessage("addPlayerPrefix") + _plugin.CONFIGMANAGER.GetMessage("addPlayerPrompt");
        }

        @Override
        public Prompt acceptInput(ConversationContext context, String input) {
            // The conversation was begun for the clicking Player, so the cast holds.
            Player owner = (Player) context.getForWhom();
            String refusal = null;
            // Input is compared exactly, case included, with the owner's name and the stored
            // users.
            if (input.equals(owner.getName())) refusal = "cantAddYourself";
            else if (!_plugin.IsPlayerOnlineByName(input)) refusal = "playerMustBeOnline";
            else if (Arrays.asList(_brinelio.GetUsers()).contains(input)) refusal = "userAlreadyAdded";
            // A refusal may show the typed name through %user%; either way the users GUI is
            // reopened and the conversation ends.
            if (refusal != null) owner.sendMessage(_plugin.CONFIGMANAGER.GetMessage(refusal).replace("%user%", input));
            else _brinelio.AddUser(input);
            owner.openInventory(_plugin.USERINTERFACES.GetUsersGUI(_brinelio));
            return Prompt.END_OF_CONVERSATION;
        }
    }
}

/*
 * Executes the /brinelio command. onCommand matches the first argument against fixed subcommand
 * names and hands off to one private handler; with no arguments it opens the shop. Each handler
 * checks permission or sender type through PERMISSIONCHECKER, reads its reply text from
 * CONFIGMANAGER and returns true, so Bukkit never prints the usage line after a handled
 * subcommand. Pause and resume move flyblocks between FLYBLOCKMANAGER and saved config and must
 * keep the run state consistent with that move. The give path validates all arguments through
 * helper methods before parsing them again.
 */
package brinelio.commands;

import brinelio.Main;
import brinelio.data.LogLevel;
import brinelio.data.MaterialKey;
import brinelio.data.MessageType;
import brinelio.data.State;
import brinelio.functionality.Brinelio;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class BrinelioCommand implements CommandExecutor {
    private final Main _PLUGIN;

    public BrinelioCommand(Main plugin) {
        _PLUGIN = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // A bare /brinelio behaves exactly like /brinelio shop.
        if (args.length == 0) return executeOpenShopCommand(commandSender);

        // Matching is case sensitive, so "Reload" falls through to the false return.
        switch (args[0]) {
            case "reload" -> {
                return executeReloadCommand(commandSender);
            }
            case "locations" -> {
                return executeLocationCommand(commandSender);
            }
            case "give" -> {
                return executeGiveCommand(commandSender, args);
            }
            case "clear" -> {
                return executeClearCommand(commandSender, args);
            }
            case "shop" -> {
                return executeOpenShopCommand(commandSender);
            }
            case "pause" -> {
                return executePauseCommand(commandSender);
            }
            case "resume" -> {
                return executeResumeCommand(commandSender);
            }
        }
        // Returning false for an unknown subcommand makes Bukkit send the usage message from the
        // plugin's command description.
        return false;
    }

    /**
     * Restores flyblocks that were saved by a pause. When the state is already RUNNING, it only
     * replies with alreadyResumed.
     */
    private boolean executeResumeCommand(CommandSender sender) {
        if(!_PLUGIN.PERMISSIONCHECKER.HasPauseResumePermission(sender)) {
            String noPermMessage = _PLUGIN.CONFIGMANAGER.GetMessage("noPauseResumePerm");
            sender.sendMessage(noPermMessage);
            return true;
        }

        State currentState = _PLUGIN.CONFIGMANAGER.GetState();
        if(currentState == State.RUNNING) {
            String message = _PLUGIN.CONFIGMANAGER.GetMessage("alreadyResumed");
            sender.sendMessage(message);
            return true;
        }

        // The state is switched before the flyblocks are reloaded from config. Afterwards, every
        // entry marked Paused is dropped from the join list, and entries with other message types
        // stay.
        _PLUGIN.CONFIGMANAGER.SaveState(State.RUNNING);
        _PLUGIN.CONFIGMANAGER.LoadAndValidateActiveFlyblocks(true);
        HashMap<String, MessageType> disableFlightOnJoinList = _PLUGIN.FLYBLOCKMANAGER.GetDisableFlightOnJoinList();
        // removeIf on values() deletes the map entries themselves. The containsValue check only
        // skips that pass when nothing is Paused.
        if(disableFlightOnJoinList.containsValue(MessageType.Paused)) disableFlightOnJoinList.values().removeIf(messageType -> MessageType.Paused.equals(messageType));
        _PLUGIN.FLYBLOCKMANAGER.SetDisableFlightOnJoinList(disableFlightOnJoinList);
        String message = _PLUGIN.CONFIGMANAGER.GetMessage("brinelioUsageResumed");
        sender.sendMessage(message);
        return true;
    }

    /**
     * Saves the active flyblocks first and only then clears them with the Paused message type.
     * Reversing the order would leave resume nothing to reload.
     */
    private boolean executePauseCommand(CommandSender sender) {
        if(!_PLUGIN.PERMISSIONCHECKER.HasPauseResumePermission(sender)) {
            String noPermMessage = _PLUGIN.CONFIGMANAGER.GetMessage("noPauseResumePerm");
            sender.sendMessage(noPermMessage);
            return true;
        }

        State currentState = _PLUGIN.CONFIGMANAGER.GetState();
        if(currentState == State.PAUSED) {
            String message = _PLUGIN.CONFIGMANAGER.GetMessage("alreadyPaused");
            sender.sendMessage(message);
            return true;
        }

        _PLUGIN.CONFIGMANAGER.SaveActiveFlyblocks(_PLUGIN.FLYBLOCKMANAGER.GetActiveFlyblocks());
        _PLUGIN.FLYBLOCKMANAGER.ClearActiveFlyblocks(MessageType.Paused);
        _PLUGIN.CONFIGMANAGER.SaveState(State.PAUSED);
        String message = _PLUGIN.CONFIGMANAGER.GetMessage("brinelioUsagePaused");
        sender.sendMessage(message);
        return true;
    }

    /**
     * Clears the shop-disabled flag before reloading the config, then starts a fresh update check.
     */
    private boolean executeReloadCommand(CommandSender sender) {
        if(!_PLUGIN.PERMISSIONCHECKER.HasReloadPermission(sender)) {
            String noPermMessage = _PLUGIN.CONFIGMANAGER.GetMessage("noReloadPerm");
            sender.sendMessage(noPermMessage);
            return true;
        }
        _PLUGIN.SETTINGS.SetShopDisabled(false);
        _PLUGIN.ReloadConfig();
        _PLUGIN.CONFIGMANAGER.Load(); // reload config
        _PLUGIN.CheckForUpdate();
        // Console senders get only the log line, while players get both the chat message and the
        // log.
        if (sender instanceof Player) sender.sendMessage(ChatColor.GRAY + "Reloaded Brinelio plugin");
        _PLUGIN.Log(LogLevel.INFO, "Reloaded Brinelio plugin");
        return true;
    }

    /**
     * The checks run in a fixed order: player, then shop disabled, then permission. So a player
     * without permission is told the shop is disabled when it is.
     */
    private boolean executeOpenShopCommand(CommandSender sender) {
        if (!_isPlayerCheck(sender)) {
            return true;
        }
        Player p = (Player) sender;
        if(_PLUGIN.SETTINGS.IsShopDisabled()) {
            String shopDisabledMessage = _PLUGIN.CONFIGMANAGER.GetMessage("shopDisabled");
            p.sendMessage(shopDisabledMessage);
            return true;
        }
        if(!_PLUGIN.PERMISSIONCHECKER.HasShopPermission(p)) {
            String noPermMessage = _PLUGIN.CONFIGMANAGER.GetMessage("noShopPerm");
            p.sendMessage(noPermMessage);
            return true;
        }
        // Any exception while building or opening the shop is logged and answered with
        // openShopError instead of reaching the server.
        try {
            Inventory shopGUI = _PLUGIN.USERINTERFACES.GetShopGUI();
            p.openInventory(shopGUI);
        } catch (Exception e) {
            e.printStackTrace();
            _PLUGIN.Log(LogLevel.ERROR, e.getMessage());
            p.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("openShopError"));
            _PLUGIN.Log(LogLevel.ERROR, "Exception occurred when a player tried opening the brinelio shop, contact developer");
        }

        return true;
    }

    /**
     * Only players are checked for clear permission, so the console can always clear.
     */
    private boolean executeClearCommand(CommandSender commandSender, String[] args) {

        if(commandSender instanceof Player p && !_PLUGIN.PERMISSIONCHECKER.HasClearPermission(p)) {
            p.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("noClearPerm"));
            return true;
        }

        if(args.length != 2) {
            _PLUGIN.SendInvalidCommandUsageMessage(commandSender, "/brinelio clear <player>");
            return true;
        }

        String message;
        // "-1" or "all" clears every owner with the Cleared message type. Any other value is
        // passed on as an owner name, and the removedSpecific reply repeats that name, so a name
        // with no flyblocks still gets a confirmation.
        if(args[1].equals("-1") || args[1].equals("all")) {
            _PLUGIN.FLYBLOCKMANAGER.ClearActiveFlyblocks(MessageType.Cleared);
            message = _PLUGIN.CONFIGMANAGER.GetMessage("removedAll");
        }
        else{
            _PLUGIN.FLYBLOCKMANAGER.ClearActiveFlyblocks(args[1]);
            message = _PLUGIN.CONFIGMANAGER.GetMessage("removedSpecific");
            message = message.replace("%user%", args[1]);
        }

        commandSender.sendMessage(message);
        return true;
    }

    private boolean executeGiveCommand(CommandSender sender, String[] args) {

        // Validation runs first, so the Integer.parseInt calls below only see strings that already
        // parsed once.
        if (!_givePermissionIsValid(sender)) return true;
        if (!_giveArgsAreValid(args, sender)) return true;

        String playerName = args[1];
        Player player = Bukkit.getPlayerExact(ChatColor.stripColor(playerName)); // get player object from name
        int level = Integer.parseInt(args[2]);
        int amountToGive = 1; // default to 1 if amount is not given
        if (args.length == 4) amountToGive = Integer.parseInt(args[3]);
        // The amount check accepts zero and negative numbers, so they are raised to 1 here. For
        // example, "give Alex 2 -5" gives one item.
        if (amountToGive < 1) amountToGive = 1;
        ItemStack fb = _PLUGIN.FLYBLOCKHELPER.GetBrinelioItemStack(level, playerName);

        assert player != null;
        if (!_PLUGIN.CanItemsBeAdded(player.getInventory(), fb, amountToGive)) {
            sender.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("notEnoughSpace"));
            return true;
        }

        // positive whole number if player can carry full stacks to give player
        int maxStackSize = _PLUGIN.CONFIGMANAGER.GetMaterial(MaterialKey.BRINELIO).getMaxStackSize();
        // Splits the amount into full stacks plus a remainder. With a max stack size of 64 and 150
        // requested: 150 / 64 = 2 full stacks, 150 − 128 = 22, so two 64-item clones and one stack
        // of 22 are added.
        boolean containsFullStacks = amountToGive >= maxStackSize;

        int amountOfFullStacks = 0;


        // divide flyblocks in full stacks and single amount stacks
        if (containsFullStacks) {
            amountOfFullStacks = (amountToGive / maxStackSize);
            amountToGive -= amountOfFullStacks * maxStackSize;
            fb.setAmount(maxStackSize);
            for (int i = 0; i < amountOfFullStacks; i++) {
                // Clones are added because the same ItemStack is later resized for the remainder.
                player.getInventory().addItem(fb.clone());
            }
        }
        if (amountToGive > 0) {
            fb.setAmount(amountToGive);
            player.getInventory().addItem(fb);
        }

        String receiverMessage = _PLUGIN.CONFIGMANAGER.GetMessage("flyblockgivenreceiver");
        // The level placeholder uses the raw argument text. %user% is the giver's name in the
        // receiver's message and the target's name in the sender's message.
        receiverMessage = receiverMessage.replace("%level%", args[2]);
        receiverMessage = receiverMessage.replace("%user%", sender.getName());
        player.sendMessage(receiverMessage);

        String senderMessage = _PLUGIN.CONFIGMANAGER.GetMessage("flyblockgivensender");
        senderMessage = senderMessage.replace("%level%", args[2]);
        senderMessage = senderMessage.replace("%user%", playerName);
        sender.sendMessage(senderMessage);

        return true;

    }
    private boolean executeLocationCommand(CommandSender sender) {

        if (!_isPlayerCheck(sender)) {
            return true;
        }

        // Only the player's own active flyblocks are listed.
        Player player = (Player) sender;
        if (!_PLUGIN.FLYBLOCKMANAGER.HasActiveBrinelio(player)) {
            player.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("noFlyblocksFound"));
            return true;
        }

        // One message per active brinelio. Only block coordinates are sent, not the world.
        ArrayList<Brinelio> flyblocks = _PLUGIN.FLYBLOCKMANAGER.GetActiveFlyblocks(player);
        for (Brinelio brinelio : flyblocks) {
            String message = _PLUGIN.CONFIGMANAGER.GetMessage("foundAt");
            Location fbLocation = brinelio.GetLocation();
            String coordinates = "x: " + fbLocation.getBlockX() + " y: " + fbLocation.getBlockY() + " z: " + fbLocation.getBlockZ();
            message = message.replace("%coordinates%", coordinates);
            player.sendMessage(message);
        }

        return true;
    }

    /**
     * Only players are checked, so console senders always pass.
     */
    private boolean _givePermissionIsValid(CommandSender sender) {
        if (sender instanceof Player p && !_PLUGIN.PERMISSIONCHECKER.HasGivePermission(p)) {
            String message = _PLUGIN.CONFIGMANAGER.GetMessage("noGivePerm");
            sender.sendMessage(message);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Accepts 3 or 4 arguments and checks player, level, then amount. It stops at the first
     * failure, so the sender gets one error message.
     */
    private boolean _giveArgsAreValid(String[] args, CommandSender sender) {
        if (args.length > 4 || args.length < 3) {
            _PLUGIN.SendInvalidCommandUsageMessage(sender, "/brinelio give <player> <level> <amount>");
            return false;
        }
        if (!_givenPlayerIsValid(args[1], sender)) return false;
        if (!_givenLevelIsValid(args[2], sender)) return false;
        if (args.length == 4) return _givenAmountIsValid(args[3], sender);

        return true;
    }
    /**
     * Only checks that the text is an integer. Range handling is left to executeGiveCommand.
     */
    private boolean _givenAmountIsValid(String arg, CommandSender sender) {
        try {
            Integer.parseInt(arg);
            return true;
        } catch (NumberFormatException e) {
            sender.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("invalidAmount"));
            return false;
        }
    }
    /**
     * The target must be online, because the give command needs their live inventory.
     */
    private boolean _givenPlayerIsValid(String arg, CommandSender sender) {
        if (!_PLUGIN.IsPlayerOnlineByName(arg)) { // check for correct player arg
            sender.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("invalidPlayer"));
            return false;
        }
        return true;
    }
    /**
     * The valid range is 1 to GetLevelsToSell inclusive. With 3 levels, "0" and "4" are both
     * rejected, with %highestLevel% replaced by 3.
     */
    private boolean _givenLevelIsValid(String arg, CommandSender sender) {
        int givenLevel;

        try {
            givenLevel = Integer.parseInt(arg);
        } catch (Exception e) {
            _PLUGIN.SendInvalidCommandUsageMessage(sender, "/brinelio give <player> <level>");
            return false;
        }

        int amountOfLevelsToSell = _PLUGIN.CONFIGMANAGER.GetLevelsToSell();
        if (givenLevel < 1 || givenLevel > amountOfLevelsToSell) { // level invalid (too high or too low)
            String message = _PLUGIN.CONFIGMANAGER.GetMessage("invalidGiveLevel");
            message = message.replace("%highestLevel%", Integer.toString(amountOfLevelsToSell));
            sender.sendMessage(message);
            return false;
        }
        return true;
    }
    /**
     * Used by the shop and locations subcommands, which both need a Player to open inventories or
     * read the player's flyblocks.
     */
    private boolean _isPlayerCheck(CommandSender sender) {
        if (!(sender instanceof Player)) { // if sender is not a player, send error message
            sender.sendMessage(_PLUGIN.CONFIGMANAGER.GetMessage("onlyPlayersCanUse"));
            return false;
        }
        return true;
    }
}

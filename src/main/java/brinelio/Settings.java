/*
 * Holds runtime settings: a fixed development switch, a shop-disabled flag that Main sets when no
 * economy is found and the reload command clears, and four static sets of key names for messages,
 * GUI titles, materials and GUI item names. The key sets are public, static and mutable, so any
 * code can add to or remove from them.
 */
package brinelio;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
public final class Settings {
    /**
     * A compile-time constant. Changing it requires a rebuild, and it is the only value
     * IsDevelopment returns.
     */
    private static final boolean ENVISDEBUG = false; //TODO: PLUGIN --> TURN THIS TO FALSE ON RELEASE
    /**
     * Per instance and not persisted, so every restart begins with the shop enabled until Main
     * disables it.
     */
    private boolean shopIsDisabled = false;
    public boolean IsDevelopment() {
        return ENVISDEBUG;
    }
    public boolean IsShopDisabled() { return shopIsDisabled; }
    public void SetShopDisabled(boolean disabled) { this.shopIsDisabled = disabled; }

    /////////////////
    // Key sets below
    /////////////////

    public static Set<String> RequiredKeysCustomMessages = new HashSet<>(Set.of(
            "expired",
            "expiredOffline",
            "destroyed",
            "destroyedOffline",
            "cleared",
            "clearedOffline",
            "noShopPerm",
            "noPickupPerm",
            "noPlacePerm",
            "noBuyPerm",
            "noClearPerm",
            "noGivePerm",
            "noAddPerm",
            "noPauseResumePerm",
            "openShopError",
            "notEnoughMoney",
            "brinelioBought",
            "shopDisabled",
            "forbiddenWorld",
            "playerMustBeOnline",
            "ownershipTransferred",
            "ownershipGranted",
            "mustBeOwner",
            "addPlayerPrefix",
            "addPlayerPrompt",
            "userAlreadyAdded",
            "cantAddYourself",
            "invalidPlayer",
            "invalidAmount",
            "userRemoved",
            "canOnlyRemoveSelf",
            "removedAll",
            "removedSpecific",
            "invalidGiveLevel",
            "incorrectCommandUsage",
            "flyblockgivenreceiver",
            "flyblockgivensender",
            "noFlyblocksFound",
            "onlyPlayersCanUse",
            "notEnoughSpace",
            "foundAt",
            "inventoryFull",
            "paused",
            "pausedOffline",
            "pluginPaused",
            "brinelioUsagePaused",
            "brinelioUsageResumed",
            "alreadyResumed",
            "alreadyPaused"

    ));
    /**
     * Wrapped in a HashSet like the other sets, so duplicates also fail at class load.
     */
    public static Set<String> RequiredKeysGuiNames = new HashSet<>(Set.of(
            "shopGUI",
            "rightClickGUI",
            "usersGUI"
    ));
    /**
     * Also a mutable copy of a Set.of literal.
     */
    public static Set<String> RequiredKeysMaterials = new HashSet<>(Set.of(
            "brinelio",
            "userMenuGuiAvailableSlot",
            "userMenuGuiNotAvailableSlot",
            "infoGuiUserMenu",
            "infoGuiLevel",
            "infoGuiRadius",
            "infoGuiDuration",
            "guiFiller",
            "guiGoBack"
    ));
    /**
     * Duplicate entries here also fail when the class initialises.
     */
    public static Set<String> RequiredKeysGuiItemNames = new HashSet<>(Set.of(
            "fillerSlot",
            "goBack",
            "owner",
            "noUsersLore",
            "brinelioInShop",
            "level",
            "duration",
            "radius",
            "users",
            "usersLore",
            "availableSlot",
            "availableSlotLore",
            "notAvailableSlot",
            "notAvailableSlotLore",
            "userLore1",
            "userLore2",
            "userChatColor"
    ));
}

/*
 * Names the config entries under materials that choose the Material of the brinelio item and of
 * each GUI slot.
 */
package brinelio.data;

public enum MaterialKey {
    BRINELIO("brinelio"), USER_MENU_GUI_AVAILABLE_SLOT("userMenuGuiAvailableSlot"),
    USER_MENU_GUI_NOT_AVAILABLE_SLOT("userMenuGuiNotAvailableSlot"), INFO_GUI_USER_MENU("infoGuiUserMenu"),
    INFO_GUI_LEVEL("infoGuiLevel"), INFO_GUI_RADIUS("infoGuiRadius"), INFO_GUI_DURATION("infoGuiDuration"),
    GUI_FILLER("guiFiller"), GUI_GO_BACK("guiGoBack");

    /**
     * Path part after materials., e.g. GUI_FILLER reads materials.guiFiller.
     */
    public final String KEY;

    MaterialKey(String key) { KEY = key; }
}

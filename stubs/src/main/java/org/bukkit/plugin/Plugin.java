// Stand-in (see README).
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    String getName();
    PluginDescriptionFile getDescription();
    Logger getLogger();
}

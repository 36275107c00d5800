/*
 * Builds bStats metrics for this plugin's Main under a given service id.
 */
package brinelio.helpers;

import brinelio.Main;

public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(Main plugin, int serviceId) {
        super(plugin, serviceId);
    }
}

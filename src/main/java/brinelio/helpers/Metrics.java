package brinelio.helpers;

import brinelio.Main;

// bStats metrics of the plug-in
public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(Main plugin, int serviceId) {
        super(plugin, serviceId);
    }
}

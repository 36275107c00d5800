/*
 * Fetches a resource's latest version string in an asynchronous task and hands it to a consumer.
 * The address is the brinelio.updateUrl system property, or the Spigot legacy update endpoint when
 * that is unset, with the resource id appended.
 */
package brinelio.helpers;

import brinelio.Main;
import brinelio.data.LogLevel;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;

public class UpdateChecker {
    private final Main _plugin;
    private final int _resourceId;

    public UpdateChecker(Main plugin, int resourceId) {
        _plugin = plugin;
        _resourceId = resourceId;
    }

    // Hands the latest version to the consumer
    public void getVersion(final Consumer<String> consumer) {
        String address = System.getProperty("brinelio.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + _resourceId;
        Bukkit.getScheduler().runTaskAsynchronously(_plugin, () -> {
            try (Scanner scanner = new Scanner(new URL(address).openStream())) {
                // Only the first whitespace-separated token reaches the consumer, and it runs on
                // the async thread; an empty reply or a failed request never calls it.
                if (scanner.hasNext()) consumer.accept(scanner.next());
            } catch (IOException e) {
                _plugin.Log(LogLevel.WARNING, "Unable to check for updates: " + e.getMessage());
            }
        });
    }
}

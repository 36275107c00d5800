/*
 * Runs the plugin's lifecycle on the Bukkit server. onLoad registers permissions. onEnable looks
 * for a Vault economy, registers a PlaceholderAPI expansion when that plugin is present, loads the
 * config, then wires up the event listeners, the brinelio command and the repeating timers, and
 * finally starts an update check. The timers and listeners act on the shared CONFIGMANAGER,
 * FLYBLOCKMANAGER and SETTINGS objects inherited from GeneralFunctionsAbstract. onDisable writes
 * the active flyblocks, the disable-flight-on-join list and the run state back through
 * CONFIGMANAGER.
 */
package brinelio;

import brinelio.commands.BrinelioCommand;
import brinelio.data.LogLevel;
import brinelio.data.State;
import brinelio.events.BlockBreakEH;
import brinelio.events.BlockPlaceEH;
import brinelio.events.EntityExplodeEH;
import brinelio.events.FallDamageEH;
import brinelio.events.InventoryClickEH;
import brinelio.events.PlayerJoinEH;
import brinelio.events.RightClickBrinelioEH;
import brinelio.expansions.PlaceholderApiExpension;
import brinelio.helpers.GeneralFunctionsAbstract;
import brinelio.helpers.Metrics;
import brinelio.helpers.PermissionRegister;
import brinelio.helpers.UpdateChecker;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings("unused")
public class Main extends GeneralFunctionsAbstract {

    /**
     * Stays null unless setupEconomy finds both the Vault plugin and a registered Economy
     * provider, so code that reads it must handle null.
     */
    public Economy econ = null;

    public Main() {
        Log(LogLevel.DEBUG, "Main()");
    }

    @Override
    public Main GetSelf() {
        return this;
    }

    @Override
    public void onLoad() {
        Log(LogLevel.DEBUG, "Registering permissions...");
        PermissionRegister.RegisterPermissions();
    }

    @Override
    public void onEnable() {
        // start bstats metrics
        new Metrics(this, 16245);

        Log(LogLevel.DEBUG, "onEnable()");

        // set up economy for shop
        boolean economyFound = setupEconomy();
        // When no economy is found, the flag makes executeOpenShopCommand refuse to open the shop.
        // A later reload clears the flag again without rerunning setupEconomy.
        if(!economyFound) { // vault dependancy couldnt be found
            Log(LogLevel.WARNING, "No Vault dependency found, shop will be disabled");
            GetSelf().SETTINGS.SetShopDisabled(true);
        }

        // PlaceHolderAPI expansion stuff if available
            if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
                Log(LogLevel.INFO, "PlaceholderAPI expansion implemented");
                new PlaceholderApiExpension().Register(this); // initialize and register new expansion
            }
        // big methods
        CONFIGMANAGER.Load();
        _registerEvents();
        _registerCommands();

        // runnables
        _runnable(this);
        CheckForUpdate();
    }

    @Override
    public void onDisable() {
        // A pause has already saved the active flyblocks before clearing them, so while paused
        // that saved set is left untouched here rather than overwritten with the current list.
        if(CONFIGMANAGER.GetState() != State.PAUSED)
            CONFIGMANAGER.SaveActiveFlyblocks(FLYBLOCKMANAGER.GetActiveFlyblocks());

        CONFIGMANAGER.SaveDisableFlightOnJoinList();
        CONFIGMANAGER.SaveState(CONFIGMANAGER.GetState());
        // Save runs last, after the other Save calls on CONFIGMANAGER have been made.
        CONFIGMANAGER.Save();
    }

    public void CheckForUpdate() {
        // The result arrives in a callback, so the log lines and SetVersions happen when the
        // lookup answers, not when this method returns. Reload calls this again.
        new UpdateChecker(this, 45756).getVersion(latestVersion -> {
            String currentVersion = this.getDescription().getVersion();
            // Plain string equality, so any difference counts as outdated, even when the local
            // version is the newer one.
            boolean isRunningLatestVersion = currentVersion.equals(latestVersion);
            if (isRunningLatestVersion) {
                Log(LogLevel.INFO, "You are running the latest version of Brinelio");
            } else {
                Log(LogLevel.WARNING, "***************************************************");
                Log(LogLevel.WARNING, "* You are running an outdated version of Brinelio");
                Log(LogLevel.WARNING, "*");
                Log(LogLevel.WARNING, "* Your version: " + currentVersion);
                Log(LogLevel.WARNING, "* Latest version: " + latestVersion);
                Log(LogLevel.WARNING, "*");
                Log(LogLevel.WARNING, "* Please consider updating to the latest version");
                Log(LogLevel.WARNING, "* Found here: https://www.spigotmc.org/resources/brinelio-1-18-x-1-19-x-highly-configurable.45756/");
                Log(LogLevel.WARNING, "***************************************************");
            }
            // Stores both versions so the ten-minute timer in _runnable can repeat the warning
            // without a new lookup.
            CONFIGMANAGER.SetVersions(currentVersion, latestVersion);
        });
    }

    private void _registerEvents() {
        // Seven listeners are registered, and each one receives this plugin instance so it can
        // reach the shared managers.
        PluginManager pm = this.getServer().getPluginManager();
        //registers the event listeners
        pm.registerEvents(new InventoryClickEH(this), this);
        pm.registerEvents(new BlockPlaceEH(this), this);
        pm.registerEvents(new BlockBreakEH(this), this);
        pm.registerEvents(new RightClickBrinelioEH(this), this);
        pm.registerEvents(new PlayerJoinEH(this), this);
        pm.registerEvents(new FallDamageEH(this), this);
        pm.registerEvents(new EntityExplodeEH(this), this);
    }

    private void _registerCommands() { // brinelio command
        try {
            // getCommand returns null when "brinelio" is not declared in plugin.yml. The resulting
            // exception is caught and only logged.
            this.getCommand("brinelio").setExecutor(new BrinelioCommand(this));
        } catch (Exception e) {
            Log(LogLevel.ERROR, "Error registering commands, please contact developer.");
        }
    }

    // attempt to set up economy
    private boolean setupEconomy() {
        // Returns false in three cases: the Vault plugin is absent, no Economy service is
        // registered, or the provider is null.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * plugin is the same object as this. The inner runnables use it to reach CONFIGMANAGER.
     */
    private void _runnable(Main plugin) {

        // update remaining times and spawn protection for all flyblocks
        BukkitRunnable objectUpdateRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                FLYBLOCKMANAGER.UpdateFlyblocksRunnable();
            }
        };
        // Starts with no delay and then repeats every 100 ticks, which is 5 seconds at 20 ticks
        // per second.
        objectUpdateRunnable.runTaskTimer(this, 0, 100); // 600 ticks = 30 seconds // 100 ticks = 5 seconds // 1 tick = 1/20 seconds
        //---------------------------------------------------------------------------

        // distance check runnable checks if brinelio needs to be removed
        BukkitRunnable distanceRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                FLYBLOCKMANAGER.DistanceCheckRunnable();
            }
        };
        // A 10-tick period means 20 distance checks every 10 seconds, the most frequent timer
        // here.
        distanceRunnable.runTaskTimer(this, 0, 10); // 1 tick = 1/20 of a second // run 1/2 a second
        //---------------------------------------------------------------------------

        // check update runnable that runs once every 10 minutes
        BukkitRunnable checkUpdateRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                // Only reads the versions stored by CheckForUpdate. Until that callback has run,
                // the result depends on what CONFIGMANAGER holds.
                if(plugin.CONFIGMANAGER.IsRunningOutdatedVersion()) {
                    Log(LogLevel.WARNING, "***************************************************");
                    Log(LogLevel.WARNING, "* You are running an outdated version of Brinelio");
                    Log(LogLevel.WARNING, "*");
                    Log(LogLevel.WARNING, "* Your version: " + plugin.CONFIGMANAGER.GetCurrentVersion());
                    Log(LogLevel.WARNING, "* Latest version: " + plugin.CONFIGMANAGER.GetLatestVersion());
                    Log(LogLevel.WARNING, "*");
                    Log(LogLevel.WARNING, "* Please consider updating to the latest version");
                    Log(LogLevel.WARNING, "* Found here: https://www.spigotmc.org/resources/brinelio-1-18-x-1-19-x-highly-configurable.45756/");
                    Log(LogLevel.WARNING, "***************************************************");
                }
            }
        };
        checkUpdateRunnable.runTaskTimer(this, 0, 12000);
        //---------------------------------------------------------------------------

        if(SETTINGS.IsDevelopment()) { // dev debug
            BukkitRunnable activeFlyblocks = new BukkitRunnable() {
                @Override
                public void run() {
                    Log(LogLevel.DEBUG, "FBA: " + FLYBLOCKMANAGER.GetActiveFlyblocks().size());
                }
            };
            activeFlyblocks.runTaskTimer(this, 0, 200); // 1 tick = 1/20 of a second
        }
        ///---------------------------------------------------------------------------
    }
}

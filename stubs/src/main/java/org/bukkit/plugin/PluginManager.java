// Stand-in (see README).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method) {}

    private final Map<String, Plugin> _plugins = new LinkedHashMap<>();
    private final Map<String, Permission> _permissions = new LinkedHashMap<>();
    private final List<Handler> _handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) { _plugins.put(plugin.getName(), plugin); }
    public Plugin getPlugin(String name) { return _plugins.get(name); }
    public Plugin[] getPlugins() { return _plugins.values().toArray(new Plugin[0]); }
    public void addPermission(Permission permission) { _permissions.put(permission.getName(), permission); }
    public Set<Permission> getPermissions() { return new HashSet<>(_permissions.values()); }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, while Bukkit also registers handler methods that are
        // not public.
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) _handlers.add(new Handler(plugin, listener, method));
    }

    /**
     * Handlers run in registration order, and EventHandler priority and ignoreCancelled are
     * ignored; Bukkit uses them to order handlers and to skip cancelled events.
     */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(_handlers)) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try { handler.method().invoke(handler.listener(), event); }
            catch (IllegalAccessException | InvocationTargetException e) {
                e.getCause().printStackTrace();
            }
        }
    }

    public void enablePlugin(Plugin plugin) { if (plugin instanceof JavaPlugin javaPlugin) javaPlugin.setEnabled(true); }

    public void disablePlugin(Plugin plugin) {
        if (plugin instanceof JavaPlugin javaPlugin) javaPlugin.setEnabled(false);
        Bukkit.getScheduler().cancelTasks(plugin);
        _handlers.removeIf(handler -> handler.plugin().equals(plugin));
    }
}

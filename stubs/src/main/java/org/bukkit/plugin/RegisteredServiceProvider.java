// Stand-in for Bukkit (see README).
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T _provider;

    public RegisteredServiceProvider(T provider) { _provider = provider; }

    public T getProvider() { return _provider; }
}

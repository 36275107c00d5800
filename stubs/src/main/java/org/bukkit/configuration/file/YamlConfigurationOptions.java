// Stand-in (see README).
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    String _header;
    boolean _copyDefaults;

    public YamlConfigurationOptions header(String value) { _header = value; return this; }
    public YamlConfigurationOptions copyDefaults(boolean value) { _copyDefaults = value; return this; }
}

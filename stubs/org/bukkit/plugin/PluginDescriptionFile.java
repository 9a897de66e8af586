// Bukkit API stand-in: plugin.yml.
package org.bukkit.plugin;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

/**
 * Missing name or version is not checked here, unlike Bukkit, which rejects such a plugin.yml.
 */
public class PluginDescriptionFile {
	private final ConfigurationSection yml;
	public PluginDescriptionFile(ConfigurationSection yml) { this.yml = yml; }
	public String getName() { return yml.getString("name"); }
	public String getVersion() { return yml.getString("version"); }
}

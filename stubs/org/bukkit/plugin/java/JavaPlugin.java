// Stand-in for the Bukkit API's JavaPlugin: a plugin that the server names as it loads it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private String name;
	private Logger logger;

	/** Called by the server as it loads the plugin. */
	public final void init(String pluginName) {
		name = pluginName;
		logger = Logger.getLogger(pluginName);
	}

	@Override
	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	@Override
	public void onEnable() {
	}
}

// Stand-in for the Bukkit API's Server: its plugin manager and its worlds.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	/** The world of that name, made when it is first named. */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}
}

// Stand-in for WorldGuard's plugin class: one region manager per world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

	public RegionManager getRegionManager(World world) {
		// Makes a manager for any world; WorldGuard can give null where regions are disabled.
		return managers.computeIfAbsent(world, w -> new RegionManager());
	}
}

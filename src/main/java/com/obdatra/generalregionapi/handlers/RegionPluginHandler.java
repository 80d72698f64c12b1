package com.obdatra.generalregionapi.handlers;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class RegionPluginHandler {

	/**
	 * Called when this handler is loaded in the plugin.
	 * @return Whether this was successful: by default, whether it holds its region plugin
	 */
	public boolean init() {
		return getPlugin() != null;
	}

	/**
	 * @return The region plugin this handler hooks, or null where the handler does not keep it
	 */
	public JavaPlugin getPlugin() {
		return null;
	}
	
	/**
	 * Called when a player moves/teleports. Translate this event into GeneralRegionAPI.callEntered and GeneralRegionAPI.callLeft calls.
	 * @param event Global PlayerMoveEvent (or child TeleportEvent)
	 */
	public abstract void moveEvent(PlayerMoveEvent event);

	/**
	 * Called by Region#getRegionsFromLocation, both when searching all plugins and when searching only this one.
	 * @param loc Location to get information about
	 * @return All the regions this location is in
	 */
	public abstract String[] getRegionsFromLocation(Location loc);
	
	/**
	 * This method is used to determine whether a region (Factions, Towns) exists or not. It checks by name based on this plugin.
	 * @param region Name of region
	 * @return Whether it exists
	 */
	public abstract boolean doesRegionExist(String region);
	
}

/*
 * Hooks whichever region plugins are present when the server enables it, and turns region
 * crossings into cancellable Bukkit events. onEnable fills the static type-to-handler map: for
 * each RegionType it looks for a loaded plugin named by the type's toString, and keeps the handler
 * only when its init returns true. The static lookups read that map and match plugin names
 * ignoring case. Code that sees a player cross a border calls callEntered or callLeft, which fire
 * the event and teleport the player back to the move's start when a listener cancels it. The
 * static instance and map are set by onEnable, so info and the lookups rely on it having run.
 */
package com.obdatra.generalregionapi;

import com.obdatra.generalregionapi.events.RegionEnteredEvent;
import com.obdatra.generalregionapi.events.RegionLeftEvent;
import com.obdatra.generalregionapi.handlers.FactionsHandler;
import com.obdatra.generalregionapi.handlers.RegionPluginHandler;
import com.obdatra.generalregionapi.handlers.TownyHandler;
import com.obdatra.generalregionapi.handlers.WorldGuardHandler;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class GeneralRegionAPI extends JavaPlugin {

	/**
	 * Set in onEnable; info dereferences it, so calling info before that throws a
	 * NullPointerException.
	 */
	private static GeneralRegionAPI instance;
	/**
	 * The handlers of the hooked region plugins, in the order of RegionType.
	 */
	private static final Map<RegionType, RegionPluginHandler> map = new EnumMap<RegionType, RegionPluginHandler>(RegionType.class);

	@Override
	public void onEnable() {
		instance = this;
		// The map is static and outlives one plugin object, so clearing it makes a second enable
		// start empty instead of keeping the last run's handlers.
		map.clear();
		for (RegionType rt : RegionType.values()) {
			// An absent region plugin is not hooked, and its handler is never made.
			if (getServer().getPluginManager().getPlugin(rt.toString()) == null) {
				continue;
			}
			// Any type other than WORLDGUARD and FACTIONS gets a TownyHandler.
			RegionPluginHandler handler = rt == RegionType.WORLDGUARD ? new WorldGuardHandler()
					: rt == RegionType.FACTIONS ? new FactionsHandler() : new TownyHandler();
			if (handler.init()) {
				map.put(rt, handler);
			}
		}
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
	}

	public static void info(String message) {
		instance.getLogger().info(message);
	}

	public static Map<RegionType, RegionPluginHandler> getMap() {
		return map;
	}

	public static RegionPluginHandler getRegionPlugin(RegionType regionType) {
		return map.get(regionType);
	}

	/**
	 * @param plugin The plugin name, a RegionType's display name
	 */
	public static RegionPluginHandler getRegionPlugin(String plugin) {
		// An unknown name gives a null type, and EnumMap.get(null) returns null rather than
		// throwing.
		return map.get(getRegionType(plugin));
	}

	public static WorldGuardPlugin getWorldGuard() {
		return (WorldGuardPlugin) getRegionPlugin(RegionType.WORLDGUARD).getPlugin();
	}

	private static RegionType getRegionType(String plugin) {
		for (RegionType rt : RegionType.values()) {
			if (rt.toString().equalsIgnoreCase(plugin)) {
				return rt;
			}
		}
		return null;
	}

	public static void callEntered(String regionID, RegionType regionType, MoveType moveType, Player player, Location from) {
		call(new RegionEnteredEvent(regionID, player, regionType, moveType), player, from);
	}

	public static void callLeft(String regionID, RegionType regionType, MoveType moveType, Player player, Location from) {
		call(new RegionLeftEvent(regionID, player, regionType, moveType), player, from);
	}

	public static void callEntered(String regionID, String plugin, MoveType moveType, Player player, Location from) {
		callEntered(regionID, getRegionType(plugin), moveType, player, from);
	}

	public static void callLeft(String regionID, String plugin, MoveType moveType, Player player, Location from) {
		callLeft(regionID, getRegionType(plugin), moveType, player, from);
	}

	/**
	 * Calls the event; when a listener cancels it, the player is teleported back to from.
	 */
	private static <E extends Event & Cancellable> void call(E event, Player player, Location from) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			player.teleport(from);
		}
	}
}

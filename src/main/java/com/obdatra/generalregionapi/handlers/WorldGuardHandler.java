/*
 * Adapts WorldGuard to the common region handler. Every protected region applicable at a location
 * counts, so one location can lie in several regions at once. Each move is compared as two sets of
 * applicable regions: an entered call fires for each region found only at the destination, and a
 * left call fires for each region found only at the origin. Existence queries scan every loaded
 * world's region manager by region ID.
 */
package com.obdatra.generalregionapi.handlers;

import com.google.common.collect.Sets;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.RegionType;

import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardHandler extends RegionPluginHandler {

	WorldGuardPlugin worldguard;
	
	public WorldGuardHandler(){
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		if (plugin == null || !(plugin instanceof WorldGuardPlugin)){
			GeneralRegionAPI.info("Plugin with name 'WorldGuard' is not recognised.");
			return;
		}
		GeneralRegionAPI.info("WorldGuard hooked");
		worldguard = (WorldGuardPlugin) plugin;
	}
	
	@Override
	public JavaPlugin getPlugin() {
		return worldguard;
	}
	
	@Override
	public void moveEvent(PlayerMoveEvent event) {
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT:MoveType.WALK);
		// On a teleport, from and to can lie in different worlds, so each side asks its own
		// world's region manager.
		Set<ProtectedRegion> fromSet = worldguard.getRegionManager(event.getFrom().getWorld()).getApplicableRegions(event.getFrom()).getRegions();
		Set<ProtectedRegion> toSet = worldguard.getRegionManager(event.getTo().getWorld()).getApplicableRegions(event.getTo()).getRegions();
		// Sets.difference gives views of the two sets. For example, moving from {a,b} to {b,c}
		// gives entered {c} and left {a}, and b, present in both, fires nothing.
		Set<ProtectedRegion> entered = Sets.difference(toSet, fromSet);
		Set<ProtectedRegion> left = Sets.difference(fromSet, toSet);
		// For the same move, all entered calls go out before any left calls.
		for (ProtectedRegion region:entered){
			GeneralRegionAPI.callEntered(region.getId(),RegionType.WORLDGUARD,moveType,event.getPlayer(),event.getFrom());
		}
		for (ProtectedRegion region:left){
			GeneralRegionAPI.callLeft(region.getId(),RegionType.WORLDGUARD,moveType,event.getPlayer(),event.getFrom());
		}
	}

	@Override
	public String[] getRegionsFromLocation(Location loc) {
		ArrayList<String> list = new ArrayList<String>();
		// The region IDs are returned in the order in which the applicable set iterates them.
		for (ProtectedRegion pr : worldguard.getRegionManager(loc.getWorld()).getApplicableRegions(loc).getRegions()){
			list.add(pr.getId());
		}
		return list.toArray(new String[list.size()]);
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		for (World world: Bukkit.getWorlds()){
			for (String name : worldguard.getRegionManager(world).getRegions().keySet()){
				// IDs match ignoring case, and the first match in any world returns true.
				if (name.equalsIgnoreCase(region)){return true;}
			}
		}
		return false;
	}
}

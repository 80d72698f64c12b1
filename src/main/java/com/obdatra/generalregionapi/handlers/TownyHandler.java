/*
 * Adapts the Towny plugin to the common region handler, treating each town as one region
 * identified by its name. Each move is resolved to the town block at the from and to locations,
 * and a change of town becomes left and entered calls on GeneralRegionAPI. Location queries use
 * the same town block lookup. Existence queries scan the data source's list of towns.
 */
package com.obdatra.generalregionapi.handlers;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.RegionType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class TownyHandler extends RegionPluginHandler {

	Towny towny;
	
	public TownyHandler(){
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("Towny");
		// When the plugin is missing or of another class, the field stays null and getPlugin
		// returns null.
		if (plugin == null || !(plugin instanceof Towny)){
			GeneralRegionAPI.info("Plugin with name 'Towny' is not recognised.");
			return;
		}
		GeneralRegionAPI.info("Towny hooked");
		towny = (Towny) plugin;
	}
	
	@Override
	public JavaPlugin getPlugin() {
		return towny;
	}
	
	@Override
	public void moveEvent(PlayerMoveEvent event) {
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT:MoveType.WALK);
		// A NotRegisteredException from any call in this block is printed and ends the method, so
		// the remaining checks for this move are skipped.
		try {
			TownBlock fromBlock = WorldCoord.parseWorldCoord(event.getFrom()).getTownBlock();
			TownBlock toBlock = WorldCoord.parseWorldCoord(event.getTo()).getTownBlock();
			if (!fromBlock.hasTown() && toBlock.hasTown()){
				GeneralRegionAPI.callEntered(toBlock.getTown().getName(),RegionType.TOWNY,moveType,event.getPlayer(),event.getFrom());
			}
			if (fromBlock.hasTown() && !toBlock.hasTown()){
				GeneralRegionAPI.callLeft(fromBlock.getTown().getName(),RegionType.TOWNY,moveType,event.getPlayer(),event.getFrom());
			}
			// Towns are compared by identity. A move between two towns fires left then entered,
			// and a move within one town fires nothing.
			if (fromBlock.hasTown() && toBlock.hasTown() && fromBlock.getTown() != toBlock.getTown()){
				GeneralRegionAPI.callLeft(fromBlock.getTown().getName(),RegionType.TOWNY,moveType,event.getPlayer(),event.getFrom());
				GeneralRegionAPI.callEntered(toBlock.getTown().getName(),RegionType.TOWNY,moveType,event.getPlayer(),event.getFrom());
			}
			
		} catch (NotRegisteredException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String[] getRegionsFromLocation(Location loc) {
		try {
			TownBlock block = WorldCoord.parseWorldCoord(loc).getTownBlock();
			if (block.hasTown()){
				return new String[]{block.getTown().getName()};
			}
			else { return new String[]{}; }
		} catch (NotRegisteredException e) {
			e.printStackTrace();
		}
		// This is reached only after the exception, so the result is empty, the same as for a
		// block without a town.
		return new String[]{};
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		for (Town town : TownyUniverse.getDataSource().getTowns()){
			// Names match ignoring case, and the first match returns at once.
			if (town.getName().equalsIgnoreCase(region)){return true;}
		}
		return false;
	}


}

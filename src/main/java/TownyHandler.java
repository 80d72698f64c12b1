/*
 * Translates player moves into region enter and leave reports for Towny towns, where a location
 * belongs to a town when its town block has one. moveEvent resolves the town blocks at the origin
 * and destination and reports through GeneralRegionAPI. getRegionsFromLocation returns the town at
 * a point, and doesRegionExist scans the registered towns by name.
 */
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.handlers.RegionHandler;
import com.obdatra.generalregionapi.handlers.RegionPluginHandler;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

@RegionHandler(plugin = "Towny")
public class TownyHandler extends RegionPluginHandler {
	
	/**
	 * Skips the default getPlugin check, which would fail because getPlugin returns null here.
	 */
	@Override
	public boolean init() {
		return true;
	}
	
	@Override
	public void moveEvent(final PlayerMoveEvent event) {
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT : MoveType.WALK);
		
		try {
			TownBlock fromtb = WorldCoord.parseWorldCoord(event.getFrom()).getTownBlock();
			TownBlock totb = WorldCoord.parseWorldCoord(event.getTo()).getTownBlock();
			
			if(!fromtb.hasTown() && totb.hasTown())
				GeneralRegionAPI.callEntered(totb.getTown().getName(), "Towny", moveType, event.getPlayer(), event.getFrom());
			
			if(fromtb.hasTown() && !totb.hasTown())
				GeneralRegionAPI.callLeft(fromtb.getTown().getName(), "Towny", moveType, event.getPlayer(), event.getFrom());
			
			// Towns are compared by identity, and moving directly between two towns reports the
			// leave before the enter.
			if(fromtb.hasTown() && totb.hasTown() && fromtb.getTown() != totb.getTown()) {
				GeneralRegionAPI.callLeft(fromtb.getTown().getName(), "Towny", moveType, event.getPlayer(), event.getFrom());
				GeneralRegionAPI.callEntered(totb.getTown().getName(), "Towny", moveType, event.getPlayer(), event.getFrom());
			}
		} catch(NotRegisteredException e) {
			// A NotRegisteredException is only printed, so any calls not yet made for this move
			// are skipped.
			e.printStackTrace();
		}
	}
	
	@Override
	public String[] getRegionsFromLocation(Location loc) {
		try {
			TownBlock tb = WorldCoord.parseWorldCoord(loc).getTownBlock();
			if(tb.hasTown())
				return new String[] {tb.getTown().getName()};
		} catch(NotRegisteredException e) {
			// On failure the method falls through to the empty array.
			e.printStackTrace();
		}
		
		return new String[] {};
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		// This is a linear, case-insensitive scan, so "Town" and "town" both match.
		for(Town t : TownyUniverse.getDataSource().getTowns()) {
			if(t.getName().equalsIgnoreCase(region))
				return true;
		}
		
		return false;
	}

}

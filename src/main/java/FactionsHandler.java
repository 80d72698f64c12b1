/*
 * Translates player moves into region enter and leave reports for Factions territory, treating
 * each faction's claimed land as one region. moveEvent looks up the faction owning the origin and
 * destination and compares each with the no-faction placeholder, then reports through
 * GeneralRegionAPI. getRegionsFromLocation and doesRegionExist answer lookups by faction name.
 */
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.handlers.RegionHandler;
import com.obdatra.generalregionapi.handlers.RegionPluginHandler;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

@RegionHandler(plugin = "Factions")
public class FactionsHandler extends RegionPluginHandler {
	
	/**
	 * Overrides the default check on getPlugin, which returns null here, so the default would
	 * report failure.
	 */
	@Override
	public boolean init() {
		return true;
	}
	
	@Override
	public void moveEvent(final PlayerMoveEvent event) {
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT : MoveType.WALK);
		
		Faction fromFac = BoardColl.get().getFactionAt(PS.valueOf(event.getFrom()));
		Faction toFac = BoardColl.get().getFactionAt(PS.valueOf(event.getTo()));
		
		// Both comparisons are by identity against the no-faction object, so unclaimed land never
		// counts as a region.
		if(fromFac == FactionColl.get().getNone() && toFac != FactionColl.get().getNone()) {
			GeneralRegionAPI.callEntered(toFac.getName(), "Factions", moveType, event.getPlayer(), event.getFrom());
		}
		
		if(fromFac != FactionColl.get().getNone() && toFac == FactionColl.get().getNone()) {
			GeneralRegionAPI.callLeft(fromFac.getName(), "Factions", moveType, event.getPlayer(), event.getFrom());
		}
		
		// Crossing straight from one faction's land into another's reports leaving the old faction
		// before entering the new one.
		if(fromFac != FactionColl.get().getNone() && toFac != FactionColl.get().getNone() && fromFac != toFac) {
			GeneralRegionAPI.callLeft(fromFac.getName(), "Factions", moveType, event.getPlayer(), event.getFrom());
			GeneralRegionAPI.callEntered(toFac.getName(), "Factions", moveType, event.getPlayer(), event.getFrom());
		}
	}
	
	@Override
	public String[] getRegionsFromLocation(Location loc) {
		String faction = BoardColl.get().getFactionAt(PS.valueOf(loc)).getName();
		// Wilderness is matched by a case-insensitive name comparison and yields an empty array
		// rather than null.
		if(!faction.equalsIgnoreCase(FactionColl.get().getNone().getName()))
			return new String[] {faction};
		
		return new String[] {};
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		if(FactionColl.get().getByName(region) != null)
			return true;
		
		return false;
	}

}

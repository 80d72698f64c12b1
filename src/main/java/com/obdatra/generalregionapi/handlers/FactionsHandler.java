/*
 * Adapts the Factions plugin to the common region handler, treating each faction's claimed
 * territory as one region named after the faction. The constructor looks the plugin up once.
 * Player moves between territories become entered and left calls on GeneralRegionAPI, and location
 * and existence queries go by faction name. Unclaimed land, the "none" faction, counts as no
 * region.
 */
package com.obdatra.generalregionapi.handlers;

import com.massivecraft.factions.Factions;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.RegionType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class FactionsHandler extends RegionPluginHandler {

	Factions factions;
	
	public FactionsHandler(){
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("Factions");
		// When the plugin is missing or of another class, the field stays null and getPlugin
		// returns null.
		if (plugin == null || !(plugin instanceof Factions)){
			GeneralRegionAPI.info("Plugin with name 'Factions' is not recognised.");
			return;
		}
		GeneralRegionAPI.info("Factions hooked");
		factions = (Factions) plugin;
	}
	
	@Override
	public JavaPlugin getPlugin() {
		return factions;
	}

	@Override
	public void moveEvent(PlayerMoveEvent event) {
		// PlayerTeleportEvent extends PlayerMoveEvent, so teleports also arrive here and are
		// tagged TELEPORT.
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT:MoveType.WALK);
		Faction fromFaction = BoardColl.get().getFactionAt(PS.valueOf(event.getFrom()));
		Faction toFaction = BoardColl.get().getFactionAt(PS.valueOf(event.getTo()));
		// Factions are compared by identity against the none faction. Moving from none to a
		// faction fires entered, and from a faction to none fires left. Moving from one faction to
		// another fires left then entered. Moving within one faction fires nothing.
		if (fromFaction == FactionColl.get().getNone() && toFaction != FactionColl.get().getNone()){
			// The from location is passed for entered calls as well as left calls.
			GeneralRegionAPI.callEntered(toFaction.getName(),RegionType.FACTIONS,moveType,event.getPlayer(),event.getFrom());
		}
		if (fromFaction != FactionColl.get().getNone() && toFaction == FactionColl.get().getNone()){
			GeneralRegionAPI.callLeft(fromFaction.getName(),RegionType.FACTIONS,moveType,event.getPlayer(),event.getFrom());
		}
		if (fromFaction != FactionColl.get().getNone() && toFaction != FactionColl.get().getNone() && fromFaction != toFaction){
			GeneralRegionAPI.callLeft(fromFaction.getName(),RegionType.FACTIONS,moveType,event.getPlayer(),event.getFrom());
			GeneralRegionAPI.callEntered(toFaction.getName(),RegionType.FACTIONS,moveType,event.getPlayer(),event.getFrom());
		}
	}

	@Override
	public String[] getRegionsFromLocation(Location loc) {
		String name = BoardColl.get().getFactionAt(PS.valueOf(loc)).getName();
		// This compares names ignoring case, whereas moveEvent compares faction objects by
		// identity.
		if (!name.equalsIgnoreCase(FactionColl.get().getNone().getName())){
			return new String[]{name};
		}
		else {
			return new String[]{};
		}
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		// A non-null lookup by name means the faction exists.
		if (FactionColl.get().getByName(region) != null){return true;}
		else {return false;}
	}

}

/*
 * Turns Bukkit player movement into region enter and leave notifications. Every move or teleport
 * event is handed to each RegionPluginHandler held in GeneralRegionAPI's map. The WorldGuard,
 * Factions and Towny helpers compare the region, faction or town at the event's origin and
 * destination. They report each difference through callEntered and callLeft, which forward to
 * GeneralRegionAPI with a move type.
 */
package com.obdatra.generalregionapi;

import com.google.common.collect.Sets;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.obdatra.generalregionapi.handlers.RegionPluginHandler;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		for (RegionPluginHandler handler : GeneralRegionAPI.getMap().values()) {
			handler.moveEvent(e);
		}
	}

	/**
	 * A server hands a teleport only to handlers of PlayerTeleportEvent, so it is passed on here.
	 */
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {
		// PlayerTeleportEvent is a subtype of PlayerMoveEvent, so it goes through the same handler
		// loop unchanged.
		onPlayerMove(e);
	}

	private void worldGuardMove(PlayerMoveEvent e) {
		Set<ProtectedRegion> from = GeneralRegionAPI.getWorldGuard().getRegionManager(e.getFrom().getWorld()).getApplicableRegions(e.getFrom()).getRegions();
		Set<ProtectedRegion> to = GeneralRegionAPI.getWorldGuard().getRegionManager(e.getTo().getWorld()).getApplicableRegions(e.getTo()).getRegions();
		// Sets.difference keeps what is in the first set but not the second. For example, from {a,
		// b} and to {b, c} give entered {c} and left {a}, and b, held at both ends, fires nothing.
		Set<ProtectedRegion> entered = Sets.difference(to, from);
		Set<ProtectedRegion> left = Sets.difference(from, to);
		for (ProtectedRegion region : entered) {
			// Both loops pass the starting location, not the destination.
			callEntered(region.getId(), RegionType.WORLDGUARD, e.getPlayer(), e.getFrom());
		}
		for (ProtectedRegion region : left) {
			callLeft(region.getId(), RegionType.WORLDGUARD, e.getPlayer(), e.getFrom());
		}
	}

	private void factionsMove(PlayerMoveEvent e) {
		Faction from = BoardColl.get().getFactionAt(PS.valueOf(e.getFrom()));
		Faction to = BoardColl.get().getFactionAt(PS.valueOf(e.getTo()));

		// The none faction is compared by reference. The three exclusive cases cover none to a
		// faction, a faction to none, and one faction to another, so a move inside one faction
		// fires nothing.
		if ((from == FactionColl.get().getNone()) && (to != FactionColl.get().getNone())) {
			callEntered(to.getName(), RegionType.FACTIONS, e.getPlayer(), e.getFrom());
		}

		if ((from != FactionColl.get().getNone()) && (to == FactionColl.get().getNone())) {
			callLeft(from.getName(), RegionType.FACTIONS, e.getPlayer(), e.getFrom());
		}

		if ((from != FactionColl.get().getNone()) && (to != FactionColl.get().getNone()) && (from != to)) {
			// For a switch between two factions, the leave is reported before the enter.
			callLeft(from.getName(), RegionType.FACTIONS, e.getPlayer(), e.getFrom());
			callEntered(to.getName(), RegionType.FACTIONS, e.getPlayer(), e.getFrom());
		}
	}

	private void townyMove(PlayerMoveEvent e) {
		try {
			TownBlock from = WorldCoord.parseWorldCoord(e.getFrom()).getTownBlock();
			TownBlock to = WorldCoord.parseWorldCoord(e.getTo()).getTownBlock();

			if ((!from.hasTown()) && (to.hasTown())) {
				callEntered(to.getTown().getName(), RegionType.TOWNY, e.getPlayer(), e.getFrom());
			}

			if ((from.hasTown()) && (!to.hasTown())) {
				callLeft(from.getTown().getName(), RegionType.TOWNY, e.getPlayer(), e.getFrom());
			}

			// Towns are compared by reference, so a move stays silent only when both lookups
			// return the same Town object.
			if ((from.hasTown()) && (to.hasTown()) && (from.getTown() != to.getTown())) {
				callLeft(from.getTown().getName(), RegionType.TOWNY, e.getPlayer(), e.getFrom());
				callEntered(to.getTown().getName(), RegionType.TOWNY, e.getPlayer(), e.getFrom());
			}
		}
		catch (NotRegisteredException ex) {
			// Any NotRegisteredException from the lookups skips the remaining checks, so that move
			// raises no Towny notification.
			ex.printStackTrace();
		}
	}

	public void callEntered(String regionID, RegionType regionType, Player player, Location from) {
		// Every notification from this listener is tagged MoveType.WALK, teleports included.
		GeneralRegionAPI.callEntered(regionID, regionType, MoveType.WALK, player, from);
	}

	public void callLeft(String regionID, RegionType regionType, Player player, Location from) {
		GeneralRegionAPI.callLeft(regionID, regionType, MoveType.WALK, player, from);
	}
}

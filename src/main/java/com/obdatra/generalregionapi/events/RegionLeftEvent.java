/*
 * Carries one region exit: the region's id, the player, the region plugin's type and whether the
 * player walked or teleported. Listeners may cancel it, and GeneralRegionAPI.call then teleports
 * the player back to where the move began.
 */
package com.obdatra.generalregionapi.events;

import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.RegionType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player leaves a region
 */
public class RegionLeftEvent extends Event implements Cancellable {
    /**
     * One list is shared by every instance, and Bukkit finds it through the static getHandlerList
     * when it registers listeners, so both methods return the same object.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private String regionID;
    private Player player;
    private RegionType regionType;
    private MoveType moveType;

    public RegionLeftEvent(String regionID, Player player, RegionType regionType, MoveType moveType) {
        this.regionID = regionID;
        this.player = player;
        this.regionType = regionType;
        this.moveType = moveType;
    }

    @Override
	public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public String getRegionID() {
        return regionID;
    }

    public Player getPlayer() {
        return player;
    }

    public RegionType getRegionType() {
        return regionType;
    }

    /**
     * Gets if player was walking or teleporting
     */
    public MoveType getMoveType() {
    	return moveType;
    }

    @Override
	public boolean isCancelled() {
        return cancelled;
    }

    @Override
	public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}

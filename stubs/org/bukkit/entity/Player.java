// Stand-in for the Bukkit API's Player: a named player at a location, who walks and teleports.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player {
	private final String name;
	private Location location;
	private int moves;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location to) {
		return move(new PlayerTeleportEvent(this, location, to));
	}

	public boolean walk(Location to) {
		return move(new PlayerMoveEvent(this, location, to));
	}

	/** Calls the event, then makes the move unless a listener cancelled it or moved the player meanwhile. */
	private boolean move(PlayerMoveEvent event) {
		int before = moves;
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled() || moves != before) {
			return false;
		}
		location = event.getTo();
		moves++;
		return true;
	}
}

// Stand-in for Towny's WorldCoord: the chunk of a world that holds a location.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.Location;

public final class WorldCoord {
	private final String chunk;

	private WorldCoord(String chunk) {
		this.chunk = chunk;
	}

	public static WorldCoord parseWorldCoord(Location loc) {
		return new WorldCoord(loc.getWorld().getName() + " " + (loc.getBlockX() >> 4) + " " + (loc.getBlockZ() >> 4));
	}

	/** The town block of this chunk; outside the towns, one that has no town. */
	public TownBlock getTownBlock() throws NotRegisteredException {
		return TownyUniverse.getDataSource().getTownBlock(this);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WorldCoord && ((WorldCoord) other).chunk.equals(chunk);
	}

	@Override
	public int hashCode() {
		return chunk.hashCode();
	}
}

// Stand-in for the Factions core library's PS: here, the chunk of a world that holds a location.
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public final class PS {
	private final String chunk;

	private PS(String chunk) {
		this.chunk = chunk;
	}

	public static PS valueOf(Location loc) {
		return new PS(loc.getWorld().getName() + " " + (loc.getBlockX() >> 4) + " " + (loc.getBlockZ() >> 4));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PS && ((PS) other).chunk.equals(chunk);
	}

	@Override
	public int hashCode() {
		return chunk.hashCode();
	}
}

// Stand-in for Towny's TownBlock: one chunk, which a town may own.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

public class TownBlock {
	private Town town;

	public boolean hasTown() {
		return town != null;
	}

	public Town getTown() throws NotRegisteredException {
		if (town == null) {
			throw new NotRegisteredException("This town block has no town.");
		}
		return town;
	}

	public void setTown(Town town) {
		this.town = town;
	}
}

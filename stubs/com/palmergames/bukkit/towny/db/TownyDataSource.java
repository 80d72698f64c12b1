// Stand-in for Towny's TownyDataSource: the towns by name and the town block of each chunk.
package com.palmergames.bukkit.towny.db;

import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownBlock;
import com.palmergames.bukkit.towny.object.WorldCoord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TownyDataSource {
	private final Map<String, Town> towns = new LinkedHashMap<String, Town>();
	private final Map<WorldCoord, TownBlock> townBlocks = new HashMap<WorldCoord, TownBlock>();

	public List<Town> getTowns() {
		return new ArrayList<Town>(towns.values());
	}

	/** The town of that name, ignoring case, made when it is new. */
	public Town newTown(String name) {
		return towns.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Town(name));
	}

	public TownBlock getTownBlock(WorldCoord coord) {
		return townBlocks.computeIfAbsent(coord, key -> new TownBlock());
	}

	public void clear() {
		towns.clear();
		townBlocks.clear();
	}
}

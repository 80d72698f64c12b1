// Stand-in for Towny's TownyUniverse: the door to Towny's data.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.db.TownyDataSource;

public class TownyUniverse {
	private static final TownyDataSource dataSource = new TownyDataSource();

	public static TownyDataSource getDataSource() {
		return dataSource;
	}
}

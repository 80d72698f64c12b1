// Stand-in for the Towny plugin class: a new Towny starts with no towns.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.TownyUniverse;

import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
	public Towny() {
		TownyUniverse.getDataSource().clear();
	}
}

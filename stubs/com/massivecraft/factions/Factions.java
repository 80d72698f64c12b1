// Stand-in for the Factions plugin class: a new Factions starts with no factions and no claims.
package com.massivecraft.factions;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.FactionColl;

import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {
	public Factions() {
		FactionColl.get().clear();
		BoardColl.get().clear();
	}
}

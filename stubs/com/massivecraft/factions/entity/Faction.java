// Stand-in for Factions' Faction: a named faction.
package com.massivecraft.factions.entity;

public class Faction {
	private final String name;

	Faction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

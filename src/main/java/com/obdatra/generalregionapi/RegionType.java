/*
 * Enumerates the three supported region plugins, each printing as its display name.
 */
package com.obdatra.generalregionapi;

public enum RegionType {
	WORLDGUARD("WorldGuard"), FACTIONS("Factions"), TOWNY("Towny");
	String name;
	RegionType(String displayName){
		name = displayName;
	}
	@Override
	public String toString(){
		return name;
	}
}

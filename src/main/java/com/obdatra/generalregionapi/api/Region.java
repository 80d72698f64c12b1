package com.obdatra.generalregionapi.api;

import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.RegionType;

import java.util.ArrayList;

import org.bukkit.Location;

public class Region {

	/**
	 * Returns the names of the current regions that the location is in (across all plugins)
	 * @param loc Location to get information about
	 * @return All the regions this location is in
	 */
	public static String[] getRegionsFromLocation(Location loc) {
		// Concatenates each registered handler's results in map key order. A name known to two
		// plugins appears twice.
		ArrayList<String> regions = new ArrayList<String>();
		
		for(RegionType regionType : GeneralRegionAPI.getMap().keySet())
			for(String s : getRegionsFromLocation(loc, regionType.toString()))
				regions.add(s);
		
		return regions.toArray(new String[regions.size()]);
	}
	
	/**
	 * Returns the names of the current regions that the location is in based on the plugin
	 * @param loc Location to get information about
	 * @param regionType Plugin name of which internal plugin/api you want to search regions
	 * @return All the regions this location is in of one plugin
	 */
	public static String[] getRegionsFromLocation(Location loc, String regionType) {
		return GeneralRegionAPI.getRegionPlugin(regionType).getRegionsFromLocation(loc);
	}
	
	/**
	 * True if any registered plugin reports at least one region here.
	 */
	public static boolean isLocationInRegion(Location loc) {
		if(getRegionsFromLocation(loc).length > 0)
			return true;
		
		return false;
	}
	
	public static boolean isLocationInARegion(Location loc, String regionType) {
		if(getRegionsFromLocation(loc, regionType).length > 0)
			return true;
		
		return false;
	}
	
	public static boolean isLocationInThisRegion(Location loc, String region) {
		boolean isAtLoc = false;
		// Case-insensitive match. The loop keeps going after a hit, but the result is the same.
		for(String r : getRegionsFromLocation(loc))
			if(r.equalsIgnoreCase(region))
				isAtLoc = true;
		
		return isAtLoc;
	}
	
	public static boolean isLocationInThisRegion(Location loc, String region, String regionType) {
		boolean isAtLoc = false;
		for(String r : getRegionsFromLocation(loc, regionType))
			if(r.equalsIgnoreCase(region))
				isAtLoc = true;
		
		return isAtLoc;
	}
	
	public static boolean doesRegionExist(String region) {
		boolean exists = false;
		// Every registered handler is asked. The result is true if any of them knows the name.
		for(RegionType regionType : GeneralRegionAPI.getMap().keySet())
			if(doesRegionExist(region, regionType.toString()))
				exists = true;
			
		return exists;
	}
	
	public static boolean doesRegionExist(String region, String regionType) {
		return GeneralRegionAPI.getRegionPlugin(regionType).doesRegionExist(region);
	}
	
}

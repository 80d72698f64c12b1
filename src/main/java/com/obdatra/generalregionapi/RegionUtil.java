package com.obdatra.generalregionapi;

import java.util.ArrayList;

import org.bukkit.Location;

public class RegionUtil {

	/**
	 * Collects names from every registered type in the map's key order. A name used by two types
	 * appears twice. An empty array means no region anywhere.
	 */
	public static String[] getRegionsFromLocation(Location loc){
		ArrayList<String> regions = new ArrayList<String>();
		for (RegionType rt : GeneralRegionAPI.getMap().keySet()){
			for (String s : getRegionsFromLocation(loc,rt)){
				regions.add(s);
			}
		}
		return regions.toArray(new String[regions.size()]);
	}
	
	/**
	 * Delegates entirely to the handler registered for rt and adds no filtering of its own.
	 */
	public static String[] getRegionsFromLocation(Location loc, RegionType rt){
		return GeneralRegionAPI.getRegionPlugin(rt).getRegionsFromLocation(loc);
	}
	
	/**
	 * Does location lie in a region of any type
	 * 
	 * @param loc
	 * 		Location to query
	 * @return	boolean true if location lies in a region
	 */
	public static boolean isLocationInRegion(Location loc){
		if (getRegionsFromLocation(loc).length > 0){return true;}
		else {return false;}
	}
	
	/**
	 * Does location lie in a region of a given type
	 * 
	 * @param loc
	 * 		Location to query
	 * @param rt
	 * 		Type of region to query against
	 * @return
	 * 		boolean true if location lies in a region of given type
	 */
	public static boolean isLocationInRegion(Location loc, RegionType rt){
		if (getRegionsFromLocation(loc,rt).length > 0){return true;}
		else {return false;}
	}
	
	/**
	 * Does a location lie in a region of given name
	 * 
	 * @param loc
	 * 		Location to query
	 * @param region
	 * 		String name of region to query against
	 * @return
	 * 		boolean true if location lies in a region of given name
	 */
	public static boolean isLocationInRegion(Location loc, String region){
		boolean isAtLoc = false;
		// Names match ignoring case, so "Spawn" matches a region called "spawn". The loop keeps
		// scanning after a match, but the result is the same.
		for (String r : getRegionsFromLocation(loc)){
			if (r.equalsIgnoreCase(region)){isAtLoc = true;}
		}
		return isAtLoc;
	}
	
	/**
	 * Does a location lie in a region of given name and of given type
	 * @param loc
	 * 		Location to query
	 * @param region
	 * 		String name of region to query against
	 * @param rt
	 * 		Type of region to query against
	 * @return
	 * 		boolean true if location lies in region of given name and type
	 */
	public static boolean isLocationInRegion(Location loc, String region, RegionType rt){
		boolean isAtLoc = false;
		for (String r : getRegionsFromLocation(loc,rt)){
			if (r.equalsIgnoreCase(region)){isAtLoc = true;}
		}
		return isAtLoc;
	}
	
	/**
	 * Does a region of a given name exist
	 * 
	 * @param region
	 * 		String name of region to query against
	 * @return
	 * 		boolean true if region of given name exists
	 */
	public static boolean doesRegionExist(String region){
		boolean exists = false;
		// True if any registered type reports the name. Types absent from the map are never asked.
		for (RegionType rt:GeneralRegionAPI.getMap().keySet()){
			if (doesRegionExist(region,rt)){
				exists = true;
			}
		}
		return exists;
	}
	
	/**
	 * Does a region of a given name exist
	 * 
	 * @param region
	 * 		String name of region to query against
	 * @param rt
	 * 		Type of region to query against
	 * @return
	 * 		boolean true if region of given name exists
	 */
	public static boolean doesRegionExist(String region, RegionType rt){
		return GeneralRegionAPI.getRegionPlugin(rt).doesRegionExist(region);
	}
}

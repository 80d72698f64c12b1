// Stand-in for WorldGuard's RegionManager: the regions of one world, by id.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

public class RegionManager {
	private final Map<String, ProtectedRegion> regions = new LinkedHashMap<String, ProtectedRegion>();

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public Map<String, ProtectedRegion> getRegions() {
		// Gives the live map, while WorldGuard's getRegions gives an unmodifiable map.
		return regions;
	}

	/** The regions that contain the location's block. */
	public ApplicableRegionSet getApplicableRegions(Location loc) {
		Set<ProtectedRegion> found = new LinkedHashSet<ProtectedRegion>();
		for (ProtectedRegion region : regions.values()) {
			if (region.contains(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ())) {
				found.add(region);
			}
		}
		return new ApplicableRegionSet(found);
	}
}

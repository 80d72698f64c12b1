/*
 * Translates player moves into enter and leave reports for WorldGuard regions, where a location
 * can sit in several overlapping regions at once. init caches the WorldGuard plugin in a field
 * that every other method reads, so init must run first. moveEvent compares the region sets at the
 * origin and destination and reports each difference through GeneralRegionAPI.
 */
import com.google.common.collect.Sets;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.obdatra.generalregionapi.GeneralRegionAPI;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.handlers.RegionHandler;
import com.obdatra.generalregionapi.handlers.RegionPluginHandler;

import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

@RegionHandler(plugin = "WorldGuard")
public class WorldGuardHandler extends RegionPluginHandler {

	private WorldGuardPlugin worldguard;
	
	@Override
	public boolean init() {
		worldguard = (WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		return true;
	}
	
	@Override
	public void moveEvent(final PlayerMoveEvent event) {
		MoveType moveType = (event instanceof PlayerTeleportEvent ? MoveType.TELEPORT : MoveType.WALK);
		
		Set<ProtectedRegion> from = worldguard.getRegionManager(event.getFrom().getWorld()).getApplicableRegions(event.getFrom()).getRegions();
		Set<ProtectedRegion> to = worldguard.getRegionManager(event.getTo().getWorld()).getApplicableRegions(event.getTo()).getRegions();
		
		// From {a, b} to {b, c}, entered is {c} and left is {a}, while b is unchanged and reports
		// nothing. All entries are reported before any leaves.
		Set<ProtectedRegion> entered = Sets.difference(to, from);
		Set<ProtectedRegion> left = Sets.difference(from, to);
		
		for(ProtectedRegion r : entered) {
			// The source name comes from the plugin's own getName rather than a fixed string.
			GeneralRegionAPI.callEntered(r.getId(), worldguard.getName(), moveType, event.getPlayer(), event.getFrom());
		}
		
		for(ProtectedRegion r : left) {
			GeneralRegionAPI.callLeft(r.getId(), worldguard.getName(), moveType, event.getPlayer(), event.getFrom());
		}
	}
	
	@Override
	public String[] getRegionsFromLocation(Location loc) {
		ArrayList<String> list = new ArrayList<String>();
		for(ProtectedRegion pr : worldguard.getRegionManager(loc.getWorld()).getApplicableRegions(loc).getRegions()) {
			list.add(pr.getId());
		}
		return list.toArray(new String[list.size()]);
	}
	
	@Override
	public boolean doesRegionExist(String region) {
		// Checks each loaded world's region ids case-insensitively and returns on the first match.
		for(World world : Bukkit.getWorlds()) {
			for(String rg : worldguard.getRegionManager(world).getRegions().keySet()) {
				if(rg.equalsIgnoreCase(region))
					return true;
			}
		}
		
		return false;
	}

}

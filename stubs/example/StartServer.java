// The start example, not part of the plugin: it does a server's part and no more. It starts the
// stand-in server of stubs/, enables the stand-in region plugins named on its command line (all
// three when none is named), loads GeneralRegionAPI by the name and main class in
// src/main/resources/plugin.yml, then reads commands from standard input, one a line (see USAGE),
// and prints each result. Its own listener stands for another plugin that uses the API.
package example;

import com.massivecraft.factions.Factions;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;
import com.obdatra.generalregionapi.MoveType;
import com.obdatra.generalregionapi.RegionType;
import com.obdatra.generalregionapi.RegionUtil;
import com.obdatra.generalregionapi.api.Region;
import com.obdatra.generalregionapi.events.RegionEnteredEvent;
import com.obdatra.generalregionapi.events.RegionLeftEvent;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class StartServer implements Listener {
	private static final String USAGE = "commands: wg <id> <world> <x1> <y1> <z1> <x2> <y2> <z2> | claim <faction> <world> <x> <z>"
			+ " | town <town> <world> <x> <z> | join <player> <world> <x> <y> <z> | walk <player> <x> <y> <z>"
			+ " | tp <player> <world> <x> <y> <z> | cancel entered|left|off | where <world> <x> <y> <z> [plugin]"
			+ " | in <world> <x> <y> <z> <region> [plugin] | exists <region> [plugin]";
	private final Map<String, Player> players = new HashMap<String, Player>();
	private Server server;
	private String cancel = "off";

	public static void main(String[] args) throws Exception {
		new StartServer().run(args);
	}

	/** Starts a server with the named stand-in region plugins, then loads and enables GeneralRegionAPI. */
	public static Server start(List<String> regionPlugins) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		if (regionPlugins.contains("WorldGuard")) {
			server.getPluginManager().enablePlugin("WorldGuard", new WorldGuardPlugin());
		}
		if (regionPlugins.contains("Factions")) {
			server.getPluginManager().enablePlugin("Factions", new Factions());
		}
		if (regionPlugins.contains("Towny")) {
			server.getPluginManager().enablePlugin("Towny", new Towny());
		}
		server.getPluginManager().loadPlugin(new File("src/main/resources/plugin.yml"));
		return server;
	}

	private void run(String[] args) throws Exception {
		server = start(Arrays.asList(args.length == 0 ? new String[] {"WorldGuard", "Factions", "Towny"} : args));
		Plugin api = server.getPluginManager().getPlugin("GeneralRegionAPI");
		server.getPluginManager().registerEvents(this, api);
		System.out.println("GeneralRegionAPI enabled; " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			try {
				System.out.println(execute(line.trim().split("\\s+")));
			} catch (NumberFormatException e) {
				System.out.println(USAGE);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	private String execute(String[] a) throws Exception {
		switch (a[0] + " " + a.length) {
		case "wg 9":
			((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(server.getWorld(a[2])).addRegion(
					new ProtectedCuboidRegion(a[1], num(a[3]), num(a[4]), num(a[5]), num(a[6]), num(a[7]), num(a[8])));
			return "region " + a[1] + " made";
		case "claim 5":
			BoardColl.get().setFactionAt(PS.valueOf(at(a[2], a[3], "0", a[4])), FactionColl.get().create(a[1]));
			return a[1] + " claims the chunk";
		case "town 5":
			WorldCoord.parseWorldCoord(at(a[2], a[3], "0", a[4])).getTownBlock().setTown(TownyUniverse.getDataSource().newTown(a[1]));
			return "the chunk belongs to " + a[1];
		case "join 6":
			players.put(a[1], new Player(a[1], at(a[2], a[3], a[4], a[5])));
			return a[1] + " at " + players.get(a[1]).getLocation();
		case "walk 5":
			player(a[1]).walk(at(player(a[1]).getLocation().getWorld().getName(), a[2], a[3], a[4]));
			return a[1] + " at " + player(a[1]).getLocation();
		case "tp 6":
			player(a[1]).teleport(at(a[2], a[3], a[4], a[5]));
			return a[1] + " at " + player(a[1]).getLocation();
		case "cancel 2":
			if (!a[1].matches("entered|left|off")) {
				return USAGE;
			}
			cancel = a[1];
			return "cancelling " + cancel;
		case "where 5":
			Location loc = at(a[1], a[2], a[3], a[4]);
			return answer(Arrays.toString(RegionUtil.getRegionsFromLocation(loc)) + " in a region: " + RegionUtil.isLocationInRegion(loc),
					Arrays.toString(Region.getRegionsFromLocation(loc)) + " in a region: " + Region.isLocationInRegion(loc));
		case "where 6":
			loc = at(a[1], a[2], a[3], a[4]);
			return answer(Arrays.toString(RegionUtil.getRegionsFromLocation(loc, type(a[5]))) + " in a region: " + RegionUtil.isLocationInRegion(loc, type(a[5])),
					Arrays.toString(Region.getRegionsFromLocation(loc, a[5])) + " in a region: " + Region.isLocationInARegion(loc, a[5]));
		case "in 6":
			loc = at(a[1], a[2], a[3], a[4]);
			return answer(RegionUtil.isLocationInRegion(loc, a[5]), Region.isLocationInThisRegion(loc, a[5]));
		case "in 7":
			loc = at(a[1], a[2], a[3], a[4]);
			return answer(RegionUtil.isLocationInRegion(loc, a[5], type(a[6])), Region.isLocationInThisRegion(loc, a[5], a[6]));
		case "exists 2":
			return answer(RegionUtil.doesRegionExist(a[1]), Region.doesRegionExist(a[1]));
		case "exists 3":
			return answer(RegionUtil.doesRegionExist(a[1], type(a[2])), Region.doesRegionExist(a[1], a[2]));
		default:
			return USAGE;
		}
	}

	@EventHandler
	public void onEntered(RegionEnteredEvent e) {
		print("entered", e.getRegionID(), e.getRegionType(), e.getMoveType(), e.getPlayer(), e);
	}

	@EventHandler
	public void onLeft(RegionLeftEvent e) {
		print("left", e.getRegionID(), e.getRegionType(), e.getMoveType(), e.getPlayer(), e);
	}

	private void print(String kind, String region, RegionType type, MoveType move, Player player, Cancellable event) {
		System.out.println(kind + " " + region + " " + type + " " + move + " " + player.getName());
		event.setCancelled(kind.equals(cancel));
	}

	private static String answer(Object regionUtil, Object region) {
		return "RegionUtil: " + regionUtil + "\nRegion: " + region;
	}

	private Location at(String world, String x, String y, String z) {
		return new Location(server.getWorld(world), Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
	}

	private static int num(String s) {
		return Integer.parseInt(s);
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}

	/** The RegionType of a plugin name such as Towny. */
	private static RegionType type(String plugin) {
		return RegionType.valueOf(plugin.toUpperCase(Locale.ROOT));
	}
}

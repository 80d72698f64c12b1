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

	private String execute(String[] words) throws Exception {
		switch (words[0] + " " + words.length) {
		case "wg 9":
			((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(server.getWorld(words[2])).addRegion(
					new ProtectedCuboidRegion(words[1], num(words[3]), num(words[4]), num(words[5]), num(words[6]), num(words[7]), num(words[8])));
			return "region " + words[1] + " made";
		case "claim 5":
			BoardColl.get().setFactionAt(PS.valueOf(at(words[2], words[3], "0", words[4])), FactionColl.get().create(words[1]));
			return words[1] + " claims the chunk";
		case "town 5":
			WorldCoord.parseWorldCoord(at(words[2], words[3], "0", words[4])).getTownBlock().setTown(TownyUniverse.getDataSource().newTown(words[1]));
			return "the chunk belongs to " + words[1];
		case "join 6":
			players.put(words[1], new Player(words[1], at(words[2], words[3], words[4], words[5])));
			return words[1] + " at " + players.get(words[1]).getLocation();
		case "walk 5":
			player(words[1]).walk(at(player(words[1]).getLocation().getWorld().getName(), words[2], words[3], words[4]));
			return words[1] + " at " + player(words[1]).getLocation();
		case "tp 6":
			player(words[1]).teleport(at(words[2], words[3], words[4], words[5]));
			return words[1] + " at " + player(words[1]).getLocation();
		case "cancel 2":
			if (!words[1].matches("entered|left|off")) {
				return USAGE;
			}
			cancel = words[1];
			return "cancelling " + cancel;
		case "where 5":
			Location loc = at(words[1], words[2], words[3], words[4]);
			return answer(Arrays.toString(RegionUtil.getRegionsFromLocation(loc)) + " in a region: " + RegionUtil.isLocationInRegion(loc),
					Arrays.toString(Region.getRegionsFromLocation(loc)) + " in a region: " + Region.isLocationInRegion(loc));
		case "where 6":
			loc = at(words[1], words[2], words[3], words[4]);
			return answer(Arrays.toString(RegionUtil.getRegionsFromLocation(loc, type(words[5]))) + " in a region: " + RegionUtil.isLocationInRegion(loc, type(words[5])),
					Arrays.toString(Region.getRegionsFromLocation(loc, words[5])) + " in a region: " + Region.isLocationInARegion(loc, words[5]));
		case "in 6":
			loc = at(words[1], words[2], words[3], words[4]);
			return answer(RegionUtil.isLocationInRegion(loc, words[5]), Region.isLocationInThisRegion(loc, words[5]));
		case "in 7":
			loc = at(words[1], words[2], words[3], words[4]);
			return answer(RegionUtil.isLocationInRegion(loc, words[5], type(words[6])), Region.isLocationInThisRegion(loc, words[5], words[6]));
		case "exists 2":
			return answer(RegionUtil.doesRegionExist(words[1]), Region.doesRegionExist(words[1]));
		case "exists 3":
			return answer(RegionUtil.doesRegionExist(words[1], type(words[2])), Region.doesRegionExist(words[1], words[2]));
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

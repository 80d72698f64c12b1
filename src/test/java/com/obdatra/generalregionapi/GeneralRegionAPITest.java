/*
 * Drives the plugin end to end. Each test starts a server with the chosen region plugins, builds
 * regions through those plugins' APIs, moves one player by walking or teleporting, and compares
 * the entered and left events recorded by this class's listeners, in order. The region lookups of
 * RegionUtil and Region are checked against the same fixtures. Cancelling is steered through the
 * cancel field, which the listeners read on each event.
 */
package com.obdatra.generalregionapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.FactionColl;
import com.massivecraft.massivecore.ps.PS;
import com.obdatra.generalregionapi.api.Region;
import com.obdatra.generalregionapi.events.RegionEnteredEvent;
import com.obdatra.generalregionapi.events.RegionLeftEvent;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import example.StartServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

/** What the plugin does, on the stand-in server that loads it from plugin.yml. */
public class GeneralRegionAPITest implements Listener {
	/**
	 * Each fired event is stored as "entered|left id type move", in firing order; move clears the
	 * list before each step.
	 */
	private final List<String> events = new ArrayList<String>();
	/**
	 * "entered" or "left" makes that listener cancel its event; the empty default cancels none.
	 */
	private String cancel = "";
	private Server server;
	private World world;
	private Player player;

	@Before
	public void start() throws Exception {
		start("WorldGuard", "Factions", "Towny");
	}

	private void start(String... regionPlugins) throws Exception {
		server = StartServer.start(Arrays.asList(regionPlugins));
		// StartServer.start sets a new server, and Bukkit.setServer drops every listener, so the
		// test must register itself again after each start.
		server.getPluginManager().registerEvents(this, null);
		world = server.getWorld("world");
		// x -20 lies in chunk -2 and left of every cuboid, so the player begins outside every
		// region the tests make.
		player = new Player("Alex", at(-20));
	}

	@EventHandler
	public void onEntered(RegionEnteredEvent e) {
		events.add("entered " + e.getRegionID() + " " + e.getRegionType() + " " + e.getMoveType());
		e.setCancelled(cancel.equals("entered"));
	}

	@EventHandler
	public void onLeft(RegionLeftEvent e) {
		events.add("left " + e.getRegionID() + " " + e.getRegionType() + " " + e.getMoveType());
		e.setCancelled(cancel.equals("left"));
	}

	private Location at(double x) {
		// y 64 and z 5 fall inside the cuboids' y 0 to 100 and z 0 to 10, so only x decides
		// WorldGuard membership.
		return new Location(world, x, 64, 5);
	}

	private void wg(World in, String id, int x1, int x2) {
		((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(in)
				.addRegion(new ProtectedCuboidRegion(id, x1, 0, 0, x2, 100, 10));
	}

	/**
	 * Claims the 16-block chunk that holds x: x 5, 10 and 12 all lie in chunk 0 (blocks 0 to 15),
	 * and x 20 lies in chunk 1.
	 */
	private void claim(String faction, double x) {
		BoardColl.get().setFactionAt(PS.valueOf(at(x)), FactionColl.get().create(faction));
	}

	private void town(String town, double x) throws Exception {
		WorldCoord.parseWorldCoord(at(x)).getTownBlock().setTown(TownyUniverse.getDataSource().newTown(town));
	}

	/**
	 * Clears the log first, so the assertion sees only the events of this one move.
	 */
	private void move(boolean teleport, Location to, String... expected) {
		events.clear();
		if (teleport) {
			player.teleport(to);
		} else {
			player.walk(to);
		}
		assertEquals(Arrays.asList(expected), events);
	}

	@Test
	public void startHooksThePresentRegionPluginsOnly() throws Exception {
		List<String> log = new ArrayList<String>();
		Logger logger = Logger.getLogger("GeneralRegionAPI");
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		start("WorldGuard", "Towny");
		assertEquals(Arrays.asList("WorldGuard hooked", "Towny hooked"), log);
		assertEquals(EnumSet.of(RegionType.WORLDGUARD, RegionType.TOWNY), GeneralRegionAPI.getMap().keySet());
		claim("Red", 5);
		move(false, at(5));
		assertEquals(0, RegionUtil.getRegionsFromLocation(at(5)).length);
		assertFalse(Region.doesRegionExist("Red"));
		// Another plugin under a region plugin's name is not hooked.
		log.clear();
		// A fresh server enables a plain JavaPlugin under the name Factions before loading this
		// plugin; the expected result is one log line and an empty map.
		Bukkit.setServer(new Server());
		Bukkit.getServer().getPluginManager().enablePlugin("Factions", new JavaPlugin() {});
		Bukkit.getServer().getPluginManager().loadPlugin(new File("src/main/resources/plugin.yml"));
		// The logger is shared across tests, so the handler is removed before later starts log
		// into this list.
		logger.removeHandler(logger.getHandlers()[0]);
		assertEquals(Arrays.asList("Plugin with name 'Factions' is not recognised."), log);
		assertTrue(GeneralRegionAPI.getMap().isEmpty());
	}

	@Test
	public void worldGuardFiresOnlyTheRegionsWhoseMembershipChanges() {
		wg(world, "spawn", 0, 10);
		wg(world, "market", 5, 15);
		// Trace: x 3 is in spawn only; x 8 adds market; x 12 leaves spawn (0 to 10) but stays in
		// market (5 to 15); x 30 leaves market. A region whose membership does not change fires
		// nothing.
		move(false, at(3), "entered spawn WorldGuard WALK");
		move(false, at(8), "entered market WorldGuard WALK");
		move(false, at(12), "left spawn WorldGuard WALK");
		move(false, at(30), "left market WorldGuard WALK");
	}

	@Test
	public void factionsLandFiresLeftBeforeEnteredAndNothingInsideOneClaim() {
		claim("Red", 5);
		claim("Blue", 20);
		move(false, at(5), "entered Red Factions WALK");
		move(false, at(10));
		// x 10 stays in Red's chunk 0 and fires nothing; x 20 is in chunk 1, so Red's left comes
		// before Blue's entered.
		move(false, at(20), "left Red Factions WALK", "entered Blue Factions WALK");
		move(false, at(40), "left Blue Factions WALK");
	}

	@Test
	public void townyTownsFireLeftBeforeEnteredAndNothingInsideOneTown() throws Exception {
		town("Rome", 5);
		town("Paris", 20);
		move(false, at(5), "entered Rome Towny WALK");
		move(false, at(10));
		move(false, at(20), "left Rome Towny WALK", "entered Paris Towny WALK");
		move(false, at(40), "left Paris Towny WALK");
	}

	@Test
	public void teleportsFireWithTheirMoveTypeAlsoBetweenWorlds() {
		World nether = server.getWorld("nether");
		wg(world, "spawn", 0, 10);
		wg(nether, "fortress", 0, 10);
		move(true, at(5), "entered spawn WorldGuard TELEPORT");
		// Across worlds, the expected order is the new world's entered first, then the old world's
		// left.
		move(true, new Location(nether, 5, 64, 5), "entered fortress WorldGuard TELEPORT", "left spawn WorldGuard TELEPORT");
	}

	@Test
	public void cancelledEventSendsThePlayerBackToTheMoveStart() {
		wg(world, "spawn", 0, 10);
		cancel = "entered";
		move(false, at(5), "entered spawn WorldGuard WALK");
		// The cancelled entered sends the player back to the start, block x -20.
		assertEquals(-20, player.getLocation().getBlockX());
		cancel = "left";
		move(false, at(5), "entered spawn WorldGuard WALK");
		move(true, at(40), "left spawn WorldGuard TELEPORT");
		// Walking in still succeeds because only left is cancelled; the cancelled teleport out
		// returns the player to block x 5.
		assertEquals(5, player.getLocation().getBlockX());
	}

	@Test
	public void regionsAtALocationFromEveryHookedPluginOrFromOne() throws Exception {
		wg(world, "spawn", 0, 10);
		claim("Red", 5);
		town("Rome", 5);
		// One region from each plugin at x 5, expected in the order WorldGuard, Factions, Towny.
		assertArrayEquals(new String[] {"spawn", "Red", "Rome"}, RegionUtil.getRegionsFromLocation(at(5)));
		assertArrayEquals(new String[] {"spawn", "Red", "Rome"}, Region.getRegionsFromLocation(at(5)));
		assertArrayEquals(new String[] {"Red"}, RegionUtil.getRegionsFromLocation(at(5), RegionType.FACTIONS));
		assertArrayEquals(new String[] {"Rome"}, Region.getRegionsFromLocation(at(5), "Towny"));
		assertArrayEquals(new String[0], RegionUtil.getRegionsFromLocation(at(40)));
	}

	@Test
	public void locationInRegionMatchesNamesIgnoringCase() throws Exception {
		wg(world, "spawn", 0, 10);
		claim("Red", 5);
		town("Rome", 5);
		assertTrue(RegionUtil.isLocationInRegion(at(5)));
		assertFalse(RegionUtil.isLocationInRegion(at(40)));
		// x 12 is past spawn's x 10 but still in chunk 0, so the claim and the town still cover
		// it.
		assertFalse(RegionUtil.isLocationInRegion(at(12), RegionType.WORLDGUARD));
		assertTrue(RegionUtil.isLocationInRegion(at(12), RegionType.TOWNY));
		assertTrue(RegionUtil.isLocationInRegion(at(5), "SPAWN"));
		assertFalse(RegionUtil.isLocationInRegion(at(12), "spawn"));
		// Names match ignoring case, but only within the given plugin: Rome is a town, not a
		// faction.
		assertTrue(RegionUtil.isLocationInRegion(at(5), "rome", RegionType.TOWNY));
		assertFalse(RegionUtil.isLocationInRegion(at(5), "Rome", RegionType.FACTIONS));
		assertFalse(Region.isLocationInRegion(at(40)));
		assertTrue(Region.isLocationInARegion(at(12), "Factions"));
		assertFalse(Region.isLocationInARegion(at(12), "WorldGuard"));
		assertTrue(Region.isLocationInThisRegion(at(5), "RED"));
		assertFalse(Region.isLocationInThisRegion(at(5), "Red", "Towny"));
	}

	@Test
	public void regionExistsInAnyHookedPluginOrInOne() throws Exception {
		// The region is in the nether, so existence is checked without regard to any location or
		// world.
		wg(server.getWorld("nether"), "fortress", 0, 10);
		claim("Red", 5);
		town("Rome", 5);
		assertTrue(RegionUtil.doesRegionExist("FORTRESS"));
		assertFalse(RegionUtil.doesRegionExist("nowhere"));
		assertTrue(RegionUtil.doesRegionExist("red", RegionType.FACTIONS));
		assertFalse(RegionUtil.doesRegionExist("Red", RegionType.WORLDGUARD));
		assertTrue(Region.doesRegionExist("rome"));
		assertFalse(Region.doesRegionExist("Rome", "Factions"));
	}
}

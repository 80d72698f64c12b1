// Stand-in for the Bukkit API's Bukkit: the static door to the running server.
package org.bukkit;

import java.util.List;

import org.bukkit.event.HandlerList;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Sets the running server; a new server starts with no listeners. */
	public static void setServer(Server newServer) {
		HandlerList.unregisterAll();
		server = newServer;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}
}

// Stand-in for Factions' FactionColl: the factions by name, and the none faction of unclaimed land.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FactionColl {
	private static final FactionColl instance = new FactionColl();
	private final Faction none = new Faction("Wilderness");
	private final Map<String, Faction> factions = new HashMap<String, Faction>();

	public static FactionColl get() {
		return instance;
	}

	public Faction getNone() {
		return none;
	}

	/** The faction of that name, ignoring case, or null. */
	public Faction getByName(String name) {
		return factions.get(name.toLowerCase(Locale.ROOT));
	}

	/** The faction of that name, made when it is new. */
	public Faction create(String name) {
		return factions.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Faction(name));
	}

	public void clear() {
		factions.clear();
	}
}

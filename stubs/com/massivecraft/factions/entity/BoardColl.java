// Stand-in for Factions' BoardColl: which faction claims each chunk.
package com.massivecraft.factions.entity;

import com.massivecraft.massivecore.ps.PS;

import java.util.HashMap;
import java.util.Map;

public class BoardColl {
	private static final BoardColl instance = new BoardColl();
	private final Map<PS, Faction> claims = new HashMap<PS, Faction>();

	public static BoardColl get() {
		return instance;
	}

	/** The faction that claims the chunk, or the none faction. */
	public Faction getFactionAt(PS ps) {
		return claims.getOrDefault(ps, FactionColl.get().getNone());
	}

	public void setFactionAt(PS ps, Faction faction) {
		claims.put(ps, faction);
	}

	public void clear() {
		claims.clear();
	}
}

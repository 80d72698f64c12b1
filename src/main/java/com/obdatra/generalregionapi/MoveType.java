package com.obdatra.generalregionapi;

/**
 * How a player crossed a region's border
 */
public enum MoveType {
	WALK, TELEPORT
}

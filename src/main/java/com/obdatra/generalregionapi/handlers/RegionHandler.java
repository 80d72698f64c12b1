/*
 * Runtime-visible marker naming the region plugin a handler class serves.
 */
package com.obdatra.generalregionapi.handlers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RegionHandler {
	String plugin();
}

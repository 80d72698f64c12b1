// Stand-in for the Bukkit API's HandlerList: the handlers registered for one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {
	private static final List<HandlerList> all = new ArrayList<HandlerList>();
	private final List<Consumer<Event>> handlers = new ArrayList<Consumer<Event>>();

	public HandlerList() {
		all.add(this);
	}

	public void register(Consumer<Event> handler) {
		handlers.add(handler);
	}

	/**
	 * Handlers run in registration order here; Bukkit orders them by priority.
	 */
	public void call(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}

	public static void unregisterAll() {
		for (HandlerList list : all) {
			list.handlers.clear();
		}
	}
}

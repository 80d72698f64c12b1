// Stand-in for the Bukkit API's PluginManager: enabled plugins by name, and event dispatch
// to the @EventHandler methods registered in each event class's own HandlerList.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(String name, JavaPlugin plugin) {
		plugin.init(name);
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	/** Loads and enables the plugin that a plugin.yml names, from its main class. */
	public Plugin loadPlugin(File description) throws Exception {
		// Enables the plugin at once, unlike Bukkit's loadPlugin, which only loads it from a jar.
		Map<String, String> keys = new HashMap<String, String>();
		for (String line : Files.readAllLines(description.toPath())) {
			String[] pair = line.split(":", 2);
			if (pair.length == 2) {
				keys.put(pair[0].trim(), pair[1].trim());
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(keys.get("main")).getDeclaredConstructor().newInstance();
		enablePlugin(keys.get("name"), plugin);
		return plugin;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class)) {
				continue;
			}
			try {
				((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
						// Handler exceptions reach callEvent's caller; Bukkit logs them and keeps
						// calling handlers.
						throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
					}
				});
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method + " takes no event", e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}

// Bukkit API stand-in: hands events to listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.put(m, listener);
	}

	public void callEvent(Object event) {
		// Handlers run in hash-map order, not by priority as in Bukkit.
		handlers.forEach((m, listener) -> {
			if (m.getParameterTypes()[0].isInstance(event))
				try {
					m.invoke(listener, event);
				} catch (Exception e) {
					e.printStackTrace();
				}
		});
	}
}

// Stand-in for the Bukkit API: the server's plug-ins, which it enables, and its listeners of events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void addPlugin(Plugin plugin)
	{
		plugins.put(plugin.getName(), plugin);
	}

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public boolean isPluginEnabled(Plugin plugin)
	{
		return enabled.contains(plugin);
	}

	public void enablePlugin(Plugin plugin)
	{
		if (enabled.add(plugin))
		{
			plugin.onEnable();
		}
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	/** Calls each @EventHandler method of the registered listeners that takes this event's type. */
	public <T> T callEvent(T event) throws ReflectiveOperationException
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0] == event.getClass())
				{
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}
}

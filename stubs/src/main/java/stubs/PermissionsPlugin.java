// Stand-in base of the three permission plug-ins: each keeps its own grants, per world.
package stubs;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class PermissionsPlugin extends JavaPlugin
{
	private final Map<String, Grants> worlds = new HashMap<String, Grants>();

	/** The grants that apply in this world, which the tests and the server's console fill. */
	public Grants grants(String world)
	{
		return worlds.computeIfAbsent(world, k -> new Grants());
	}
}

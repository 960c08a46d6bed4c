// Stand-in for bPermissions' API: answers from the enabled plug-in's grants; only users are asked.
package de.bananaco.bpermissions.api;

import de.bananaco.bpermissions.api.util.CalculableType;
import stubs.PermissionsPlugin;

public class ApiLayer
{
	public static PermissionsPlugin plugin;

	public static boolean hasPermission(String world, CalculableType type, String name, String node)
	{
		return plugin.grants(world).has(name, node);
	}

	public static boolean hasGroup(String world, CalculableType type, String name, String group)
	{
		return plugin.grants(world).inGroup(name, group, false);
	}

	public static boolean hasGroupRecursive(String world, CalculableType type, String name, String group)
	{
		return plugin.grants(world).inGroup(name, group, true);
	}
}

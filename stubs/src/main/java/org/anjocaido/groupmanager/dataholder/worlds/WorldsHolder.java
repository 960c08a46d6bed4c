// Stand-in for GroupManager's worlds holder: the grants of each world.
package org.anjocaido.groupmanager.dataholder.worlds;

import stubs.Grants;
import stubs.PermissionsPlugin;

public class WorldsHolder
{
	private final PermissionsPlugin plugin;

	public WorldsHolder(PermissionsPlugin plugin)
	{
		this.plugin = plugin;
	}

	public Grants getWorldPermissions(String world)
	{
		return plugin.grants(world);
	}
}

// Stand-in for the GroupManager plug-in: grants per world, served once enabled.
package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;

import stubs.PermissionsPlugin;

public class GroupManager extends PermissionsPlugin
{
	private WorldsHolder worldsHolder;

	@Override
	public void onEnable()
	{
		worldsHolder = new WorldsHolder(this);
	}

	public WorldsHolder getWorldsHolder()
	{
		return worldsHolder;
	}
}

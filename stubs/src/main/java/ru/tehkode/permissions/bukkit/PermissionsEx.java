// Stand-in for the PermissionsEx plug-in: one set of grants for all worlds, served once enabled.
package ru.tehkode.permissions.bukkit;

import ru.tehkode.permissions.PermissionManager;
import stubs.Grants;
import stubs.PermissionsPlugin;

public class PermissionsEx extends PermissionsPlugin
{
	private static PermissionManager manager;

	@Override
	public Grants grants(String world)
	{
		return super.grants("");
	}

	@Override
	public void onEnable()
	{
		manager = new PermissionManager(grants(""));
	}

	public static PermissionManager getPermissionManager()
	{
		return manager;
	}
}

// Stand-in for PermissionsEx's manager: answers from that plug-in's grants.
package ru.tehkode.permissions;

import org.bukkit.entity.Player;

import stubs.Grants;

public class PermissionManager
{
	private final Grants grants;

	public PermissionManager(Grants grants)
	{
		this.grants = grants;
	}

	public boolean has(Player player, String node)
	{
		// The player's world is ignored, unlike PermissionsEx, which checks the node in the
		// player's world.
		return grants.has(player, node);
	}

	public PermissionUser getUser(Player player)
	{
		return new PermissionUser(grants, player.getName());
	}
}

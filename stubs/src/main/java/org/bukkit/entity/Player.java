// Stand-in for the Bukkit API: an online player, its granted permissions and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	public final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final String name;
	private final Location location;
	private final boolean op;

	public Player(String name, Location location, boolean op)
	{
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName()
	{
		return name;
	}

	public Location getLocation()
	{
		return location;
	}

	public World getWorld()
	{
		return location.world();
	}

	public boolean isOp()
	{
		return op;
	}

	public void addPermission(String node)
	{
		permissions.add(node.toLowerCase());
	}

	public boolean hasPermission(String node)
	{
		// The op flag is ignored here, unlike Bukkit, where an op passes a node that is neither
		// set nor registered.
		return permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}
}

// Stand-in for the Bukkit API: a world, known by its name.
package org.bukkit;

public record World(String name)
{
	public String getName()
	{
		return name;
	}
}

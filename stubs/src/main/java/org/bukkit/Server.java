// Stand-in for the Bukkit server: its online players and its plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server
{
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();

	/** A new server is the one that Bukkit.getServer() answers. */
	public Server()
	{
		Bukkit.server = this;
	}

	public Player join(Player player)
	{
		players.add(player);
		return player;
	}

	public List<Player> getOnlinePlayers()
	{
		return players;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}

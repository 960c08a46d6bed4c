// Stand-in for the Bukkit API: the base class of a plug-in, named after its class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	public String getName()
	{
		return getClass().getSimpleName();
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public Logger getLogger()
	{
		return Logger.getLogger(getName());
	}

	public void onEnable() { }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}

// Stand-in for the Bukkit API: a plug-in the server loads and enables.
package org.bukkit.plugin;

public interface Plugin
{
	String getName();

	void onEnable();
}

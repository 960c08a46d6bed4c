// Stand-in for the Bukkit API: chat colours, which join to a string as their colour code.
package org.bukkit;

public enum ChatColor
{
	GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}

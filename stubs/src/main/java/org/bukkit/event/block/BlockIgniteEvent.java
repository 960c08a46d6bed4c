// Stand-in for the Bukkit API: a block is set alight, by a player or, with none, naturally.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIgniteEvent extends BlockEvent
{
	private final Player player;

	public BlockIgniteEvent(Block block, Player player)
	{
		super(block);
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}

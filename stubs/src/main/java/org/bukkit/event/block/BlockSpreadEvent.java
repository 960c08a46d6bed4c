// Stand-in for the Bukkit API: fire spreads into a block, which getBlock() gives.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockSpreadEvent extends BlockEvent
{
	public BlockSpreadEvent(Block block)
	{
		super(block);
	}
}

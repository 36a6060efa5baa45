// Stand-in for the Bukkit API: a flat world of block type ids, stone (1) below y 64 and air (0) above.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	private final HashMap<String, Integer> set = new HashMap<>();

	public Chunk getChunkAt(Location loc) {
		return new Chunk(this, loc.getBlockX() >> 4, loc.getBlockZ() >> 4);
	}

	public Block getBlockAt(Location loc) {
		Integer id = set.get(loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
		int typeId = id != null ? id : loc.getBlockY() < 64 ? 1 : 0;
		return () -> typeId;
	}

	public void setTypeId(int x, int y, int z, int id) {
		set.put(x + " " + y + " " + z, id);
	}
}

// Stand-in for the Bukkit API: one block of a world, read as its type id.
package org.bukkit.block;

public interface Block {
	int getTypeId();
}

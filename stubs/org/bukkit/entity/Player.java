// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player extends CommandSender {
	private final String name;
	private final Server server;
	private Location location;

	public Player(String name, Server server, Location location) {
		this.name = name;
		this.server = server;
		this.location = location;
	}

	public String getName() { return name; }
	public Server getServer() { return server; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** Fires a PlayerTeleportEvent and moves the player only if no handler cancelled it. */
	public boolean teleport(Location to) {
		PlayerTeleportEvent evt = new PlayerTeleportEvent(this, to);
		server.getPluginManager().callEvent(evt);
		if (evt.isCancelled()) {
			return false;
		}
		location = to;
		System.out.println(name + " is at " + to.getX() + ", " + to.getY() + ", " + to.getZ());
		return true;
	}
}

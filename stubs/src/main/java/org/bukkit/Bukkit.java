// Stand-in for the Bukkit server API: static access to the one stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	// The stand-in Server is its own scheduler.
	public static Server getScheduler() {
		return server;
	}
}

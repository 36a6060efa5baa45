// Stand-in for the Bukkit API's Server and for the Minecraft server itself: flat worlds by name, the players
// online, and a console that reads lines from standard input. Run from the folder that holds users.txt:
//   java -cp target/classes org.bukkit.Server
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final World world = new World();
	private final HashMap<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final LinkedHashMap<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	/** Creates the class named by main: in plugin.yml, hands it this server and enables it. */
	public JavaPlugin load() throws Exception {
		BufferedReader yml = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		for (String line; (line = yml.readLine()) != null;) {
			if (line.startsWith("main:")) {
				plugin = (JavaPlugin) Class.forName(line.substring(5).trim()).getDeclaredConstructor().newInstance();
			}
		}
		plugin.init(this);
		plugin.onEnable();
		return plugin;
	}

	/** One console line: join NAME X Y Z [WORLD], setblock X Y Z ID, as NAME COMMAND, or a console command. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].equals("join")) {
			World in = w.length > 5 ? worlds.computeIfAbsent(w[5], name -> new World()) : world;
			players.put(w[1], new Player(w[1], this, new Location(in, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))));
		} else if (w[0].equals("setblock")) {
			world.setTypeId(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
		} else if (w[0].equals("as")) {
			dispatch(players.get(w[1]), Arrays.copyOfRange(w, 2, w.length));
		} else if (!w[0].isEmpty()) {
			dispatch(console, w);
		}
	}

	private void dispatch(CommandSender sender, String[] w) {
		plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}

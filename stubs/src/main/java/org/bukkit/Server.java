// Stand-in for a Bukkit server: a console that loads the plug-in from its plugin.yml the way a
// server does and lets a person play players. Each line of standard input is
//   perm <player> <node>   to give that player a permission node, or
//   <player> <text>        for that player to chat, or to run a command when the text starts with /.
// A player is online from the first line that names it. Every message a player receives is
// printed as "[player] message". Scheduled tasks run at 20 ticks a second between the lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> chatHandlers = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final PrintStream out;
	private long tick;

	// Loads the plug-in named by plugin.yml on the classpath, with its data folder in pluginsFolder.
	public Server(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(name.toString(), new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception ignore) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		long nextTick = System.currentTimeMillis() + 50;
		while (reader.isAlive() || !lines.isEmpty()) {
			String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line != null) {
				server.line(line);
			} else {
				server.tick();
				nextTick += 50;
			}
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				chatHandlers.add(new Object[] { listener, method });
	}

	// The first run is delay ticks from now, but not before the next tick.
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { tick + Math.max(delay, 1), period });
		return tasks.size();
	}

	// One tick: every task that is due runs.
	public void tick() {
		tick++;
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			if (task.getValue()[0] <= tick) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}

	// One console line.
	public void line(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String[] perm = words.length == 2 ? words[1].split("\\s+") : null;
		if (words.length < 2 || words[0].equals("perm") && perm.length != 2) {
			out.println("Type \"perm <player> <node>\" or \"<player> <text>\".");
		} else if (words[0].equals("perm")) {
			player(perm[0]).permissions.add(perm[1]);
		} else if (words[1].startsWith("/")) {
			String[] args = words[1].substring(1).split("\\s+");
			PluginCommand command = commands.get(args[0].toLowerCase());
			if (command == null)
				player(words[0]).sendMessage("Unknown command.");
			else
				command.execute(player(words[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
		} else {
			chat(player(words[0]), words[1]);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	// Every chat handler sees the event, even a cancelled one; then, unless cancelled, everyone
	// online gets the message as the handlers left it.
	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		for (Object[] handler : chatHandlers) {
			try {
				((Method) handler[1]).invoke(handler[0], event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!event.isCancelled())
			for (Player online : players.values())
				online.sendMessage("<" + player.getDisplayName() + "> " + event.getMessage());
	}
}

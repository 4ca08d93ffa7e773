// Bukkit API stand-in: the server.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final Map<String, String> playerList = new HashMap<>();
    private Listener listener;

    /**
     * Real Bukkit delivers to every online player and returns the recipient count; this only
     * prints to standard output.
     */
    public void broadcastMessage(String message) {
        System.out.println(message);
    }

    /**
     * Returns the server itself, not a PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Keeps just the last listener, unlike Bukkit, which keeps every registered one.
        this.listener = listener;
    }

    private void callEvent(Object event) throws Exception {
        for (var method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.setAccessible(true);
                method.invoke(listener, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        var description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        var plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        var server = new Server();
        plugin.load(server, "plugins/" + description.getString("name"));
        plugin.onEnable();
        for (var in = new Scanner(System.in); in.hasNextLine(); ) {
            var line = new Scanner(in.nextLine());
            String name = line.next(), action = line.next();
            var player = new Player(name, server);
            switch (action) {
                case "move" -> server.callEvent(new PlayerMoveEvent(player, new Location(line.nextInt(), line.nextInt()), new Location(line.nextInt(), line.nextInt())));
                case "chat" -> server.callEvent(new PlayerChatEvent(player));
                case "quit" -> {
                    server.callEvent(new PlayerQuitEvent(player));
                    server.playerList.remove(name);
                }
                default -> {
                    String label = action.substring(1);
                    if (description.contains("commands." + label)) {
                        plugin.onCommand(name.equals("console") ? System.out::println : player, new Command(label), label, line.tokens().toArray(String[]::new));
                    }
                }
            }
        }
        plugin.onDisable();
    }
}

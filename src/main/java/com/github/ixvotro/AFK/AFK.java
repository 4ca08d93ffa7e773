/*
 * Lets a player toggle an AFK state with the afk command, which broadcasts an optional message and
 * recolours their player list name. A static map from player name to the list name saved before
 * going AFK is the shared state. The command adds an entry, and a later command, a block-crossing
 * horizontal move or a chat message (each gated by config flags) goes through noLongerAFK to
 * restore it. Quitting drops the entry without restoring anything.
 */
package com.github.ixvotro.AFK;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AFK extends JavaPlugin {

    private static final Logger LOG = Logger.getLogger("Minecraft");
    // Player name -> player list name before going AFK
    private static HashMap<String, String> AfkMap;

    /**
     * Callers first check that the player is in the map. The saved name is read before the entry
     * is removed, because reading it afterwards would give null.
     */
    private void noLongerAFK(Player pl) {
        if (getConfig().getBoolean("messages")) {
            pl.getServer().broadcastMessage(ChatColor.GRAY + pl.getName() + getConfig().getString("noafk"));
        }

        pl.setPlayerListName(AfkMap.get(pl.getName()));
        AfkMap.remove(pl.getName());
    }

    @Override
    public void onEnable() {
        LOG.info("[AFK] Enabled");
        // The map is created here, so the listeners and onCommand depend on onEnable having run.
        AfkMap = new HashMap<String, String>();

        // Copies missing keys from the bundled default config and writes them to disk.
        getConfig().options().copyDefaults(true);
        saveConfig();

        getServer().getPluginManager().registerEvents(new Listener() {

            @EventHandler
            public void onPlayerMove(PlayerMoveEvent evt) {
                if (AfkMap.containsKey(evt.getPlayer().getName()) && getConfig().getBoolean("onplayermove")) {
                    // Compares block coordinates, not exact positions. Going from x 10.9 to 11.1
                    // gives movX -1 and ends AFK, while turning the head or moving only vertically
                    // gives 0.
                    int movX = evt.getFrom().getBlockX() - evt.getTo().getBlockX();
                    int movZ = evt.getFrom().getBlockZ() - evt.getTo().getBlockZ();

                    if (Math.abs(movX) >= 1 || Math.abs(movZ) >= 1) {
                        noLongerAFK(evt.getPlayer());
                    }
                }
            }

            @EventHandler
            public void onPlayerMessage(PlayerChatEvent evt) {
                if (AfkMap.containsKey(evt.getPlayer().getName()) && getConfig().getBoolean("onplayermessage")) {
                    noLongerAFK(evt.getPlayer());
                }
            }

            @EventHandler
            public void onPlayerQuit(PlayerQuitEvent evt) {
                AfkMap.remove(evt.getPlayer().getName());
            }

        }, this);
    }

    @Override
    public void onDisable() {
        LOG.info("[AFK] Disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player pl = null;
        if (sender instanceof Player) {
            pl = (Player) sender;
        } else {
            sender.sendMessage("[AFK] This command can only be run by a player");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("afk")) {
            if (AfkMap.containsKey(pl.getName())) {
                noLongerAFK(pl);
                return true;
            } else {
                // Stores the current list name before it is overwritten below, so the next toggle
                // can restore it.
                AfkMap.put(pl.getName(), pl.getPlayerListName());

                if (getConfig().getBoolean("messages")) {
                    pl.getServer().broadcastMessage(ChatColor.GRAY + pl.getName() + getConfig().getString("isafk"));
                }

                // plistcolor must name a ChatColor constant in any letter case, otherwise valueOf
                // throws IllegalArgumentException.
                pl.setPlayerListName(ChatColor.valueOf(getConfig().getString("plistcolor").toUpperCase()) + pl.getName());
                return true;
            }
        }

        // Returning false for any other command name tells Bukkit to show its usage text.
        return false;
    }
}

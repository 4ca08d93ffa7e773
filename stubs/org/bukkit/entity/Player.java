// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public record Player(String getName, Server getServer) implements CommandSender {
    public String getPlayerListName() {
        return getServer.playerList.getOrDefault(getName, getName);
    }

    public void setPlayerListName(String name) {
        getServer.playerList.put(getName, name);
        // Bukkit sets the name without printing anything.
        System.out.println("list: " + name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}

// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.*;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private YamlConfiguration config;

    public void load(Server server, String folder) {
        this.server = server;
        configFile = new File(folder, "config.yml");
        config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
        config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
    }

    public Server getServer() {
        return server;
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try {
            config.save(configFile);
        } catch (IOException e) {
            // Bukkit logs a save failure instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bukkit gives these empty default bodies rather than abstract ones.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

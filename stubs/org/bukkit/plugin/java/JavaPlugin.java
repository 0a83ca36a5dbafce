// Stand-in for the server's JavaPlugin: a plug-in's name, logger, commands and config.yml in
// plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File configFile;
    private Configuration config;

    /** Called by the stand-in server when it loads the plug-in. */
    public final void init(final Server server, final String name) {
        this.server = server;
        this.name = name;
        this.configFile = new File("plugins/" + name, "config.yml");
    }

    @Override
    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        return false;
    }

    /** Copies the config.yml that the plug-in ships into its folder, unless one is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (final Exception e) {
            getLogger().log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    /** Reads config.yml again; one that can't be read gives an empty config. */
    public void reloadConfig() {
        try (Reader in = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            // Sets no defaults from the shipped config.yml, unlike Bukkit's reloadConfig.
            config = new Configuration((Map<?, ?>) new Yaml().load(in));
        } catch (final Exception e) {
            getLogger().log(Level.SEVERE, "Cannot load " + configFile, e);
            config = new Configuration(null);
        }
    }

    public Configuration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }
}

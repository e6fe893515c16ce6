package me.mivetia.scatter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScatterTest {

	@TempDir
	File plugins;
	Server server;
	Scatter plugin;
	Player alice;

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins);
		server.createWorld("world", Material.GRASS);
		server.createWorld("ocean", Material.WATER);
		alice = server.join("Alice");
		alice.setOp(true);
		plugin = (Scatter) server.loadPlugin(getClass().getClassLoader());
	}

	@Test
	void enablingWritesConfigGivesProfilesAndRegistersTheCommand() {
		assertTrue(new File(plugins, "Scatter/config.yml").isFile());
		assertNotNull(plugin.getPlayerManager().getUhcPlayerMap().get(alice.getUniqueId()));
		server.dispatchCommand(alice, "scatter world 100");
		assertEquals("§cUsage: /scatter <world> <radius> solo|team|<player>", alice.getMessages().get(0));
	}
}

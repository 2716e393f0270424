/*
 * Test helper that starts the game in-process with players Steve and Alex, finds those players by
 * name, runs console lines and collects their output, and writes a config file for a single start.
 */
package com.brariren;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

// Starts the mod as the game client does (the stand-in server inside it), in the game dir target/game
final class TestGame {
    /**
     * A relative path, so it resolves against the working directory the game also uses.
     */
    static final Path CONFIG_FILE = Path.of("config", "brariren-common.toml");

    static {
        // Runs once when the class loads, so the first start in a test run writes a fresh config
        // and sees no presets left from an earlier run.
        try {
            Files.deleteIfExists(CONFIG_FILE);
            Files.deleteIfExists(Path.of("config", "brariren_presets.json"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private TestGame() {
    }

    static MinecraftServer start() {
        return Main.start(Dist.CLIENT, "Steve", "Alex");
    }

    // Starts with these config lines, then the next start is back on the defaults
    static MinecraftServer startWithConfig(String... lines) throws IOException {
        // The delete sits in finally, after start has read the file, so even a start that throws
        // leaves no file behind.
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.write(CONFIG_FILE, List.of(lines));
        try {
            return start();
        } finally {
            Files.delete(CONFIG_FILE);
        }
    }

    static ServerPlayer player(MinecraftServer server, String name) {
        // Matches on the profile name; orElseThrow fails the test with NoSuchElementException when
        // no such player joined.
        return server.getPlayerList().getPlayers().stream().filter(player -> player.m_36316_().getName().equals(name)).findFirst().orElseThrow();
    }

    static List<String> console(MinecraftServer server, String line) {
        List<String> output = new ArrayList<>();
        // The source's callback adds each line sent to the list, in order.
        server.runCommand(server.createCommandSourceStack(output::add), line);
        return output;
    }
}

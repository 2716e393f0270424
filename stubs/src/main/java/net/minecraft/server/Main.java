// Stand-in for the host: the dedicated server's start; loads the mod, joins the named players, runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Each argument is a player name to join, not a server option as in the game.
        MinecraftServer server = start(Dist.DEDICATED_SERVER, args);
        CommandSourceStack console = server.createCommandSourceStack(System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (server.isRunning() && (line = input.readLine()) != null) {
            if (!line.isBlank()) {
                server.runCommand(console, line.strip());
            }
        }
    }

    public static MinecraftServer start(Dist dist, String... players) {
        ModLoader.load(dist);
        MinecraftServer server = new MinecraftServer();
        server.start();
        for (String name : players) {
            server.join(name);
        }
        return server;
    }
}

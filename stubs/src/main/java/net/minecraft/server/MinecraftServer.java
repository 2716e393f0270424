// Stand-in for the host: the game server, its players, its commands and the world's data packs.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Paths;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final ResourceManager resourceManager = new ResourceManager(Paths.get("world", "datapacks").toAbsolutePath());
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private boolean running = true;

    // The vanilla console commands that the mod's jobs need
    public MinecraftServer() {
        this.commands.register(Commands.m_82127_("reload").requires(source -> source.m_6761_(2)).executes(context -> {
            // Posts only the sync event; Minecraft's /reload first reloads the data packs, running
            // their reload listeners, before syncing.
            MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(this.playerList));
            return 1;
        }));
        this.commands.register(Commands.m_82127_("test").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("runall").executes(context -> {
                    // Runs each test at once and reports one line per test; Minecraft's test
                    // runall places the tests' structures and runs them over later ticks.
                    GameTestRegistry.runAll().forEach(result -> context.getSource().m_288197_(() -> Component.m_237113_(result), true));
                    return 1;
                })));
        this.commands.register(Commands.m_82127_("stop").requires(source -> source.m_6761_(4)).executes(context -> {
            this.running = false;
            return 1;
        }));
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.commands));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(new GameProfile(name));
        this.playerList.getPlayers().add(player);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(this.playerList));
        return player;
    }

    public int runCommand(CommandSourceStack source, String line) {
        try {
            return this.commands.execute(line, source);
        } catch (CommandSyntaxException ex) {
            source.m_81352_(Component.m_237113_(ex.getMessage()));
            return 0;
        }
    }

    public CommandSourceStack createCommandSourceStack(Consumer<String> output) {
        return new CommandSourceStack(this, null, 4, output);
    }

    public ResourceManager m_177941_() {
        return this.resourceManager;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return this.commands;
    }

    public boolean isRunning() {
        return this.running;
    }
}

// Stand-in for the host: who runs a command (the console or a player), its permission level and where its messages go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<String> output;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, Consumer<String> output) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean m_6761_(int level) {
        return this.permissionLevel >= level;
    }

    /**
     * The flag is ignored and the text goes only to this source's output; Minecraft can also
     * broadcast it to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean toOps) {
        this.output.accept(message.get().getString());
    }

    public void m_81352_(Component message) {
        this.output.accept(message.getString());
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }
}

// Stand-in for the host: a player argument; a selector is a player's name, @a or @s.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers().stream()
                .filter(player -> switch (selector) {
                    case "@a" -> true;
                    case "@s" -> player == source.getPlayer();
                    default -> player.m_36316_().getName().equals(selector);
                })
                .toList();
        if (players.isEmpty()) {
            throw new CommandSyntaxException(() -> "No player was found");
        }
        return players;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Collection<ServerPlayer> players = m_91477_(context, name);
        // Rejects @a only when it finds several players; the game rejects it while parsing.
        if (players.size() != 1) {
            throw new CommandSyntaxException(() -> "Only one player is allowed, but the provided selector allows more than one");
        }
        return players.iterator().next();
    }

    @Override
    public String parse(String word) {
        return word;
    }
}

// Stand-in for the host: Brigadier's dispatcher; each node of a command line is one word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private static final Message UNKNOWN_COMMAND = () -> "Unknown or incomplete command";

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        Command<S> command = parse(input.trim(), source, context).getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND);
        }
        return command.run(context);
    }

    /**
     * Returns plain strings for the last word, where Brigadier returns a future of Suggestions
     * built from a parse result.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int split = input.lastIndexOf(' ');
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = split < 0 ? this.roots : parse(input.substring(0, split), source, context).getArguments();
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(split + 1));
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(builder.getRemaining())) {
                    builder.suggest(literal.getLiteral());
                }
            } else if (((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(context, builder);
            }
        }
        return builder.build().getList();
    }

    private ArgumentBuilder<S, ?> parse(String input, S source, CommandContext<S> context) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> children = this.roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.split(" +")) {
            node = child(children, word, source, context);
            children = node.getArguments();
        }
        return node;
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, S source, CommandContext<S> context)
            throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException(UNKNOWN_COMMAND);
        // Children are tried in registration order, and the first literal equal to the word or
        // argument that parses it wins; Brigadier takes a matching literal ahead of any argument.
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().equals(word)) {
                    return child;
                }
                continue;
            }
            RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
            try {
                context.putArgument(argument.getName(), argument.getType().parse(word));
                return child;
            } catch (CommandSyntaxException ex) {
                error = ex;
            }
        }
        throw error;
    }
}

// Stand-in for the host: Brigadier's double argument with its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    /**
     * Takes one whole word rather than Brigadier's StringReader, and a word such as 1. that
     * Brigadier reads as a double fails this pattern.
     */
    @Override
    public Double parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?[0-9]*\\.?[0-9]+")) {
            throw new CommandSyntaxException(() -> "Expected double, found " + word);
        }
        double value = Double.parseDouble(word);
        if (value < this.minimum) {
            throw new CommandSyntaxException(() -> "Double must not be less than " + this.minimum + ", found " + value);
        }
        if (value > this.maximum) {
            throw new CommandSyntaxException(() -> "Double must not be more than " + this.maximum + ", found " + value);
        }
        return value;
    }
}

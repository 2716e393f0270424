// Stand-in for the host: Forge's config spec, read from a file of "key = value" lines.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // A missing, unreadable or out-of-range value keeps its default; a missing file is written with the defaults
    public void load(Path file) {
        try {
            StringBuilder defaults = new StringBuilder();
            for (ConfigValue<?> value : this.values) {
                value.reset();
                defaults.append("# ").append(value.comment).append('\n').append(value.path).append(" = ").append(value.get()).append("\n\n");
            }
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, defaults);
                return;
            }
            // Reads plain key = value lines rather than the TOML of Forge's config files, and an
            // existing file that lacks a key is not rewritten with it, where Forge adds missing
            // entries and saves the file.
            for (String line : Files.readAllLines(file)) {
                int equals = line.indexOf('=');
                if (line.startsWith("#") || equals < 0) {
                    continue;
                }
                String key = line.substring(0, equals).trim();
                String raw = line.substring(equals + 1).trim();
                this.values.stream().filter(value -> value.path.equals(key)).forEach(value -> value.set(raw));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, this.comment, defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, this.comment, defaultValue, raw -> {
                double value = Double.parseDouble(raw);
                return value >= min && value <= max ? value : null;
            }));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, this.comment, defaultValue, raw -> {
                int value = Integer.parseInt(raw);
                return value >= min && value <= max ? value : null;
            }));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(this.values));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            this.values.add(value);
            this.comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String path, String comment, T defaultValue, Function<String, T> parser) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.value = defaultValue;
        }

        public T get() {
            return this.value;
        }

        private void reset() {
            this.value = this.defaultValue;
        }

        private void set(String raw) {
            try {
                T parsed = this.parser.apply(raw);
                if (parsed != null) {
                    this.value = parsed;
                }
            } catch (NumberFormatException ex) {
                // keeps the default
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, raw -> raw.equals("true") || raw.equals("false") ? Boolean.valueOf(raw) : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double defaultValue, Function<String, Double> parser) {
            super(path, comment, defaultValue, parser);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, Function<String, Integer> parser) {
            super(path, comment, defaultValue, parser);
        }
    }
}

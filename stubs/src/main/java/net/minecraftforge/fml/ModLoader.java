// Stand-in for the host: Forge's loader; finds the mod by META-INF/mods.toml and its @Mod class, once in a game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterGameTestsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");

    private static String modId;

    private ModLoader() {
    }

    // Constructs the mod and runs the mod bus stages the first time; reads the configs at every start
    public static synchronized void load(Dist dist) {
        if (modId == null) {
            FMLEnvironment.dist = dist;
            constructMod();
            IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
            // Posts only these three mod bus events, unlike Forge, which also posts others such as
            // the common setup event.
            modEventBus.post(new RegisterEvent());
            modEventBus.post(new EntityAttributeModificationEvent());
            modEventBus.post(new RegisterGameTestsEvent());
        }
        ModLoadingContext.get().getConfigs().forEach((spec, type) ->
                spec.load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }

    private static void constructMod() {
        try {
            Path toml = Paths.get(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
            Matcher matcher = MOD_ID.matcher(Files.readString(toml));
            if (!matcher.find()) {
                throw new IllegalStateException("No [[mods]] modId in " + toml);
            }
            modId = matcher.group(1);
            Path root = toml.getParent().getParent();
            List<String> classNames;
            try (Stream<Path> files = Files.walk(root)) {
                classNames = files.map(file -> root.relativize(file).toString())
                        .filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), "."))
                        .toList();
            }
            for (String className : classNames) {
                Class<?> candidate = Class.forName(className, false, ModLoader.class.getClassLoader());
                Mod mod = candidate.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    candidate.getConstructor().newInstance();
                    return;
                }
            }
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        } catch (IOException | URISyntaxException | ReflectiveOperationException ex) {
            throw new IllegalStateException("Failed to load the mod", ex);
        }
    }
}

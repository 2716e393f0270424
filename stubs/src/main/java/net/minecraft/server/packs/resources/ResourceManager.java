// Stand-in for the host: the files of the world's data packs, each pack a folder with data/<namespace>/...
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Path packs;

    public ResourceManager(Path packs) {
        this.packs = packs;
    }

    // A later pack's file overrides an earlier one's of the same id
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        if (!Files.isDirectory(this.packs)) {
            return found;
        }
        try (Stream<Path> files = Files.walk(this.packs)) {
            // Packs apply in sorted path order, so a pack whose folder sorts later overrides;
            // Minecraft follows the enabled pack order and also reads zipped, built-in and mod
            // packs.
            files.filter(Files::isRegularFile).sorted().forEach(file -> {
                Path relative = this.packs.relativize(file);
                if (relative.getNameCount() < 4 || !relative.getName(1).toString().equals("data")) {
                    return;
                }
                String filePath = relative.subpath(3, relative.getNameCount()).toString().replace(File.separatorChar, '/');
                ResourceLocation id = ResourceLocation.m_135820_(relative.getName(2) + ":" + filePath);
                if (id != null && filePath.startsWith(path + "/") && filter.test(id)) {
                    found.put(id, new Resource(file));
                }
            });
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return found;
    }
}

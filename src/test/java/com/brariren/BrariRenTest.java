/*
 * Checks the mod from the outside in two ways. First, an in-process game must give a joined player
 * all 24 mod attributes. Then a separate server process is run twice in one directory and fed
 * console commands on standard input, which shows that a preset written in the first run is read
 * back in the second.
 */
package com.brariren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.junit.jupiter.api.Test;

class BrariRenTest {
    @Test
    void joinedPlayerCarriesAllAttributesAtTheirDefaults() {
        ServerPlayer steve = TestGame.player(TestGame.start(), "Steve");
        // The id list must hold exactly 24 entries, and each id must resolve in the attribute
        // registry, sit in the brariren namespace, and match Steve's value with what
        // attribute.m_22082_() gives.
        List<ResourceLocation> ids = RpgAttributeRegistry.ids().toList();
        assertEquals(24, ids.size());
        for (ResourceLocation id : ids) {
            Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(id);
            assertNotNull(attribute, id.toString());
            assertEquals("brariren", id.m_135827_());
            assertEquals(attribute.m_22082_(), steve.m_21133_(attribute), id.toString());
        }
        // Spot checks of three defaults by value: 1.5, 1.0 and 0.
        assertEquals(1.5D, steve.m_21133_(ModAttributes.CRIT_DAMAGE.get()));
        assertEquals(1.0D, steve.m_21133_(ModAttributes.DRAW_SPEED.get()));
        assertEquals(0.0D, steve.m_21133_(ModAttributes.ATTACK_SPEED_BONUS.get()));
    }

    @Test
    void standInServerListsTheIdsAndKeepsPresetsOnDiskAcrossRestarts() throws Exception {
        // Both runs share this directory, which sits under the working directory, so the second
        // process sees the preset file the first one wrote.
        Path game = Files.createTempDirectory(Path.of("").toAbsolutePath(), "start");
        String first = runServer(game, "rpgattribute list", "rpgattribute set Steve brariren:crit_damage 3", "rpgattribute preset save Tank Steve", "stop");
        assertEquals(24, first.lines().filter(line -> line.startsWith("brariren:")).count());
        // The preset saved as Tank is loaded as tank in the new process, and that load must leave
        // Steve with a crit damage base of 3.0.
        String second = runServer(game, "rpgattribute preset load tank Steve", "rpgattribute get Steve brariren:crit_damage", "stop");
        assertTrue(second.contains("Steve -> brariren:crit_damage base=3.0 total=3.0"), second);
    }

    private static String runServer(Path game, String... lines) throws IOException, InterruptedException {
        Path output = game.resolve("output.txt");
        // Runs the same Java home and class path with Steve and Alex as arguments; stderr is
        // merged into output.txt, so the assertion message shows every line printed.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main", "Steve", "Alex")
                .directory(game.toFile()).redirectErrorStream(true).redirectOutput(output.toFile()).start();
        // All commands go in at once, separated by newlines. The process is only waited on, so the
        // last line must be stop or the 60 second wait fails the test.
        process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes());
        process.getOutputStream().flush();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "the server did not stop");
        return Files.readString(output);
    }
}

/*
 * Tests data-pack formula files and the common config file against a game started in the working
 * directory. Formula JSON is written under world/datapacks and removed after each test, while
 * config lines go through TestGame.startWithConfig. Each check reads the scales or config values
 * back after a reload or a restart.
 */
package com.brariren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RpgFormulaAndConfigTest {
    private static final Path WORLD = Path.of("world");

    @AfterEach
    void removeDataPacks() throws IOException {
        if (Files.exists(WORLD)) {
            try (Stream<Path> files = Files.walk(WORLD)) {
                // Reverse order visits children before their folders, so each folder is already
                // empty when its delete runs.
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
    }

    private static void writeFormula(String pack, String file, String json) throws IOException {
        Path path = WORLD.resolve("datapacks/" + pack + "/data/brariren/rpgattributes/formulas/" + file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
    }

    @Test
    void formulasFromDataPacksScaleTheEffects() throws IOException {
        MinecraftServer server = TestGame.start();
        writeFormula("first", "base.json", "{\"jump_scale\": 9}");
        writeFormula("second", "base.json", "{\"damage_scale\": 2, \"jump_scale\": 0.5, \"speed_scale\": 4}");
        writeFormula("second", "extra.json", "{\"damage_scale\": 3, \"hunger_scale\": -1, \"regen_scale\": \"fast\"}");
        writeFormula("second", "broken.json", "{not json");
        writeFormula("second", "list.json", "[1, 2]");
        // reload prints nothing, even with a broken file and a JSON array present. damage_scale 3
        // from extra.json beats 2 from base.json in the same pack, and jump_scale 0.5 from pack
        // second beats 9 from first. A negative hunger_scale and a string regen_scale leave both
        // at 1.0.
        assertEquals(List.of(), TestGame.console(server, "reload"));
        assertEquals(3.0D, RpgFormulaManager.damageScale());
        assertEquals(0.5D, RpgFormulaManager.jumpScale());
        assertEquals(1.0D, RpgFormulaManager.hungerScale());
        assertEquals(1.0D, RpgFormulaManager.regenScale());

        ServerPlayer steve = TestGame.player(server, "Steve");
        LivingHurtEvent hit = new LivingHurtEvent(TestGame.player(server, "Alex"), new DamageSource(steve, steve), 4.0F);
        MinecraftForge.EVENT_BUS.post(hit);
        // damage_scale 3 multiplies the hit: 4 x 3 = 12.
        assertEquals(12.0F, hit.getAmount());

        // Without strict validation, the same packs are read at start and hunger -1 comes out as
        // 0.0 instead of being refused.
        TestGame.startWithConfig("strictFormulaValidation = false");
        assertEquals(0.0D, RpgFormulaManager.hungerScale());
        removeDataPacks();
        // With the packs gone, a fresh start is back on 1.0.
        TestGame.start();
        assertEquals(1.0D, RpgFormulaManager.damageScale());
    }

    @Test
    void configFileIsWrittenWithDefaultsAndReadAtTheNextStart() throws IOException {
        TestGame.start();
        List<String> written = Files.readAllLines(TestGame.CONFIG_FILE);
        // The first start writes 13 "key = value" lines holding the defaults.
        assertEquals(13, written.stream().filter(line -> line.contains(" = ")).count());
        assertTrue(written.containsAll(List.of("commandDumpLimit = 64", "critChanceCap = 1.0", "clientDebugOverlay = false")), written.toString());

        // The out-of-range interval 5000 is read back as 40. The dump limit of 5 gives five lines
        // plus a note for the 19 left of 24.
        MinecraftServer server = TestGame.startWithConfig("commandDumpLimit = 5", "critChanceCap = 0.5", "hungerTickInterval = 5000");
        List<String> dump = TestGame.console(server, "rpgattribute dump Steve");
        assertEquals(6, dump.size());
        assertEquals("... truncated 19 entries (raise commandDumpLimit to show more).", dump.get(5));
        assertEquals(0.5D, RpgAttributesConfig.CRIT_CHANCE_CAP.get());
        assertEquals(40, RpgAttributesConfig.HUNGER_TICK_INTERVAL.get());
    }

    @Test
    void gameTestsAreRegisteredOnceAndPass() {
        List<String> results = TestGame.console(TestGame.start(), "test runall");
        // Three game tests, each reported exactly once and all passed.
        assertEquals(Set.of("capsAreInSafeRange passed", "attributeRegistryIsComplete passed", "formulaDefaultsAreFinite passed"), Set.copyOf(results));
        assertEquals(3, results.size());
    }
}

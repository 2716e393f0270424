/*
 * Runs the rpgattribute command tree through the game's dispatcher, either as the console or as a
 * player source. Each test checks the exact chat lines, the return values and the resulting
 * attribute values. A fresh game with Steve and Alex starts before each test, but presets live in
 * a file that outlives a game, so a test that saves one deletes it again.
 */
package com.brariren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModCommandsTest {
    private MinecraftServer server;
    private ServerPlayer steve;
    private ServerPlayer alex;

    @BeforeEach
    void startServer() {
        this.server = TestGame.start();
        this.steve = TestGame.player(this.server, "Steve");
        this.alex = TestGame.player(this.server, "Alex");
    }

    /**
     * Runs the line as the console, which may change values, and returns every line it printed.
     */
    private List<String> console(String line) {
        return TestGame.console(this.server, line);
    }

    /**
     * Reads m_22115_ of the player's instance; the tests compare it with what set, add, reset and
     * preset load wrote.
     */
    private static double base(ServerPlayer player, RegistryObject<Attribute> attribute) {
        return player.m_21051_(attribute.get()).m_22115_();
    }

    @Test
    void setAndAddChangeTheBaseOfEachTarget() {
        // @a reaches both players, so the count is 2; add then changes only Steve: 2.5 + 0.5 =
        // 3.0.
        assertEquals(List.of("Set brariren:fire_damage to 2.5 for 2 player(s)."), console("rpgattribute set @a brariren:fire_damage 2.5"));
        assertEquals(2.5D, base(this.alex, ModAttributes.FIRE_DAMAGE));
        assertEquals(List.of("Added 0.5 to brariren:fire_damage for 1 player(s)."), console("rpgattribute add Steve brariren:fire_damage 0.5"));
        assertEquals(3.0D, base(this.steve, ModAttributes.FIRE_DAMAGE));
        assertEquals(2.5D, base(this.alex, ModAttributes.FIRE_DAMAGE));
    }

    @Test
    void getPrintsBaseAndClampedTotalAndReturnsTheRoundedTotal() {
        console("rpgattribute set Steve brariren:crit_chance 5");
        List<String> output = new ArrayList<>();
        // The return value of runCommand is checked too. Crit chance 5 is capped to a total of 1.0
        // by critChanceCap, and that total rounds to the returned 1.
        int result = this.server.runCommand(this.server.createCommandSourceStack(output::add), "rpgattribute get Steve brariren:crit_chance");
        assertEquals(List.of("Steve -> brariren:crit_chance base=5.0 total=1.0"), output);
        assertEquals(1, result);
    }

    @Test
    void resetRestoresTheDefault() {
        console("rpgattribute set @a brariren:crit_damage 4");
        // Reset goes back to the default of 1.5, not to zero.
        assertEquals(List.of("Reset brariren:crit_damage for 2 player(s)."), console("rpgattribute reset @a brariren:crit_damage"));
        assertEquals(1.5D, base(this.steve, ModAttributes.CRIT_DAMAGE));
    }

    @Test
    void listDumpAndSelftestCoverAllAttributes() {
        // list prints the ids in registry order; dump prints one line per attribute, with
        // draw_speed first.
        assertEquals(RpgAttributeRegistry.ids().map(Object::toString).toList(), console("rpgattribute list"));
        List<String> dump = console("rpgattribute dump Alex");
        assertEquals(24, dump.size());
        assertEquals("Alex -> brariren:draw_speed base=1.0 total=1.0", dump.get(0));
        assertEquals(List.of("Selftest for Steve: checked=24 failed=0"), console("rpgattribute selftest Steve"));
    }

    @Test
    void presetsAreSavedListedLoadedAndDeleted() {
        assertEquals(List.of("No presets saved yet."), console("rpgattribute preset list"));
        assertEquals(List.of("Preset not found or empty: tank"), console("rpgattribute preset load tank Alex"));
        assertEquals(List.of("Preset not found: tank"), console("rpgattribute preset delete tank"));

        console("rpgattribute set Steve brariren:life_steal 0.25");
        // 'Tank' is stored and listed as tank, and delete later finds it by TANK, so preset names
        // match without regard to case.
        assertEquals(List.of("Saved preset 'Tank' with 24 entries."), console("rpgattribute preset save Tank Steve"));
        assertEquals(List.of("preset: tank"), console("rpgattribute preset list"));
        assertEquals(List.of("Loaded preset 'tank' to 1 player(s), applied values=24"), console("rpgattribute preset load tank Alex"));
        assertEquals(0.25D, base(this.alex, ModAttributes.LIFE_STEAL));

        assertEquals(List.of("Deleted preset 'TANK'."), console("rpgattribute preset delete TANK"));
        assertEquals(List.of("No presets saved yet."), console("rpgattribute preset list"));
    }

    @Test
    void playerWithoutOpCanReadButNotChange() {
        List<String> output = new ArrayList<>();
        // At permission level 0, reading works but set is hidden, giving the parser's unknown
        // command reply and leaving draw speed at 1.0; list returns 24, one per id.
        CommandSourceStack player = new CommandSourceStack(this.server, this.steve, 0, output::add);
        this.server.runCommand(player, "rpgattribute get @s brariren:draw_speed");
        this.server.runCommand(player, "rpgattribute set @s brariren:draw_speed 3");
        assertEquals(List.of("Steve -> brariren:draw_speed base=1.0 total=1.0", "Unknown or incomplete command"), output);
        assertEquals(1.0D, base(this.steve, ModAttributes.DRAW_SPEED));
        assertEquals(24, this.server.runCommand(player, "rpgattribute list"));
    }

    @Test
    void badIdsValuesAndPlayersAreRefused() {
        // Each refused line prints one error and changes nothing: an unknown id, a vanilla id, a
        // value over the 1024 limit and a player name that is not found.
        assertEquals(List.of("Attribute not found: brariren:nope"), console("rpgattribute set Steve brariren:nope 1"));
        assertEquals(List.of("Attribute not found: minecraft:generic.movement_speed (not from brariren)"),
                console("rpgattribute get Steve minecraft:generic.movement_speed"));
        assertEquals(List.of("Double must not be more than 1024.0, found 2000.0"), console("rpgattribute add Steve brariren:overheal 2000"));
        assertEquals(List.of("No player was found"), console("rpgattribute reset Herobrine brariren:overheal"));
        assertEquals(0.0D, base(this.steve, ModAttributes.OVERHEAL));
    }

    @Test
    void attributeIdsAndPresetNamesAreSuggested() throws Exception {
        CommandSourceStack source = this.server.createCommandSourceStack(line -> { });
        // Suggestions filter the ids by the typed prefix, here the two ids starting with
        // brariren:cr.
        assertEquals(List.of("brariren:crit_chance", "brariren:crit_damage"),
                this.server.getCommands().getCompletionSuggestions("rpgattribute set Steve brariren:cr", source));
        console("rpgattribute preset save suggested Steve");
        assertEquals(List.of("suggested"), this.server.getCommands().getCompletionSuggestions("rpgattribute preset load ", source));
        // Deleted again because the presets file outlives this game, and the preset test expects
        // no presets at its start.
        console("rpgattribute preset delete suggested");
    }
}

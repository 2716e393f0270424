/*
 * Builds the /rpgattribute command tree on a Brigadier dispatcher and implements each subcommand
 * as a static method that reads or writes attribute instances on server players. Subcommands that
 * take an attribute id first pass it through getModAttribute, which accepts only registered ids in
 * the brariren namespace, and then through getRequiredInstance, which fails if the player has no
 * instance for it. The list, dump, selftest and preset save paths instead walk
 * RpgAttributeRegistry in registration order, and dump, selftest and preset save skip or count a
 * player's missing instances. Preset storage is handed to RpgPresetManager, and dump output is
 * capped by RpgAttributesConfig.COMMAND_DUMP_LIMIT.
 */
package com.brariren;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class ModCommands {
    /**
     * Error raised when an id is not registered or lies outside the brariren namespace; in the
     * second case the argument already carries the suffix " (not from brariren)", so one message
     * shape serves both.
     */
    private static final DynamicCommandExceptionType ATTRIBUTE_NOT_FOUND = new DynamicCommandExceptionType(id ->
            Component.m_237113_("Attribute not found: " + id));
    /**
     * Error raised by getRequiredInstance with the attribute id and the player's profile name when
     * the player has no instance of the attribute.
     */
    private static final Dynamic2CommandExceptionType ATTRIBUTE_NOT_ON_PLAYER = new Dynamic2CommandExceptionType((attribute, player) ->
            Component.m_237113_("Attribute " + attribute + " is not available on player " + player));

    private ModCommands() {
    }

    /**
     * Forge event hook that only forwards the dispatcher, so the whole tree is registered in one
     * call whenever the event fires.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The root node requires m_6761_(0), and the set, add, reset and preset save, load and
        // delete branches add a second check with 2. A source passing only the first check can
        // therefore still use get, list, dump, selftest and preset list. Attribute arguments
        // suggest mod ids but accept any id, so the real check happens in getModAttribute at
        // execution. Brigadier rejects set and add values outside -1024 to 1024 while parsing,
        // before any method here runs. Preset names use StringArgumentType.word(), so they cannot
        // contain spaces.
        dispatcher.register(Commands.m_82127_("rpgattribute")
                .requires(source -> source.m_6761_(0))
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("attribute", ResourceLocationArgument.m_106984_())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(getModAttributeIds(), builder))
                                        .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(-1024.0D, 1024.0D))
                                                .executes(ctx -> setAttribute(
                                                        EntityArgument.m_91477_(ctx, "targets"),
                                                        ResourceLocationArgument.m_107011_(ctx, "attribute"),
                                                        DoubleArgumentType.getDouble(ctx, "value"),
                                                        ctx.getSource()))))))
                .then(Commands.m_82127_("add")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("attribute", ResourceLocationArgument.m_106984_())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(getModAttributeIds(), builder))
                                        .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(-1024.0D, 1024.0D))
                                                .executes(ctx -> addAttribute(
                                                        EntityArgument.m_91477_(ctx, "targets"),
                                                        ResourceLocationArgument.m_107011_(ctx, "attribute"),
                                                        DoubleArgumentType.getDouble(ctx, "value"),
                                                        ctx.getSource()))))))
                .then(Commands.m_82127_("get")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("attribute", ResourceLocationArgument.m_106984_())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(getModAttributeIds(), builder))
                                        .executes(ctx -> getAttribute(
                                                EntityArgument.m_91474_(ctx, "target"),
                                                ResourceLocationArgument.m_107011_(ctx, "attribute"),
                                                ctx.getSource())))))
                .then(Commands.m_82127_("reset")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("attribute", ResourceLocationArgument.m_106984_())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(getModAttributeIds(), builder))
                                        .executes(ctx -> resetAttribute(
                                                EntityArgument.m_91477_(ctx, "targets"),
                                                ResourceLocationArgument.m_107011_(ctx, "attribute"),
                                                ctx.getSource())))))
                .then(Commands.m_82127_("list")
                        .executes(ctx -> listAttributes(ctx.getSource())))
                .then(Commands.m_82127_("dump")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(ctx -> dumpAttributes(
                                        EntityArgument.m_91474_(ctx, "target"),
                                        ctx.getSource()))))
                .then(Commands.m_82127_("selftest")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(ctx -> runSelfTest(
                                        EntityArgument.m_91474_(ctx, "target"),
                                        ctx.getSource()))))
                .then(Commands.m_82127_("preset")
                        .then(Commands.m_82127_("save")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                                .executes(ctx -> savePreset(
                                                        StringArgumentType.getString(ctx, "name"),
                                                        EntityArgument.m_91474_(ctx, "target"),
                                                        ctx.getSource())))))
                        .then(Commands.m_82127_("load")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82970_(RpgPresetManager.listPresets(), builder))
                                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                                .executes(ctx -> loadPreset(
                                                        StringArgumentType.getString(ctx, "name"),
                                                        EntityArgument.m_91477_(ctx, "targets"),
                                                        ctx.getSource())))))
                        .then(Commands.m_82127_("delete")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.m_82970_(RpgPresetManager.listPresets(), builder))
                                        .executes(ctx -> deletePreset(
                                                StringArgumentType.getString(ctx, "name"),
                                                ctx.getSource()))))
                        .then(Commands.m_82127_("list")
                                .executes(ctx -> listPresets(ctx.getSource()))))
        );
    }

    /**
     * Resolves the attribute once, then passes the same value to m_22100_ on each target's
     * instance in collection order. A player lacking the instance throws out of the loop, so
     * players already handled keep the new value and the rest are untouched.
     */
    private static int setAttribute(Collection<ServerPlayer> players, ResourceLocation attributeId, double value, CommandSourceStack source)
            throws CommandSyntaxException {
        Attribute attribute = getModAttribute(attributeId);
        int updated = 0;
        for (ServerPlayer player : players) {
            AttributeInstance instance = getRequiredInstance(player, attribute, attributeId);
            instance.m_22100_(value);
            updated++;
        }

        // Copied into an effectively final local because the message lambda cannot capture the
        // counter that the loop mutates.
        int updatedCount = updated;
        source.m_288197_(() -> Component.m_237113_("Set " + attributeId + " to " + value + " for " + updatedCount + " player(s)."), true);
        // The command result is the number of players updated, e.g. 3 when the selector matched
        // three players.
        return updatedCount;
    }

    /**
     * Reads the current value with m_22115_, adds delta and writes the sum back with m_22100_, so
     * 1.5 plus -0.5 gives 1.0. The -1024 to 1024 parser bound applies to delta, not to the sum.
     * Failure handling matches setAttribute: changes to earlier players stay when a later one
     * throws.
     */
    private static int addAttribute(Collection<ServerPlayer> players, ResourceLocation attributeId, double delta, CommandSourceStack source)
            throws CommandSyntaxException {
        Attribute attribute = getModAttribute(attributeId);
        int updated = 0;
        for (ServerPlayer player : players) {
            AttributeInstance instance = getRequiredInstance(player, attribute, attributeId);
            instance.m_22100_(instance.m_22115_() + delta);
            updated++;
        }

        int updatedCount = updated;
        source.m_288197_(() -> Component.m_237113_("Added " + delta + " to " + attributeId + " for " + updatedCount + " player(s)."), true);
        return updatedCount;
    }

    /**
     * Reports the values the message labels base (m_22115_) and total (m_22135_). It returns the
     * total rounded by Math.round and cast to int, so 2.5 gives 3, -2.5 gives -2 and 0.4 gives 0,
     * and the command result loses any fraction.
     */
    private static int getAttribute(ServerPlayer player, ResourceLocation attributeId, CommandSourceStack source)
            throws CommandSyntaxException {
        Attribute attribute = getModAttribute(attributeId);
        AttributeInstance instance = getRequiredInstance(player, attribute, attributeId);
        source.m_288197_(
                () -> Component.m_237113_(player.m_7755_().getString() + " -> "
                        + attributeId
                        + " base=" + instance.m_22115_()
                        + " total=" + instance.m_22135_()),
                false);
        return (int) Math.round(instance.m_22135_());
    }

    /**
     * Writes the attribute's own m_22082_ value through m_22100_ for every target, replacing
     * whatever set, add or preset load left there. A player without the instance stops the loop as
     * in setAttribute.
     */
    private static int resetAttribute(Collection<ServerPlayer> players, ResourceLocation attributeId, CommandSourceStack source) throws CommandSyntaxException {
        Attribute attribute = getModAttribute(attributeId);
        int updated = 0;
        for (ServerPlayer player : players) {
            AttributeInstance instance = getRequiredInstance(player, attribute, attributeId);
            instance.m_22100_(attribute.m_22082_());
            updated++;
        }

        int updatedCount = updated;
        source.m_288197_(() -> Component.m_237113_("Reset " + attributeId + " for " + updatedCount + " player(s)."), true);
        return updatedCount;
    }

    private static int listAttributes(CommandSourceStack source) {
        // Collecting into a LinkedHashSet keeps RpgAttributeRegistry's order and drops repeats, so
        // the returned count equals the number of lines sent.
        Set<ResourceLocation> ids = getModAttributeIds().collect(Collectors.toCollection(LinkedHashSet::new));
        ids.forEach(id -> source.m_288197_(() -> Component.m_237113_(id.toString()), false));
        return ids.size();
    }

    /**
     * Counts every mod attribute the target has an instance for but prints only the first limit of
     * them. Attributes without an instance are skipped and not counted.
     */
    private static int dumpAttributes(ServerPlayer target, CommandSourceStack source) {
        int count = 0;
        int limit = RpgAttributesConfig.COMMAND_DUMP_LIMIT.get();
        for (Attribute attribute : getModAttributes().toList()) {
            AttributeInstance instance = target.m_21051_(attribute);
            if (instance == null) {
                continue;
            }
            count++;
            ResourceLocation id = BuiltInRegistries.f_256951_.m_7981_(attribute);
            // With limit 64 and 70 present instances, entries 1 to 64 print and the note after the
            // loop reports 6 truncated, while the return value stays 70.
            if (count <= limit) {
                source.m_288197_(
                        () -> Component.m_237113_(target.m_36316_().getName() + " -> "
                                + id
                                + " base=" + instance.m_22115_()
                                + " total=" + instance.m_22135_()),
                        false);
            }
        }
        if (count > limit) {
            int truncated = count - limit;
            source.m_288197_(
                    () -> Component.m_237113_("... truncated " + truncated + " entries (raise commandDumpLimit to show more)."),
                    false
            );
        }
        return count;
    }

    /**
     * Every mod attribute counts as checked. It counts as failed when the target has no instance
     * or when either value read from the instance is NaN or infinite.
     */
    private static int runSelfTest(ServerPlayer target, CommandSourceStack source) {
        int checked = 0;
        int failed = 0;
        for (Attribute attribute : getModAttributes().toList()) {
            checked++;
            AttributeInstance instance = target.m_21051_(attribute);
            if (instance == null || !Double.isFinite(instance.m_22115_()) || !Double.isFinite(instance.m_22135_())) {
                failed++;
            }
        }
        int finalFailed = failed;
        int checkedCount = checked;
        source.m_288197_(
                () -> Component.m_237113_("Selftest for " + target.m_36316_().getName()
                        + ": checked=" + checkedCount
                        + " failed=" + finalFailed),
                true
        );
        // The result is a pass flag, not a count: 1 only when nothing failed, so 12 checked with 1
        // failed returns 0.
        return failed == 0 ? 1 : 0;
    }

    /**
     * Snapshots the m_22115_ value of each mod attribute the target has, keyed by id string and in
     * registry order, and hands the map to RpgPresetManager.savePreset. A target with no instances
     * yields an empty map that is still saved, and loadPreset then rejects it as empty.
     */
    private static int savePreset(String name, ServerPlayer target, CommandSourceStack source) {
        Map<String, Double> values = new LinkedHashMap<>();
        for (Attribute attribute : getModAttributes().toList()) {
            AttributeInstance instance = target.m_21051_(attribute);
            if (instance == null) {
                continue;
            }
            ResourceLocation id = BuiltInRegistries.f_256951_.m_7981_(attribute);
            values.put(id.toString(), instance.m_22115_());
        }
        RpgPresetManager.savePreset(name, values);
        source.m_288197_(() -> Component.m_237113_("Saved preset '" + name + "' with " + values.size() + " entries."), true);
        return values.size();
    }

    /**
     * Applies each stored entry to each player in turn, so two players and a five-entry preset
     * give applied=10. Keys that fail to parse, by returning null or throwing a RuntimeException,
     * are skipped without a message. A key naming an id that is unregistered or outside brariren,
     * or a player lacking the instance, throws out of the command, and writes already made are
     * kept.
     */
    private static int loadPreset(String name, Collection<ServerPlayer> players, CommandSourceStack source) throws CommandSyntaxException {
        Map<String, Double> values = RpgPresetManager.getPreset(name);
        // An empty map ends the command with an error and result 0 before any player is touched.
        if (values.isEmpty()) {
            source.m_81352_(Component.m_237113_("Preset not found or empty: " + name));
            return 0;
        }
        int applied = 0;
        for (ServerPlayer player : players) {
            for (Map.Entry<String, Double> entry : values.entrySet()) {
                ResourceLocation attributeId;
                try {
                    attributeId = ResourceLocation.m_135820_(entry.getKey());
                    if (attributeId == null) {
                        continue;
                    }
                } catch (RuntimeException ignored) {
                    continue;
                }
                Attribute attribute = getModAttribute(attributeId);
                AttributeInstance instance = getRequiredInstance(player, attribute, attributeId);
                instance.m_22100_(entry.getValue());
                applied++;
            }
        }
        // players.size() in the message counts targets, while appliedCount counts individual
        // writes.
        int appliedCount = applied;
        source.m_288197_(
                () -> Component.m_237113_("Loaded preset '" + name + "' to " + players.size() + " player(s), applied values=" + appliedCount),
                true
        );
        return appliedCount;
    }

    /**
     * Returns 1 when RpgPresetManager reports a deletion and 0 with an error otherwise, so the
     * result doubles as a success flag.
     */
    private static int deletePreset(String name, CommandSourceStack source) {
        boolean deleted = RpgPresetManager.deletePreset(name);
        if (!deleted) {
            source.m_81352_(Component.m_237113_("Preset not found: " + name));
            return 0;
        }
        source.m_288197_(() -> Component.m_237113_("Deleted preset '" + name + "'."), true);
        return 1;
    }

    /**
     * Prints one line per stored name in the set's iteration order and returns the count. With
     * none saved, it prints a notice and returns 0.
     */
    private static int listPresets(CommandSourceStack source) {
        Set<String> presetNames = RpgPresetManager.listPresets();
        if (presetNames.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("No presets saved yet."), false);
            return 0;
        }
        presetNames.forEach(name -> source.m_288197_(() -> Component.m_237113_("preset: " + name), false));
        return presetNames.size();
    }

    /**
     * The existence check runs first, so an unknown brariren id gets the plain message while a
     * registered id from another namespace gets the suffix. Commands that take an id are therefore
     * limited to attributes in the brariren namespace.
     */
    private static Attribute getModAttribute(ResourceLocation id) throws CommandSyntaxException {
        if (!BuiltInRegistries.f_256951_.m_7804_(id)) {
            throw ATTRIBUTE_NOT_FOUND.create(id);
        }
        if (!id.m_135827_().equals("brariren")) {
            throw ATTRIBUTE_NOT_FOUND.create(id + " (not from brariren)");
        }
        return BuiltInRegistries.f_256951_.m_7745_(id);
    }

    private static AttributeInstance getRequiredInstance(ServerPlayer player, Attribute attribute, ResourceLocation attributeId)
            throws CommandSyntaxException {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) {
            throw ATTRIBUTE_NOT_ON_PLAYER.create(attributeId, player.m_36316_().getName());
        }
        return instance;
    }

    /**
     * Feeds the attribute suggestions and listAttributes; RpgAttributeRegistry builds a new stream
     * on each call, so every caller can consume its own.
     */
    private static Stream<ResourceLocation> getModAttributeIds() {
        return RpgAttributeRegistry.ids();
    }

    /**
     * Looks up each registered holder's id in the same registry that getModAttribute queries,
     * yielding Attribute objects in registration order for dump, selftest and preset save.
     */
    private static Stream<Attribute> getModAttributes() {
        return RpgAttributeRegistry.entries()
                .map(holder -> holder.getId())
                .map(BuiltInRegistries.f_256951_::m_7745_);
    }
}

/*
 * Drives the mod's attribute effects by posting Forge events straight onto the global bus and
 * reading back what the listeners left in the event or on the players. Steve is the one whose
 * attributes set() changes and Alex is the one hit, so each test sets a few of Steve's values,
 * then calls hurtAlex, tick or a direct post and checks the numbers. A fresh game starts before
 * each test, and useServer lets a test move to another game partway through.
 */
package com.brariren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brariren.api.RpgAttributesApi;
import com.brariren.api.event.RpgAttributeDamageEvent;
import com.brariren.api.event.RpgAttributeRegenEvent;
import com.brariren.api.event.RpgAttributeXpGainEvent;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModAttributeEffectsTest {
    private ServerPlayer steve;
    private ServerPlayer alex;

    @BeforeEach
    void startServer() {
        useServer(TestGame.start());
    }

    /**
     * Re-reads both players from the given game, so after a restart the fields point at that
     * game's players rather than the old ones.
     */
    private void useServer(MinecraftServer server) {
        this.steve = TestGame.player(server, "Steve");
        this.alex = TestGame.player(server, "Alex");
    }

    /**
     * Writes the value into Steve's own instance of the mod attribute; Alex keeps his defaults, so
     * a hit sourced from Alex gets no bonus.
     */
    private void set(RegistryObject<Attribute> attribute, double value) {
        this.steve.m_21051_(attribute.get()).m_22100_(value);
    }

    private float hurtAlex(DamageSource source, float amount) {
        // Alex is the victim and the source decides the attacker; the returned amount is whatever
        // the listeners left after the post.
        LivingHurtEvent event = new LivingHurtEvent(this.alex, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    private void tick(int tickCount) {
        // The tick count is set before posting because the tick effects depend on it: tick 40
        // heals in one test while tick 41 does not.
        this.steve.f_19797_ = tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this.steve));
    }

    @Test
    void incomingDamageAddsElementsThenCrits() {
        set(ModAttributes.CRIT_CHANCE, 1.0D);
        set(ModAttributes.CRIT_DAMAGE, 2.0D);
        set(ModAttributes.FIRE_DAMAGE, 1.0D);
        // Fire 1 is added before the crit doubles the hit: (4 + 1) x 2 = 10, where applying the
        // crit first would give 9.
        assertEquals(10.0F, hurtAlex(new DamageSource(this.steve, this.steve), 4.0F));
        // With Alex as the source none of Steve's values apply, so 4 stays 4.
        assertEquals(4.0F, hurtAlex(new DamageSource(this.alex, this.alex), 4.0F));
    }

    @Test
    void arrowDamageMultipliesAnArrowHitBeforeCurrentHealthDamage() {
        set(ModAttributes.ARROW_DAMAGE, 2.0D);
        set(ModAttributes.CURRENT_HP_DAMAGE, 0.1D);
        // The arrow hit is doubled first, then a tenth of Alex's health adds 2 here: 3 x 2 + 2 =
        // 8. The melee hit gets only the 2: 3 + 2 = 5.
        assertEquals(8.0F, hurtAlex(new DamageSource(new AbstractArrow(this.steve), this.steve), 3.0F), 1.0E-5F);
        assertEquals(5.0F, hurtAlex(new DamageSource(this.steve, this.steve), 3.0F), 1.0E-5F);
    }

    @Test
    void piercingAddsBackWhatArmorAndProtectionTakeOff() {
        this.alex.m_21051_(Attributes.f_22284_).m_22100_(10.0D);
        ItemStack chestplate = new ItemStack(new Item());
        chestplate.enchantProtection(4);
        this.alex.m_6168_().add(chestplate);
        set(ModAttributes.ARMOR_PIERCE, 10.0D);
        set(ModAttributes.PROT_PIERCE, 4.0D);
        // armor 10 takes 10 down to 8, so 2 is added; protection 4 takes 16% of 12, so 1.92 is added
        assertEquals(13.92F, hurtAlex(new DamageSource(this.steve, this.steve), 10.0F), 1.0E-4F);
    }

    @Test
    void damageDealtStealsLifeThroughHealingAndBurnsAndSlows() {
        set(ModAttributes.LIFE_STEAL, 1.0D);
        set(ModAttributes.HEALING_RECEIVED, 2.0D);
        set(ModAttributes.FIRE_DAMAGE, 1.5D);
        set(ModAttributes.COLD_DAMAGE, 5.0D);
        // Starting Steve at 5 leaves room below his maximum, so the 9 healed shows in full: 5 + 9
        // = 14.
        this.steve.m_21153_(5.0F);
        // The after-hit effects run on LivingDamageEvent, not LivingHurtEvent, with Alex as the
        // damaged entity.
        MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(this.alex, new DamageSource(this.steve, this.steve), 5.0F));
        // life steal capped at lifeStealCap 0.9: 4.5, doubled by healing_received
        assertEquals(14.0F, this.steve.m_21223_());
        // Fire damage 1.5 leaves Alex's m_20094_ at 40, and cold damage 5 gives a slowness whose
        // m_19564_ is 2 and m_19557_ is 60.
        assertEquals(40, this.alex.m_20094_());
        MobEffectInstance slowness = this.alex.m_21124_(MobEffects.f_19597_);
        assertEquals(2, slowness.m_19564_());
        assertEquals(60, slowness.m_19557_());
    }

    @Test
    void fallXpAndMiningAreScaled() {
        set(ModAttributes.FALL_RESISTANCE, 0.75D);
        set(ModAttributes.EXPERIENCE_GAINED, 1.5D);
        set(ModAttributes.MINING_SPEED, 3.0D);
        // Each event is built with plain inputs, posted and read back. Fall resistance 0.75 leaves
        // a multiplier of 0.25; xp 5 x 1.5 = 7.5 comes out as 8, not a truncated 7; break speed 2
        // x 3 = 6.
        LivingFallEvent fall = new LivingFallEvent(this.steve, 1.0F);
        PlayerXpEvent.XpChange xp = new PlayerXpEvent.XpChange(this.steve, 5);
        PlayerEvent.BreakSpeed mining = new PlayerEvent.BreakSpeed(this.steve, 2.0F);
        MinecraftForge.EVENT_BUS.post(fall);
        MinecraftForge.EVENT_BUS.post(xp);
        MinecraftForge.EVENT_BUS.post(mining);
        assertEquals(0.25F, fall.getDamageMultiplier());
        assertEquals(8, xp.getAmount());
        assertEquals(6.0F, mining.getNewSpeed());
    }

    @Test
    void drawSpeedShortensABowDrawButNeverBelowOneTick() {
        set(ModAttributes.DRAW_SPEED, 3.0D);
        // With draw speed 3, one posted use tick takes 2 off a bow's duration: 20 becomes 18,
        // while 2 would reach 0 and is held at 1. The plain item keeps 20.
        LivingEntityUseItemEvent.Tick bow = new LivingEntityUseItemEvent.Tick(this.steve, new ItemStack(new BowItem()), 20);
        LivingEntityUseItemEvent.Tick lastTick = new LivingEntityUseItemEvent.Tick(this.steve, new ItemStack(new BowItem()), 2);
        LivingEntityUseItemEvent.Tick food = new LivingEntityUseItemEvent.Tick(this.steve, new ItemStack(new Item()), 20);
        MinecraftForge.EVENT_BUS.post(bow);
        MinecraftForge.EVENT_BUS.post(lastTick);
        MinecraftForge.EVENT_BUS.post(food);
        assertEquals(18, bow.getDuration());
        assertEquals(1, lastTick.getDuration());
        assertEquals(20, food.getDuration());
    }

    @Test
    void arrowVelocityScalesAPlayersArrowOnTheServer() {
        set(ModAttributes.ARROW_VELOCITY, 2.0D);
        // Joining a Level built with false doubles the velocity (1, 0, 0.5) to x 2 and z 1. The
        // second join, on a Level built with true, leaves x at 2, so the velocity is not scaled
        // again.
        AbstractArrow arrow = new AbstractArrow(this.steve);
        arrow.m_20256_(new Vec3(1.0D, 0.0D, 0.5D));
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(arrow, new Level(false)));
        assertEquals(2.0D, arrow.m_20184_().f_82479_);
        assertEquals(1.0D, arrow.m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(arrow, new Level(true)));
        assertEquals(2.0D, arrow.m_20184_().f_82479_);
    }

    @Test
    void playerTickReplacesSpeedModifiersAndRemovesThemAtZero() {
        set(ModAttributes.MOVEMENT_SPEED_BONUS, 1.5D);
        set(ModAttributes.ATTACK_SPEED_BONUS, 2.0D);
        set(ModAttributes.SWIM_SPEED, 2.0D);
        // Two ticks in a row must not stack: movement stays 0.1 x 1.5 = 0.15 rather than 0.225, so
        // the modifier is replaced on each tick.
        tick(1);
        tick(2);
        assertEquals(0.15D, this.steve.m_21133_(Attributes.f_22279_), 1.0E-9D);
        assertEquals(6.0D, this.steve.m_21133_(Attributes.f_22283_));
        assertEquals(2.0D, this.steve.m_21133_(ForgeMod.SWIM_SPEED.get()));
        set(ModAttributes.MOVEMENT_SPEED_BONUS, 1.0D);
        set(ModAttributes.ATTACK_SPEED_BONUS, 0.0D);
        // Bonus 1.0 and 0 are the neutral values; after this tick, movement and attack speed are
        // back to their plain 0.1 and 4.
        tick(3);
        assertEquals(0.1D, this.steve.m_21133_(Attributes.f_22279_));
        assertEquals(4.0D, this.steve.m_21133_(Attributes.f_22283_));
    }

    @Test
    void playerTickRegeneratesOverhealsFeedsAndBoostsJumps() {
        set(ModAttributes.HEALTH_REGENERATION, 3.0D);
        set(ModAttributes.OVERHEAL, 4.0D);
        set(ModAttributes.HUNGER_EFFICIENCY, 2.0D);
        set(ModAttributes.JUMP_HEIGHT, 1.5D);
        // From health 10, tick 40 heals 1, sets m_6103_ to the overheal of 4, and gives both
        // effects an m_19564_ of 2. Tick 41 changes nothing.
        this.steve.m_21153_(10.0F);
        tick(40);
        assertEquals(11.0F, this.steve.m_21223_());
        assertEquals(4.0F, this.steve.m_6103_());
        assertEquals(2, this.steve.m_21124_(MobEffects.f_19618_).m_19564_());
        assertEquals(2, this.steve.m_21124_(MobEffects.f_19603_).m_19564_());
        tick(41);
        assertEquals(11.0F, this.steve.m_21223_());
    }

    @Test
    void hookEventsLetAListenerChangeTheResult() {
        ServerPlayer attacker = this.steve;
        // The bus keeps these listeners after the test ends, so each one acts only on this test's
        // Steve and does nothing for the players of later tests.
        MinecraftForge.EVENT_BUS.addListener((RpgAttributeDamageEvent event) -> {
            if (event.getAttacker() == attacker) {
                event.setDamage(event.getDamage() + 1.0D);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((RpgAttributeXpGainEvent event) -> {
            if (event.getPlayer() == attacker) {
                event.setAmount(0);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((RpgAttributeRegenEvent event) -> {
            if (event.getPlayer() == attacker) {
                event.setHealAmount(event.getHealAmount() * 3.0F);
            }
        });
        set(ModAttributes.HEALTH_REGENERATION, 2.0D);
        this.steve.m_21153_(10.0F);
        // Regeneration 2 at tick 20 heals 0.5, which the listener triples: 10 + 1.5 = 11.5.
        tick(20);
        PlayerXpEvent.XpChange xp = new PlayerXpEvent.XpChange(this.steve, 5);
        MinecraftForge.EVENT_BUS.post(xp);
        // The damage listener adds 1: 4 becomes 5.
        assertEquals(5.0F, hurtAlex(new DamageSource(this.steve, this.steve), 4.0F));
        assertEquals(0, xp.getAmount());
        assertEquals(11.5F, this.steve.m_21223_());
    }

    @Test
    void configSwitchesTurnOffEffectsAndHookEvents() throws Exception {
        // With hook events off, the listener that would zero the damage has no effect, and fire
        // still adds 1: 4 + 1 = 5.
        useServer(TestGame.startWithConfig("enableRuntimeHookEvents = false"));
        ServerPlayer attacker = this.steve;
        MinecraftForge.EVENT_BUS.addListener((RpgAttributeDamageEvent event) -> {
            if (event.getAttacker() == attacker) {
                event.setDamage(0.0D);
            }
        });
        set(ModAttributes.FIRE_DAMAGE, 1.0D);
        assertEquals(5.0F, hurtAlex(new DamageSource(this.steve, this.steve), 4.0F));

        // With effects off, fire adds nothing, attack speed keeps its plain 4 and no effect
        // appears, even after a tick.
        useServer(TestGame.startWithConfig("enableRuntimeEffects = false"));
        set(ModAttributes.FIRE_DAMAGE, 1.0D);
        set(ModAttributes.ATTACK_SPEED_BONUS, 2.0D);
        tick(1);
        assertEquals(4.0F, hurtAlex(new DamageSource(this.steve, this.steve), 4.0F));
        assertEquals(4.0D, this.steve.m_21133_(Attributes.f_22283_));
        assertNull(this.steve.m_21124_(MobEffects.f_19603_));
    }

    @Test
    void apiGivesTheValueOrTheFallback() {
        set(ModAttributes.CRIT_DAMAGE, 3.0D);
        assertEquals(3.0D, RpgAttributesApi.getValue(this.steve, ModAttributes.CRIT_DAMAGE.get(), 1.5D));
        // An attribute the player does not carry gives back the fallback, here 7.
        assertEquals(7.0D, RpgAttributesApi.getValue(this.steve, new RangedAttribute("other", 0.0D, 0.0D, 1.0D), 7.0D));
    }
}

/*
 * Applies the mod's custom attributes to players at runtime through static Forge event handlers,
 * and each handler returns early when RpgAttributesConfig turns runtime effects off. Each handler
 * reads a value with RpgAttributesApi.getValue, giving a fallback equal to that attribute's
 * neutral value, and combines it with the vanilla event amount. When hook events are on, many
 * handlers post an RpgAttribute event whose listeners may replace the result before it is written
 * back, usually floored at zero. The end-of-tick handler rebuilds the attribute modifiers and
 * passive effects every server tick, so they follow the current attribute values. Damage is
 * handled in two stages: the hurt handler shapes the amount, and the post-damage handler reacts to
 * what was dealt.
 */
package com.brariren;

import com.brariren.api.RpgAttributesApi;
import com.brariren.api.event.RpgAttributeDamageEvent;
import com.brariren.api.event.RpgAttributeFallEvent;
import com.brariren.api.event.RpgAttributeHealingReceivedEvent;
import com.brariren.api.event.RpgAttributeJumpEvent;
import com.brariren.api.event.RpgAttributeMiningSpeedEvent;
import com.brariren.api.event.RpgAttributeMovementSpeedEvent;
import com.brariren.api.event.RpgAttributeRegenEvent;
import com.brariren.api.event.RpgAttributeXpGainEvent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public final class ModAttributeEffects {
    /**
     * Each id's string is hashed into the modifier UUID in applyAttributeModifier, so changing it
     * would stop removal of modifiers added under the old UUID.
     */
    private static final ResourceLocation MOVEMENT_SPEED_MODIFIER_ID = new ResourceLocation("brariren", "movement_speed_bonus_modifier");
    private static final ResourceLocation ATTACK_SPEED_MODIFIER_ID = new ResourceLocation("brariren", "attack_speed_bonus_modifier");
    private static final ResourceLocation SWIM_SPEED_MODIFIER_ID = new ResourceLocation("brariren", "swim_speed_modifier");

    private ModAttributeEffects() {
    }

    /**
     * Checked at the top of every public handler; when false, each one returns without touching
     * its event.
     */
    private static boolean runtimeEnabled() {
        return RpgAttributesConfig.ENABLE_RUNTIME_EFFECTS.get();
    }

    /**
     * When true, handlers post their RpgAttribute hook event and adopt the listener's value; when
     * false, the computed value is used directly.
     */
    private static boolean hooksEnabled() {
        return RpgAttributesConfig.ENABLE_RUNTIME_HOOK_EVENTS.get();
    }

    /**
     * Acts only in the END phase and only for server players, rebuilding the three attribute
     * modifiers and then the passive effects.
     */
    public static void onPlayerTickPost(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !runtimeEnabled() || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The attribute is a multiplier with neutral value 1.0, converted to a MULTIPLY_TOTAL
        // bonus: 1.25 becomes 0.25, while anything at or below 1.0 becomes 0, so this modifier
        // never slows the player.
        double movementBonus = Math.max(0.0D, RpgAttributesApi.getValue(player, ModAttributes.MOVEMENT_SPEED_BONUS.get(), 1.0D) - 1.0D);
        if (hooksEnabled()) {
            RpgAttributeMovementSpeedEvent hookEvent = new RpgAttributeMovementSpeedEvent(player, movementBonus);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            // Hook listeners cannot make the bonus negative.
            movementBonus = Math.max(0.0D, hookEvent.getBonusMultiplier());
        }
        applyAttributeModifier(player, Attributes.f_22279_, MOVEMENT_SPEED_MODIFIER_ID, movementBonus, AttributeModifier.Operation.MULTIPLY_TOTAL);
        // The attack speed bonus is additive with neutral value 0.0 and is not floored, so a
        // negative value passes through as a reduction.
        applyAttributeModifier(player, Attributes.f_22283_, ATTACK_SPEED_MODIFIER_ID, RpgAttributesApi.getValue(player, ModAttributes.ATTACK_SPEED_BONUS.get(), 0.0D), AttributeModifier.Operation.ADDITION);
        // Same conversion as movement: 1.5 becomes a 0.5 MULTIPLY_TOTAL bonus, and values below
        // 1.0 give none.
        applyAttributeModifier(player, ForgeMod.SWIM_SPEED.get(), SWIM_SPEED_MODIFIER_ID, Math.max(0.0D, RpgAttributesApi.getValue(player, ModAttributes.SWIM_SPEED.get(), 1.0D) - 1.0D), AttributeModifier.Operation.MULTIPLY_TOTAL);

        applyPassiveEffects(player);
    }

    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        if (!runtimeEnabled()) {
            return;
        }
        double miningSpeed = RpgAttributesApi.getValue(event.getEntity(), ModAttributes.MINING_SPEED.get(), 1.0D);
        // The event's current new speed is scaled, and a negative attribute counts as 0; 8.0 with
        // 1.5 becomes 12.0.
        float newSpeed = (float) (event.getNewSpeed() * Math.max(0.0D, miningSpeed));
        if (hooksEnabled()) {
            RpgAttributeMiningSpeedEvent hookEvent = new RpgAttributeMiningSpeedEvent(event.getEntity(), newSpeed);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            newSpeed = hookEvent.getSpeed();
        }
        // The hook result is floored here because listeners may return negative speeds.
        event.setNewSpeed(Math.max(0.0F, newSpeed));
    }

    public static void onXpChange(PlayerXpEvent.XpChange event) {
        if (!runtimeEnabled()) {
            return;
        }
        double xpMultiplier = RpgAttributesApi.getValue(event.getEntity(), ModAttributes.EXPERIENCE_GAINED.get(), 1.0D);
        // Rounded to the nearest whole point: 3 xp with a multiplier of 1.5 gives 4.5, which
        // rounds to 5, and a negative product becomes 0.
        int newAmount = (int) Math.max(0L, Math.round(event.getAmount() * xpMultiplier));
        if (hooksEnabled()) {
            RpgAttributeXpGainEvent hookEvent = new RpgAttributeXpGainEvent(event.getEntity(), newAmount);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            newAmount = hookEvent.getAmount();
        }
        event.setAmount(Math.max(0, newAmount));
    }

    public static void onLivingHeal(LivingHealEvent event) {
        // Only players have their healing scaled; other entities heal unchanged.
        if (!runtimeEnabled() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        double healingMultiplier = RpgAttributesApi.getValue(player, ModAttributes.HEALING_RECEIVED.get(), 1.0D);
        // A negative multiplier counts as 0, so 4.0 with 1.25 becomes 5.0 and the amount set never
        // goes below zero.
        float healAmount = (float) (event.getAmount() * Math.max(0.0D, healingMultiplier));
        if (hooksEnabled()) {
            RpgAttributeHealingReceivedEvent hookEvent = new RpgAttributeHealingReceivedEvent(player, healAmount);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            healAmount = hookEvent.getHealAmount();
        }
        event.setAmount(Math.max(0.0F, healAmount));
    }

    public static void onLivingFall(LivingFallEvent event) {
        if (!runtimeEnabled() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        // Resistance reduces the event's damage multiplier: a resistance of 0.4 and an incoming
        // multiplier of 1.0 give 0.6.
        double resistance = Mth.m_14008_(RpgAttributesApi.getValue(player, ModAttributes.FALL_RESISTANCE.get(), 0.0D), 0.0D, 1.0D);
        float damageMultiplier = (float) (event.getDamageMultiplier() * (1.0D - resistance));
        if (hooksEnabled()) {
            RpgAttributeFallEvent hookEvent = new RpgAttributeFallEvent(player, damageMultiplier);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            damageMultiplier = hookEvent.getDamageMultiplier();
        }
        event.setDamageMultiplier(Math.max(0.0F, damageMultiplier));
    }

    /**
     * Order matters here: the arrow multiplier comes first, then the flat additions, then crit
     * scales the whole sum including the flat fire and cold damage, then damageScale, and last the
     * armor and protection compensation, computed on that scaled amount.
     */
    public static void onLivingIncomingDamage(LivingHurtEvent event) {
        if (!runtimeEnabled()) {
            return;
        }
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        if (!(source.m_7639_() instanceof Player attacker)) {
            return;
        }

        double damage = event.getAmount();

        // The arrow multiplier applies only when the source's m_7640_ is an AbstractArrow, and
        // only to the base amount.
        if (source.m_7640_() instanceof AbstractArrow) {
            double arrowDamage = Math.max(0.0D, RpgAttributesApi.getValue(attacker, ModAttributes.ARROW_DAMAGE.get(), 1.0D));
            damage *= arrowDamage;
        }

        // The current-HP term is the attribute times target.m_21223_(). Fire and cold values are
        // added here as flat damage and also drive the post-damage effects in onLivingDamagePost.
        damage += RpgAttributesApi.getValue(attacker, ModAttributes.CURRENT_HP_DAMAGE.get(), 0.0D) * target.m_21223_();
        damage += RpgAttributesApi.getValue(attacker, ModAttributes.FIRE_DAMAGE.get(), 0.0D);
        damage += RpgAttributesApi.getValue(attacker, ModAttributes.COLD_DAMAGE.get(), 0.0D);

        double critChance = Mth.m_14008_(RpgAttributesApi.getValue(attacker, ModAttributes.CRIT_CHANCE.get(), 0.0D), 0.0D, RpgAttributesConfig.CRIT_CHANCE_CAP.get());
        // Floored at 1.0 so a crit never lowers damage.
        double critDamage = Math.max(1.0D, RpgAttributesApi.getValue(attacker, ModAttributes.CRIT_DAMAGE.get(), 1.5D));
        // For example, 10 damage with critDamage 2.0 becomes 20 when the draw is below critChance.
        if (attacker.m_217043_().m_188500_() < critChance) {
            damage *= critDamage;
        }
        // Scaling comes after the crit and before the armor and protection steps, so those steps
        // see the scaled amount.
        damage *= RpgFormulaManager.damageScale();

        // Add back the difference between damage after the target's full armor and after the reduced armor
        double armorPierce = Math.max(0.0D, RpgAttributesApi.getValue(attacker, ModAttributes.ARMOR_PIERCE.get(), 0.0D));
        double armorShred = Mth.m_14008_(RpgAttributesApi.getValue(attacker, ModAttributes.ARMOR_SHRED.get(), 0.0D), 0.0D, RpgAttributesConfig.ARMOR_SHRED_CAP.get());
        // With armor 20, pierce 5 and shred 0.2, effective armor is (20 - 5) * 0.8 = 12, and the
        // gap between the m_19272_ results for 20 and for 12 armor is added. Pierce larger than
        // the armor value gives 0 through the max.
        if (armorPierce > 0.0D || armorShred > 0.0D) {
            float armor = target.m_21230_();
            float toughness = (float) target.m_21133_(Attributes.f_22285_);
            float effectiveArmor = Math.max(0.0F, (float) ((armor - armorPierce) * (1.0D - armorShred)));
            float oldAfterArmor = CombatRules.m_19272_((float) damage, armor, toughness);
            float newAfterArmor = CombatRules.m_19272_((float) damage, effectiveArmor, toughness);
            // Only a positive gap is added, so this step never lowers damage.
            damage += Math.max(0.0F, newAfterArmor - oldAfterArmor);
        }

        // Same for the protection enchantment reduction
        double protPierce = Math.max(0.0D, RpgAttributesApi.getValue(attacker, ModAttributes.PROT_PIERCE.get(), 0.0D));
        double protShred = Mth.m_14008_(RpgAttributesApi.getValue(attacker, ModAttributes.PROT_SHRED.get(), 0.0D), 0.0D, RpgAttributesConfig.PROT_SHRED_CAP.get());
        if (protPierce > 0.0D || protShred > 0.0D) {
            int protection = EnchantmentHelper.m_44856_(target.m_6168_(), source);
            // The floor keeps protection a whole number: protection 10, pierce 2 and shred 0.5
            // give floor(8 * 0.5) = 4.
            int effectiveProtection = Math.max(0, (int) Math.floor((protection - protPierce) * (1.0D - protShred)));
            float oldAfterProt = CombatRules.m_19269_((float) damage, protection);
            float newAfterProt = CombatRules.m_19269_((float) damage, effectiveProtection);
            // Computed on damage already raised by the armor step, so the two adjustments
            // compound.
            damage += Math.max(0.0F, newAfterProt - oldAfterProt);
        }

        // Floored before the hook so listeners receive a non-negative amount; the hook's answer is
        // floored again when it is set.
        double finalDamage = Math.max(0.0D, damage);
        if (hooksEnabled()) {
            RpgAttributeDamageEvent hookEvent = new RpgAttributeDamageEvent(attacker, target, source, finalDamage);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            finalDamage = hookEvent.getDamage();
        }
        event.setAmount((float) Math.max(0.0D, finalDamage));
    }

    /**
     * Only player-caused damage triggers the life steal, ignite and cold effect here, using the
     * amount carried by this event and the same attribute values the hurt handler read.
     */
    public static void onLivingDamagePost(LivingDamageEvent event) {
        if (!runtimeEnabled()) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof Player attacker)) {
            return;
        }

        double lifeSteal = Mth.m_14008_(RpgAttributesApi.getValue(attacker, ModAttributes.LIFE_STEAL.get(), 0.0D), 0.0D, RpgAttributesConfig.LIFE_STEAL_CAP.get());
        if (lifeSteal > 0.0D) {
            // Life steal is a fraction of this event's amount: 8 damage with 0.25 passes 2.0 to
            // the attacker's m_5634_.
            attacker.m_5634_((float) (event.getAmount() * lifeSteal));
        }

        LivingEntity target = event.getEntity();
        double fireDamage = RpgAttributesApi.getValue(attacker, ModAttributes.FIRE_DAMAGE.get(), 0.0D);
        if (fireDamage > 0.0D) {
            // Rounded up with a minimum of 1: 2.3 gives 3 and 0.4 gives 1, passed to the target's
            // m_20254_.
            target.m_20254_(Math.max(1, (int) Math.ceil(fireDamage)));
        }

        double coldDamage = RpgAttributesApi.getValue(attacker, ModAttributes.COLD_DAMAGE.get(), 0.0D);
        if (coldDamage > 0.0D) {
            // The level is floor(cold / 2), so a cold damage of 5 gives 2 before the 0 and 4
            // arguments; the effect instance lasts 60 ticks.
            int amplifier = Mth.m_14045_((int) Math.floor(coldDamage / 2.0D), 0, 4);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, amplifier, false, true, true));
        }
    }

    /**
     * Runs on each tick of item use, and only for players using an item whose m_41720_ is a
     * BowItem.
     */
    public static void onLivingUseItemTick(LivingEntityUseItemEvent.Tick event) {
        if (!runtimeEnabled() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!(event.getItem().m_41720_() instanceof BowItem)) {
            return;
        }

        double drawSpeed = Math.max(1.0D, RpgAttributesApi.getValue(player, ModAttributes.DRAW_SPEED.get(), 1.0D));
        // These are the ticks removed on each use tick: drawSpeed 1.5 with a scale of 4 gives
        // floor(0.5 * 4) = 2. Values below 1 are raised to 1 and remove nothing.
        int extraTicks = Math.max(0, (int) Math.floor((drawSpeed - 1.0D) * RpgFormulaManager.drawSpeedScale()));
        if (extraTicks > 0) {
            // The remaining duration is kept at least 1.
            event.setDuration(Math.max(1, event.getDuration() - extraTicks));
        }
    }

    /**
     * Scales the motion of newly joined arrows whose m_19749_ is a player, skipping any level
     * where m_5776_ is true.
     */
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!runtimeEnabled() || event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getEntity() instanceof AbstractArrow arrow)) {
            return;
        }
        if (!(arrow.m_19749_() instanceof Player player)) {
            return;
        }

        double velocityMultiplier = Math.max(0.0D, RpgAttributesApi.getValue(player, ModAttributes.ARROW_VELOCITY.get(), 1.0D));
        // Values within 1e-6 of 1.0 leave the arrow untouched; 2.0 doubles the vector from
        // m_20184_.
        if (Math.abs(velocityMultiplier - 1.0D) > 0.000001D) {
            arrow.m_20256_(arrow.m_20184_().m_82490_(velocityMultiplier));
        }
    }

    /**
     * Called every server tick from onPlayerTickPost. The regen and hunger parts act only on
     * certain tick counts, while the overheal and jump parts run on every tick.
     */
    private static void applyPassiveEffects(ServerPlayer player) {
        double regenMultiplier = RpgAttributesApi.getValue(player, ModAttributes.HEALTH_REGENERATION.get(), 1.0D);
        // Fires when f_19797_ is a multiple of 20; a multiplier of 2.0 with regenScale 1 yields
        // 1.0 * 0.5 = 0.5 on such a tick.
        if (regenMultiplier > 1.0D && player.f_19797_ % 20 == 0) {
            float heal = (float) ((regenMultiplier - 1.0D) * 0.5D * RpgFormulaManager.regenScale());
            float finalHeal = Math.max(0.0F, heal);
            if (hooksEnabled()) {
                RpgAttributeRegenEvent hookEvent = new RpgAttributeRegenEvent(player, finalHeal);
                MinecraftForge.EVENT_BUS.post(hookEvent);
                finalHeal = hookEvent.getHealAmount();
            }
            // A hook result of zero or less skips the call.
            if (finalHeal > 0.0F) {
                player.m_5634_(finalHeal);
            }
        }

        double overheal = Math.max(0.0D, RpgAttributesApi.getValue(player, ModAttributes.OVERHEAL.get(), 0.0D));
        if (overheal > 0.0D) {
            float targetAbsorption = (float) overheal;
            // Only raises m_6103_ up to the overheal value and never lowers a larger existing
            // value.
            if (player.m_6103_() < targetAbsorption) {
                player.m_7911_(targetAbsorption);
            }
        }

        double hungerEfficiency = Math.max(1.0D, RpgAttributesApi.getValue(player, ModAttributes.HUNGER_EFFICIENCY.get(), 1.0D));
        if (hungerEfficiency > 1.0D && player.f_19797_ % RpgAttributesConfig.HUNGER_TICK_INTERVAL.get() == 0) {
            // Efficiency 1.75 with hungerScale 1 gives floor(0.75 * 2) = 1 level on top of the
            // configured amplifier, and Math.min caps the total at 4. The instance lasts one tick,
            // and efficiency at or below 1 is excluded by the condition above.
            int extraAmplifier = Math.max(0, (int) Math.floor((hungerEfficiency - 1.0D) * 2.0D * RpgFormulaManager.hungerScale()));
            int amplifier = Math.min(4, RpgAttributesConfig.HUNGER_EFFECT_AMPLIFIER.get() + extraAmplifier);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 1, amplifier, false, false, false));
        }

        double jumpHeight = Math.max(1.0D, RpgAttributesApi.getValue(player, ModAttributes.JUMP_HEIGHT.get(), 1.0D));
        // Height 1.5 with jumpScale 1 gives floor(0.5 * 4) = 2; the 40-tick effect is passed again
        // every tick while the amplifier stays positive.
        int jumpAmplifier = Math.max(0, (int) Math.floor((jumpHeight - 1.0D) * 4.0D * RpgFormulaManager.jumpScale()));
        if (hooksEnabled()) {
            RpgAttributeJumpEvent hookEvent = new RpgAttributeJumpEvent(player, jumpAmplifier);
            MinecraftForge.EVENT_BUS.post(hookEvent);
            jumpAmplifier = Math.max(0, hookEvent.getAmplifier());
        }
        if (jumpAmplifier > 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, jumpAmplifier, false, false, false));
        }
    }

    /**
     * Replaces the modifier rather than stacking it: the old one is removed by UUID first, and a
     * new one is added only when the amount is not effectively zero, so a zero amount leaves the
     * attribute without this modifier. Players lacking the attribute are skipped.
     */
    private static void applyAttributeModifier(Player player, Attribute targetAttribute, ResourceLocation modifierId, double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = player.m_21051_(targetAttribute);
        if (instance == null) {
            return;
        }
        // Stable modifier UUID derived from the id, so the previous tick's modifier gets replaced
        UUID uuid = UUID.nameUUIDFromBytes(modifierId.toString().getBytes(StandardCharsets.UTF_8));
        instance.m_22120_(uuid);
        if (Math.abs(amount) > 0.000001D) {
            instance.m_22118_(new AttributeModifier(uuid, modifierId.toString(), amount, operation));
        }
    }
}

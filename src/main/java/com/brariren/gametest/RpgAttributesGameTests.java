/*
 * Registers three Forge game tests under the brariren namespace, each run on the vanilla empty
 * template, that check mod setup at run time. They check that four configured caps lie in the
 * range 0 to 1, that at least 24 attributes are registered, and that five formula scales are
 * finite. Each test checks its conditions in order with a message naming the value, then makes one
 * final helper call.
 */
package com.brariren.gametest;

import com.brariren.ModAttributes;
import com.brariren.RpgAttributesConfig;
import com.brariren.RpgFormulaManager;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("brariren")
@PrefixGameTestTemplate(false)
public final class RpgAttributesGameTests {
	/**
	 * The constructor is private because the tests are static methods, so the class is never
	 * instantiated.
	 */
	private RpgAttributesGameTests() {
	}

	@GameTest(template = "empty", templateNamespace = "minecraft")
	public static void capsAreInSafeRange(GameTestHelper helper) {
		// Both ends are inclusive, so a cap of exactly 0.0 or 1.0 passes while 1.01 fails.
		helper.m_246336_(RpgAttributesConfig.CRIT_CHANCE_CAP.get() >= 0.0 && RpgAttributesConfig.CRIT_CHANCE_CAP.get() <= 1.0, "critChanceCap must stay in [0,1]");
		helper.m_246336_(RpgAttributesConfig.LIFE_STEAL_CAP.get() >= 0.0 && RpgAttributesConfig.LIFE_STEAL_CAP.get() <= 1.0, "lifeStealCap must stay in [0,1]");
		helper.m_246336_(RpgAttributesConfig.ARMOR_SHRED_CAP.get() >= 0.0 && RpgAttributesConfig.ARMOR_SHRED_CAP.get() <= 1.0, "armorShredCap must stay in [0,1]");
		helper.m_246336_(RpgAttributesConfig.PROT_SHRED_CAP.get() >= 0.0 && RpgAttributesConfig.PROT_SHRED_CAP.get() <= 1.0, "protShredCap must stay in [0,1]");
		helper.m_177412_();
	}

	@GameTest(template = "empty", templateNamespace = "minecraft")
	public static void attributeRegistryIsComplete(GameTestHelper helper) {
		// This is only a lower bound, so registering more than 24 entries still passes.
		helper.m_246336_(ModAttributes.ATTRIBUTES.getEntries().size() >= 24, "Expected all RPG attributes to be registered.");
		helper.m_177412_();
	}

	@GameTest(template = "empty", templateNamespace = "minecraft")
	public static void formulaDefaultsAreFinite(GameTestHelper helper) {
		// Double.isFinite rejects NaN as well as both infinities.
		helper.m_246336_(Double.isFinite(RpgFormulaManager.damageScale()), "damageScale must be finite");
		helper.m_246336_(Double.isFinite(RpgFormulaManager.regenScale()), "regenScale must be finite");
		helper.m_246336_(Double.isFinite(RpgFormulaManager.hungerScale()), "hungerScale must be finite");
		helper.m_246336_(Double.isFinite(RpgFormulaManager.drawSpeedScale()), "drawSpeedScale must be finite");
		helper.m_246336_(Double.isFinite(RpgFormulaManager.jumpScale()), "jumpScale must be finite");
		helper.m_177412_();
	}
}

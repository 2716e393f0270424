/*
 * Registers RpgAttributesGameTests with GameTestRegistry at most once, guarded by a static flag,
 * and registers it again with Forge's RegisterGameTestsEvent after calling that bootstrap.
 */
package com.brariren;

import com.brariren.gametest.RpgAttributesGameTests;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraftforge.event.RegisterGameTestsEvent;

public final class ModGameTests {
    /**
     * Set only after the GameTestRegistry call returns, so a call that throws leaves bootstrap
     * free to run again.
     */
    private static boolean registered;

    private ModGameTests() {
    }

    public static void bootstrap() {
        if (registered) {
            return;
        }
        GameTestRegistry.m_177501_(RpgAttributesGameTests.class);
        registered = true;
    }

    public static void onRegisterGameTests(RegisterGameTestsEvent event) {
        bootstrap();
        event.register(RpgAttributesGameTests.class);
    }
}

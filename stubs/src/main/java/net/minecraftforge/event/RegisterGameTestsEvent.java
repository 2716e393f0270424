// Stand-in for the host: posted on the mod bus to register game test holders.
package net.minecraftforge.event;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGameTestsEvent extends Event {
    public void register(Class<?> holder) {
        GameTestRegistry.m_177501_(holder);
    }
}

// Stand-in for the host: what a game test asserts and whether it succeeded.
package net.minecraft.gametest.framework;

public class GameTestHelper {
    private boolean succeeded;

    public void m_246336_(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public void m_177412_() {
        this.succeeded = true;
    }

    public boolean hasSucceeded() {
        return this.succeeded;
    }
}

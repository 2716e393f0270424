// Stand-in for the host: the registered game tests, each method once, and their run.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GameTestRegistry {
    private static final Set<Method> TESTS = new LinkedHashSet<>();

    private GameTestRegistry() {
    }

    public static void m_177501_(Class<?> holder) {
        for (Method method : holder.getDeclaredMethods()) {
            if (method.isAnnotationPresent(GameTest.class)) {
                TESTS.add(method);
            }
        }
    }

    public static List<String> runAll() {
        List<String> results = new ArrayList<>();
        for (Method test : TESTS) {
            GameTestHelper helper = new GameTestHelper();
            try {
                test.invoke(null, helper);
                // A test that returns without succeeding fails at once, where the game waits until
                // its timeout.
                results.add(test.getName() + (helper.hasSucceeded() ? " passed" : " failed: it did not succeed"));
            } catch (InvocationTargetException ex) {
                results.add(test.getName() + " failed: " + ex.getCause().getMessage());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return results;
    }
}

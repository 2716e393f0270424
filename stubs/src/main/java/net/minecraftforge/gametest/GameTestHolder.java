// Stand-in for the host: marks a class that holds game tests.
package net.minecraftforge.gametest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameTestHolder {
    String value();
}

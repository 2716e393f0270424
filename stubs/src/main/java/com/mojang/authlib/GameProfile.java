// Stand-in for the host: authlib's profile of a player.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}

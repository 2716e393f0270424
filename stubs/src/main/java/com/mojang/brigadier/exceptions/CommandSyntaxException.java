// Stand-in for the host: Brigadier's command error.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's constructor also takes the exception type; none is kept here.
     */
    public CommandSyntaxException(Message message) {
        super(message.getString());
    }
}

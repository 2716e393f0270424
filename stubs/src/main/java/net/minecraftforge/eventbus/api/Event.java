// Stand-in for the host: Forge's event.
package net.minecraftforge.eventbus.api;

public class Event {
}

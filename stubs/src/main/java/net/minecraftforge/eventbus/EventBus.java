// Stand-in for the host: Forge's event bus; a listener's event type is read with typetools, as Forge does.
package net.minecraftforge.eventbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<?>>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (eventType == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot read the event type of listener " + listener);
        }
        this.listeners.add(Map.entry(eventType, listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void post(Event event) {
        // Calls matching listeners in the order they were added, with no priorities or
        // cancellation, unlike Forge's bus.
        for (Map.Entry<Class<?>, Consumer<?>> listener : this.listeners) {
            if (listener.getKey().isInstance(event)) {
                ((Consumer<Event>) listener.getValue()).accept(event);
            }
        }
    }
}

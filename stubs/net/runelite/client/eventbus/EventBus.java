// Stand-in of the game client's API (RuneLite, unethicalite): a small in-memory world, no real game.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    // Subscriber and method; a subscriber may leave while an event is posted.
    private final List<Map.Entry<Object, Method>> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber)
    {
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
        {
            for (Method method : type.getDeclaredMethods())
            {
                // A @Subscribe method without exactly one parameter is skipped here, where the
                // client rejects it with an exception.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
                {
                    method.setAccessible(true);
                    subscribers.add(Map.entry(subscriber, method));
                }
            }
        }
    }

    public void unregister(Object subscriber)
    {
        subscribers.removeIf(entry -> entry.getKey() == subscriber);
    }

    public void post(Object event)
    {
        for (Map.Entry<Object, Method> entry : subscribers)
        {
            // Subtypes match too and priority is ignored, unlike the client, which dispatches on
            // the event's exact class in priority order.
            if (entry.getValue().getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    entry.getValue().invoke(entry.getKey(), event);
                }
                catch (ReflectiveOperationException e)
                {
                    log.warn("Exception in subscriber {}", entry.getValue(), e);
                }
            }
        }
    }
}

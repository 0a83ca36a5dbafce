// Stand-in for the server's PluginManager: registers listeners by their @EventHandler methods and
// calls each event on them in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /**
     * The plugin is ignored here, whereas Bukkit refuses one that is not enabled.
     */
    public void registerEvents(final Listener listener, final Plugin plugin) {
        // Only public methods are found here, whereas Bukkit also registers the class's own
        // non-public handlers.
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
        // A stable sort keeps the order of registration within one priority.
        handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
    }

    public void unregisterEvents(final Listener listener) {
        handlers.removeIf(handler -> handler[0] == listener);
    }

    public void callEvent(final Event event) {
        for (final Object[] handler : new ArrayList<Object[]>(handlers)) {
            final Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.setAccessible(true);
                method.invoke(handler[0], event);
            } catch (final InvocationTargetException | IllegalAccessException e) {
                Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
                        + " to " + handler[0].getClass().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}

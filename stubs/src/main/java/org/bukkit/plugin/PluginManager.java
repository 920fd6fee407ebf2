// Paper API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin){
        for(Method method : listener.getClass().getMethods()){
            if(method.isAnnotationPresent(EventHandler.class)){
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Object event){
        for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
            if(handler.getKey().getParameterTypes()[0].isInstance(event)){
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    // A failing handler stops dispatch and reaches the caller, whereas Paper logs
                    // it and calls the rest.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

/*
 * Finds IPlugin implementations through ServiceLoader using the application's class loader, then
 * fans each event out to every plugin in load order. Calls made before init reach no plugin,
 * because the list is still empty.
 */
package com.tornevel.plugin;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class PluginManager {
    private static PluginManager instance = null;
    private final List<IPlugin> plugins = new ArrayList<>();
    private boolean loaded = false;

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /** Loads the listed plugins, once. */
    public void init(Application application) {
        if (loaded) {
            return;
        }
        // Set before loading, so a second init is skipped even when the first one found no
        // plugins.
        loaded = true;
        for (IPlugin plugin : ServiceLoader.load(IPlugin.class, application.getClassLoader())) {
            plugins.add(plugin);
        }
    }

    public void callPlugin(PluginNode node, Object... args) {
        // Every plugin receives the same args array.
        for (IPlugin plugin : plugins) {
            plugin.onPluginCall(node, args);
        }
    }
}

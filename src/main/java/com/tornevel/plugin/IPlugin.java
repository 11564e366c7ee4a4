/*
 * Receives each plugin event, with its node and the caller's arguments.
 */
package com.tornevel.plugin;

/** A plugin, listed in META-INF/services/com.tornevel.plugin.IPlugin. */
public interface IPlugin {
    void onPluginCall(PluginNode node, Object... args);
}

/*
 * Status values passed as plugin arguments; AppTest shows this one with the startup call.
 */
package com.tornevel.plugin;

public enum PluginStatus {
    ONAPPLICATION_ONCREATE
}

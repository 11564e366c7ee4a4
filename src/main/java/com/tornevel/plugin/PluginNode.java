/*
 * Points during startup and payment at which plugins are called.
 */
package com.tornevel.plugin;

public enum PluginNode {
    ONAPPLICATION_ONCREATE,
    BEFORE_PAY,
    BEFOER_CHANNEL_PAY
}

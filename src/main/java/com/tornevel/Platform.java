/*
 * Holds the single PayNotifier that payment results go to; it stays null until the game sets one,
 * and PayAdapter then drops vivo's results.
 */
package com.tornevel;

import com.tornevel.notifier.PayNotifier;

public class Platform {
    private static Platform instance = null;
    private PayNotifier payNotifier = null;

    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    /** Where the game hands in its pay notifier. */
    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }
}

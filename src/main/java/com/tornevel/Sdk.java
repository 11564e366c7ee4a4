/*
 * Keeps one lazily created instance that registers a logging broadcast receiver on a context,
 * remembering only the most recent context.
 */
package com.tornevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class Sdk {
    private static Sdk instance = null;
    private Context registeredContext = null;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /** Registers the app's own receiver (action: package name + ".SDK") once on the context, not exported. */
    public void registerGlobalReceiver(Context context) {
        // The check is by identity against the last context only: the same context again is
        // skipped, while a different context registers a second receiver and the first stays
        // registered.
        if (context == registeredContext) {
            return;
        }
        registeredContext = context;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("BaseLib", "global receiver: " + intent.getAction() + " " + intent.getExtras());
            }
        };
        // RECEIVER_NOT_EXPORTED means the receiver gets only broadcasts sent from within this app,
        // so other apps cannot reach it.
        context.registerReceiver(receiver, new IntentFilter(context.getPackageName() + ".SDK"), Context.RECEIVER_NOT_EXPORTED);
    }
}

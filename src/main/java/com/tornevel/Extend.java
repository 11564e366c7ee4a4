/*
 * Forwards support queries and calls for numbered functions to the channel's extend adapter, which
 * it fetches from AdapterFactoryProvider on every call; with the vivo factory nothing is supported
 * and a call only logs.
 */
package com.tornevel;

import android.app.Activity;

import com.tornevel.utility.AdapterFactoryProvider;

public class Extend {
    private static Extend instance = null;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public boolean isFunctionSupported(int funcType) {
        return AdapterFactoryProvider.getAdapterFactory().adtExtend().isFunctionSupported(funcType);
    }

    public void callFunction(Activity activity, int funcType) {
        AdapterFactoryProvider.getAdapterFactory().adtExtend().callFunction(activity, funcType);
    }
}

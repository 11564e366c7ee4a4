/*
 * Fixes the channel to vivo: one AdapterFactory is built when the class loads and is shared by
 * every caller.
 */
package com.tornevel.utility;

import com.tornevel.apiadapter.IAdapterFactory;
import com.tornevel.apiadapter.vivo.AdapterFactory;

public class AdapterFactoryProvider {
    private static final IAdapterFactory adapterFactory = new AdapterFactory();

    public static IAdapterFactory getAdapterFactory() {
        return adapterFactory;
    }
}

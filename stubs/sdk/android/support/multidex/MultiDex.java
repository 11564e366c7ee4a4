package android.support.multidex;

import android.content.Context;

/** Stand-in for the support library's MultiDex: on API 21+ the runtime loads every dex itself. */
public final class MultiDex {
    /**
     * Empty here; the real install loads extra dex files below API 21.
     */
    public static void install(Context context) {
    }
}

/*
 * Logs a throwable's full stack trace at error level under BaseLib.Ex.
 */
package com.tornevel.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("BaseLib.Ex", Log.getStackTraceString(throwable));
    }
}

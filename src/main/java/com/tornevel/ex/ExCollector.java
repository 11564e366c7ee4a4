/*
 * Appends each reported error to ex_collector.log in the context's files folder: the node name, a
 * newline, then the full stack trace. init must run first because reportError reads the stored
 * context. Failed writes are only logged.
 */
package com.tornevel.ex;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Collects reported errors in a file of the app's files folder. */
public class ExCollector {
    public static final String FILE_NAME = "ex_collector.log";
    private static Context context = null;

    public static void init(Context context) {
        ExCollector.context = context;
    }

    public static void reportError(Throwable throwable, ExNode node) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), FILE_NAME), true)) {
            writer.write(node + "\n" + Log.getStackTraceString(throwable) + "\n");
        } catch (IOException e) {
            Log.e("BaseLib.Ex", "reportError failed", e);
        }
    }
}

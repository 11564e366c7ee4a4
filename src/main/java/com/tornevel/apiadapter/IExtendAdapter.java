/*
 * Channel contract for asking about, and calling, optional numbered functions.
 */
package com.tornevel.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
    boolean isFunctionSupported(int funcType);

    void callFunction(Activity activity, int funcType);
}

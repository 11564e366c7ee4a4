/*
 * Answers false to every support query, and callFunction only logs the function number under
 * BaseLib.Extend, so nothing runs for any funcType.
 */
package com.tornevel.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.tornevel.apiadapter.IExtendAdapter;

/** vivo supports none of the FuncType functions. */
public class ExtendAdapter implements IExtendAdapter {
    @Override
    public boolean isFunctionSupported(int funcType) {
        return false;
    }

    @Override
    public void callFunction(Activity activity, int funcType) {
        Log.d("BaseLib.Extend", "function " + funcType + " is not supported by vivo");
    }
}

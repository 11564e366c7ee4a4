package com.vivo.pay;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the vivo pay SDK, which can't be had here: it takes no money and answers unpaid.
 * Only a test's own call to answerNextPay makes the next payment answer paid or cancelled.
 */
public final class VivoPay {
    public static final int PAID = 0;
    public static final int CANCELLED = 1;
    public static final int FAILED = 2;
    private static String appId = null;
    private static int nextAnswer = FAILED;

    public interface Callback {
        void onResult(int result, String message);
    }

    public static void init(Context context, String appId) {
        VivoPay.appId = appId;
    }

    public static void pay(Activity activity, String orderID, String goodsName, double amount, Callback callback) {
        int result = nextAnswer;
        nextAnswer = FAILED;
        if (appId == null) {
            callback.onResult(FAILED, "vivo pay is not initialised");
        } else {
            callback.onResult(result, result == PAID ? "paid" : result == CANCELLED ? "cancelled" : "not paid");
        }
    }

    /** For tests: the answer of the next payment only. */
    public static void answerNextPay(int result) {
        nextAnswer = result;
    }
}

/*
 * Posts a pay request as a form to pay_url and calls the PayNotifier once, always on the main
 * thread. The result is either success with the server's sdk order ID, or failure for a network
 * error, a server refusal or an unreadable reply. init must run before requestPay, because only
 * init builds the HTTP client and reads the URL. The request runs on OkHttp's threads, so
 * requestPay returns at once.
 */
package com.tornevel.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tornevel.entity.GameRoleInfo;
import com.tornevel.entity.OrderInfo;
import com.tornevel.notifier.PayNotifier;
import com.tornevel.utility.AppConfig;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The pay server's client: it posts the order and answers the notifier on the main thread. */
public class Connect {
    private static Connect instance = null;
    /**
     * Bound to the main Looper when the instance is created, so every notifier call is posted to
     * the UI thread, whichever OkHttp thread finished the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient httpClient;
    private String payUrl;

    public static Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }

    public void init() {
        httpClient = new OkHttpClient();
        // Read once here, so requestPay keeps using the value that was present at init time.
        payUrl = AppConfig.getInstance().getConfigValue("pay_url");
    }

    public void requestPay(Activity activity, String uid, String userName, String token, OrderInfo orderInfo,
                           GameRoleInfo roleInfo, String payParams, PayNotifier notifier) {
        // Order and role may be null; all their fields are then sent as empty strings, as in
        // AppTest's request without a server.
        boolean hasOrder = orderInfo != null, hasRole = roleInfo != null;
        // Kept in a local so every callback reports the same ID; with no order it is null, and the
        // notifier receives null.
        String cpOrderID = hasOrder ? orderInfo.getCpOrderID() : null;
        // Every key is always present. text() turns null into "" and numbers into their
        // String.valueOf form, e.g. count 3 into "3" and amount 10 into "10.0".
        FormBody form = new FormBody.Builder()
                .add("uid", text(uid)).add("user_name", text(userName)).add("token", text(token))
                .add("cp_order_id", text(cpOrderID))
                .add("goods_id", text(hasOrder ? orderInfo.getGoodsID() : null))
                .add("goods_name", text(hasOrder ? orderInfo.getGoodsName() : null))
                .add("goods_desc", text(hasOrder ? orderInfo.getGoodsDesc() : null))
                .add("count", text(hasOrder ? orderInfo.getCount() : null))
                .add("amount", text(hasOrder ? orderInfo.getAmount() : null))
                .add("price", text(hasOrder ? orderInfo.getPrice() : null))
                .add("extras_params", text(hasOrder ? orderInfo.getExtrasParams() : null))
                .add("server_id", text(hasRole ? roleInfo.getServerID() : null))
                .add("server_name", text(hasRole ? roleInfo.getServerName() : null))
                .add("role_id", text(hasRole ? roleInfo.getGameRoleID() : null))
                .add("role_name", text(hasRole ? roleInfo.getGameRoleName() : null))
                .add("pay_params", text(payParams))
                .build();
        // enqueue runs the call off the calling thread. Exactly one of the two callbacks then
        // runs, and each posts exactly one notifier call.
        httpClient.newCall(new Request.Builder().url(payUrl).post(form).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure message is the exception's message, or "null" when it has none, and
                // the code is always "".
                mainHandler.post(() -> notifier.onFailed(cpOrderID, String.valueOf(e.getMessage()), ""));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including when the JSON
                // cannot be read.
                try (Response reply = response) {
                    JSONObject json = new JSONObject(reply.body().string());
                    // Anything but a true status counts as a refusal. On success, data and its
                    // sdk_order_id are required, and a missing one throws into the catch below;
                    // extras_params defaults to "".
                    if (json.optBoolean("status")) {
                        JSONObject data = json.getJSONObject("data");
                        String sdkOrderID = data.getString("sdk_order_id");
                        String extrasParams = data.optString("extras_params");
                        mainHandler.post(() -> notifier.onSuccess(sdkOrderID, cpOrderID, extrasParams));
                    } else {
                        // A refusal passes the server's message and code straight through, and
                        // missing values become "". Payment's tests show that these reach the game
                        // unchanged.
                        String message = json.optString("message"), code = json.optString("code");
                        mainHandler.post(() -> notifier.onFailed(cpOrderID, message, code));
                    }
                } catch (Exception e) {
                    // A non-JSON or incomplete body becomes a failure with an empty code instead
                    // of an exception escaping on OkHttp's thread.
                    mainHandler.post(() -> notifier.onFailed(cpOrderID, "bad pay server answer: " + e.getMessage(), ""));
                }
            }
        });
    }

    /**
     * Maps null to "", so FormBody is never handed a null value.
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

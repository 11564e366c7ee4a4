/*
 * Runs the payment flow for an order on behalf of the logged-in user. pay rejects the request
 * through the platform pay notifier when nobody is logged in, runs the before-pay plugin hook and
 * passes on to doPay. doPay normalises the order's goods ID, description and unit price, checks
 * the role data and sends the order to the server through Connect. The server's answer comes back
 * to an inner notifier: success hands the issued order to the channel's pay adapter or to a
 * plugin, while cancel and failure are forwarded to the platform notifier.
 */
package com.tornevel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.tornevel.apiadapter.IAdapterFactory;
import com.tornevel.apiadapter.channel.check.AlertDialog;
import com.tornevel.apiadapter.channel.check.LimitAlertDialogLayout;
import com.tornevel.entity.GameRoleInfo;
import com.tornevel.entity.OrderInfo;
import com.tornevel.entity.UserInfo;
import com.tornevel.ex.ExCollector;
import com.tornevel.ex.ExNode;
import com.tornevel.ex.ExUtils;
import com.tornevel.net.Connect;
import com.tornevel.notifier.PayNotifier;
import com.tornevel.plugin.PluginManager;
import com.tornevel.plugin.PluginNode;
import com.tornevel.utility.AdapterFactoryProvider;
import com.tornevel.utility.AppConfig;
import com.tornevel.utility.RoleInfoChecker;
import com.tornevel.utility.TextUtil;

import java.math.BigDecimal;

public class Payment
{
    private static final String TAG = "BaseLib.Payment";
    private static Payment instance = null;
    private IAdapterFactory adapterFactory = null;
    /**
     * Set to true just before an order is handed to the channel's pay adapter.
     */
    public boolean channelPaying = false;
    private boolean firstPayPending = true;
    private boolean successHookPending = true;
    private boolean failHookPending = true;
    private boolean cancelHookPending = true;


    public boolean payEnabled = true;
    public boolean channelPayEnabled = true;
    public boolean orderCheckEnabled = true;

    private Payment()
    {
        this.adapterFactory = AdapterFactoryProvider.getAdapterFactory();
    }

    /**
     * Created on first call and reused afterwards, keeping the adapter factory fetched in the
     * constructor.
     */
    public static Payment getInstance()
    {
        if (instance == null)
        {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
    {
        final UserInfo userInfo = User.getInstance().getUserInfo();
        // Without a logged-in user no order is created; the game receives a failure with the CP
        // order ID and an empty status code, and only if a pay notifier is registered.
        if (userInfo == null)
        {
            if (Platform.getInstance().getPayNotifier() != null)
            {
                Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "用户未登录", "");
            }
            return;
        }



        PluginManager.getInstance().callPlugin(PluginNode.BEFORE_PAY, activity, orderInfo, roleInfo, userInfo);

        if (firstPayPending) {
            firstPayPending = false;
        }
        this.doPay(activity, orderInfo, roleInfo, userInfo);
    }

    public void doPay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, UserInfo userInfo)
    {
        try
        {
            PayNotifier connectNotifier = new PayNotifier()
            {
                public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams)
                {
                    Log.d(TAG, "qk pay success, call channel pay");

                    if (successHookPending) {
                        successHookPending = false;
                    }

                    PluginManager.getInstance().callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, userInfo, orderInfo, gameRoleInfo, sdkOrderID, cpOrderID, extrasParams);

                    // Depending on the user's getIsQGPay flag, the server-issued order ID goes
                    // either to the channel adapter or to the BEFOER_CHANNEL_PAY plugins with a
                    // "switchToQkGamePay" marker as the second argument.
                    if (!userInfo.getIsQGPay()) {
                        channelPaying = true;
                        adapterFactory.adtPay().pay(activity, sdkOrderID, extrasParams, orderInfo, gameRoleInfo);
                    } else {
                        PluginManager.getInstance().callPlugin(PluginNode.BEFOER_CHANNEL_PAY, activity, "switchToQkGamePay", orderInfo, gameRoleInfo, userInfo, sdkOrderID, cpOrderID, extrasParams);
                    }
                }

                public void onCancel(String cpOrderID)
                {
                    Log.d(TAG, "qk pay cancel");

                    if (cancelHookPending) {
                        cancelHookPending = false;

                    }

                    if (Platform.getInstance().getPayNotifier() != null)
                    {
                        Platform.getInstance().getPayNotifier().onCancel(cpOrderID);
                    }
                }

                public void onFailed(String cpOrderID, String message, String statusCode)
                {
                    Log.d(TAG, "qk pay failed");

                    if (failHookPending) {
                        failHookPending = false;
                    }
                    // Two server status codes get extra user-facing feedback before the failure is
                    // forwarded: "80001" shows a cancelable dialog with the message, "80000" a
                    // long toast; any other code is only forwarded.
                    if (statusCode.equals("80001"))
                    {
                        LimitAlertDialogLayout limitAlertDialogLayout = new LimitAlertDialogLayout(activity);
                        limitAlertDialogLayout.setContent(TextUtil.toDialogText(message));

                        AlertDialog warnAlertDialog = new AlertDialog(limitAlertDialogLayout) {
                            @Override
                            public void onDismiss() {

                            }
                        };
                        warnAlertDialog.setCancelable(true);
                        warnAlertDialog.show();
                    }
                    else if (statusCode.equals("80000"))
                    {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }

                    if (Platform.getInstance().getPayNotifier() != null)
                    {
                        Platform.getInstance().getPayNotifier().onFailed(cpOrderID, message, statusCode);
                    }
                }
            };
            String payParams = this.adapterFactory.adtPay().getPayParams();
            // A missing adapter value and the literal text "null" are both sent as an empty
            // string.
            if ((payParams == null) || (payParams.equalsIgnoreCase("null"))) {
                payParams = "";
            }
            String goodsID = "";
            if (orderInfo == null)
            {
                Log.e("BaseLib.PUs", "=>checkOrderInfo, orderInfo null error");
            }
            else
            {
                goodsID = orderInfo.getGoodsID().trim();

                // The trimmed goods ID is Base64-encoded and used as a config key; if the decoded
                // config value is non-empty and not "0" it replaces the goods ID, otherwise the
                // original ID is kept.
                String encodeGoodsId = Base64.encodeToString(goodsID.getBytes(), Base64.NO_WRAP);
                String configValue = AppConfig.getInstance().getConfigValue(encodeGoodsId);
                String decodeConfigValue = new String(Base64.decode(configValue, Base64.NO_WRAP));

                orderInfo.setGoodsID(
                        TextUtils.isEmpty(decodeConfigValue) || ("0".equalsIgnoreCase(decodeConfigValue)) ? goodsID : decodeConfigValue
                );

                String goodsDesc = orderInfo.getGoodsDesc();
                // goodsID is reused here for a fallback description: the goods name with the count
                // prefixed unless the count is 1, so count 5 and name "Gem" give "5Gem" and count
                // 1 gives "Gem"; it is used only when the description is null, empty or "null".
                goodsID = (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
                orderInfo.setGoodsDesc(
                        ((goodsDesc == null) || (goodsDesc.equalsIgnoreCase("null")) || (TextUtils.isEmpty(goodsDesc)) ? goodsID : goodsDesc)
                );

                // Unit price is amount / count rounded half-up to two decimals with a floor of
                // 1.0: amount 10 and count 3 give 3.33, amount 1 and count 3 give 0.33 raised to
                // 1.0, and a zero amount or count leaves 1.0.
                double price = 1.0D;
                double amount = orderInfo.getAmount();
                int count = orderInfo.getCount();
                if (!(amount <= 0.0D) && (count > 0))
                {
                    price = new BigDecimal(amount / count).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (price < 1.0D) {
                        price = 1.0D;
                    }
                }
                orderInfo.setPrice(price);
            }
            // Role data goes through RoleInfoChecker after the order is prepared and before it is
            // sent.
            RoleInfoChecker.check(gameRoleInfo);

            // The server request carries the user's UID, name and token; its outcome arrives on
            // connectNotifier rather than as a return value.
            Connect.getInstance().requestPay(activity, userInfo.getUID(),
                    userInfo.getUserName(), userInfo.getToken(), orderInfo,
                    gameRoleInfo, payParams, connectNotifier);
        }
        catch (Exception ex)
        {
            // Any exception is logged, reported under PAY and passed to the platform notifier.
            Log.e(TAG, "=>doPay Exception = " + ex.getMessage());
            ExUtils.printThrowableInfo(ex);
            ExCollector.reportError(ex, ExNode.PAY);
            if (Platform.getInstance().getPayNotifier() != null)
            {
                Platform.getInstance().getPayNotifier().onFailed(orderInfo == null ? null : orderInfo.getCpOrderID(), "doPay Exception = " + ex.getMessage(), "");
            }
        }
    }
}

/*
 * Runs vivo's payment for an order the pay server has already created and turns vivo's result into
 * one PayNotifier call. Payment's channelPaying flag is cleared first, whatever the outcome and
 * even when no notifier is set.
 */
package com.tornevel.apiadapter.vivo;

import android.app.Activity;

import com.tornevel.Payment;
import com.tornevel.Platform;
import com.tornevel.apiadapter.IPayAdapter;
import com.tornevel.entity.GameRoleInfo;
import com.tornevel.entity.OrderInfo;
import com.tornevel.notifier.PayNotifier;
import com.vivo.pay.VivoPay;

public class PayAdapter implements IPayAdapter {
    /** vivo sends no pay params to the pay server. */
    @Override
    public String getPayParams() {
        return null;
    }

    @Override
    public void pay(Activity activity, String sdkOrderID, String extrasParams, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        // Captured before pay starts, so the callback reports this ID even if the OrderInfo is
        // changed afterwards.
        String cpOrderID = orderInfo.getCpOrderID();
        VivoPay.pay(activity, sdkOrderID, orderInfo.getGoodsName(), orderInfo.getAmount(), (result, message) -> {
            Payment.getInstance().channelPaying = false;
            PayNotifier notifier = Platform.getInstance().getPayNotifier();
            if (notifier == null) {
                return;
            }
            // PAID reports the server's sdkOrderID and the caller's extrasParams. Any result other
            // than PAID or CANCELLED is a failure whose code is the result number as text; for
            // example, a result of 2 becomes the code "2".
            if (result == VivoPay.PAID) {
                notifier.onSuccess(sdkOrderID, cpOrderID, extrasParams);
            } else if (result == VivoPay.CANCELLED) {
                notifier.onCancel(cpOrderID);
            } else {
                notifier.onFailed(cpOrderID, message, String.valueOf(result));
            }
        });
    }
}

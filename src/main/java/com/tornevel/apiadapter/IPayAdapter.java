/*
 * Channel pay contract: supplies extra params for the pay server, then runs the channel's own
 * payment for a server order.
 */
package com.tornevel.apiadapter;

import android.app.Activity;

import com.tornevel.entity.GameRoleInfo;
import com.tornevel.entity.OrderInfo;

public interface IPayAdapter {
    String getPayParams();

    void pay(Activity activity, String sdkOrderID, String extrasParams, OrderInfo orderInfo, GameRoleInfo roleInfo);
}

/*
 * Hands out one channel's activity, pay and extend adapters.
 */
package com.tornevel.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IPayAdapter adtPay();

    IExtendAdapter adtExtend();
}

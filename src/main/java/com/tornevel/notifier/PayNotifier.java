/*
 * The game's callbacks for a payment's success, cancellation or failure.
 */
package com.tornevel.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String code);
}

/*
 * Wraps a platform Dialog around a LimitAlertDialogLayout and routes its dismiss listener to the
 * abstract onDismiss. A cancel also dismisses the dialog, so onDismiss runs for cancel and dismiss
 * alike.
 */
package com.tornevel.apiadapter.channel.check;

import android.app.Dialog;

/** A dialog showing a LimitAlertDialogLayout; onDismiss runs when it is dismissed. */
public abstract class AlertDialog {
    private final Dialog dialog;

    public AlertDialog(LimitAlertDialogLayout layout) {
        dialog = new Dialog(layout.getContext());
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> onDismiss());
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public abstract void onDismiss();
}

/*
 * Builds a FrameLayout whose only child is a padded TextView for the message.
 */
package com.tornevel.apiadapter.channel.check;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The limit dialog's content: one text. */
public class LimitAlertDialogLayout extends FrameLayout {
    private final TextView contentView;

    public LimitAlertDialogLayout(Activity activity) {
        super(activity);
        // 24 dp converted to pixels: at density 2.0 this gives 48 px on every side, and the int
        // cast truncates, so 1.5 gives 36.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        contentView = new TextView(activity);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }
}

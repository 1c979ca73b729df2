/*
 * Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry here serves: a dialog with
 * a spinning progress bar and a label, with only the members the app calls.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * Only SPIN_INDETERMINATE exists in this stub, unlike the KProgressHUD library, which also
     * offers determinate pie, annular and bar styles.
     */
    public enum Style {SPIN_INDETERMINATE}

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView label;

    private KProgressHUD(Context context) {
        progressBar = new ProgressBar(context);
        label = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(progressBar);
        layout.addView(label);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        progressBar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
        return this;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

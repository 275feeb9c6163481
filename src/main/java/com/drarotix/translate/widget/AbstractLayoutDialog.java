/*
 * Wraps a platform Dialog whose content comes from the subclass's getLayoutId, with ButterKnife
 * binding its views during construction. Because the constructor calls setupDialog, getLayoutId
 * runs before any subclass field initializers. show and dismiss post to a shared main-looper
 * Handler, so callers on any thread reach the dialog on the UI thread. Each step is skipped while
 * the context activity is finishing, and any exception is swallowed.
 */
package com.drarotix.translate.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

import butterknife.ButterKnife;

public abstract class AbstractLayoutDialog {

    /**
     * Static, so every instance posts to the same main-thread queue.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    protected Context context;
    protected Dialog dialog;

    protected AbstractLayoutDialog(Context context, @StyleRes int style) {
        this.context = context;
        dialog = new Dialog(context, style);
        setupDialog();
    }

    protected void setupDialog() {
        dialog.setContentView(getLayoutId());
        ButterKnife.bind(this, dialog);
    }

    public void show() {
        handler.post(
                () -> showDialog()
        );
    }

    private void showDialog() {
        try {
            if (dialog != null && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        handler.post(
                () -> dismissDialog()
        );
    }

    private void dismissDialog() {
        try {
            // Dismissal also requires the dialog to be showing, so an extra dismiss is a no-op.
            if (dialog != null && dialog.isShowing() && !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @LayoutRes
    protected abstract int getLayoutId();

}

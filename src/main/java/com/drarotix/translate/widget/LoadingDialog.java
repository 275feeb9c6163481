/*
 * Shows one progress dialog shared by overlapping tasks, counting requests so it closes only after
 * the last one ends. Every show, onShow and onResult raises pendingCount and opens the dialog if
 * it is hidden; onDismiss lowers the count and dismisses at zero or below. For example, two shows
 * followed by one onDismiss leave it visible.
 */
package com.drarotix.translate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotix.translate.R;

public class LoadingDialog extends AbstractLayoutDialog implements DialogCallback {

    private final Context hostContext;
    private int pendingCount = 0;

    @BindView(R.id.widget_progress_content)
    TextView tvContent;


    public LoadingDialog(Context context) {
        super(context, R.style.F_ProgressDialog);
        hostContext = context;
        dialog.setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_progress;
    }

    @Override
    public void show() {
        pendingCount++;
        // Any exception from showing is swallowed, but the count has already gone up.
        if (!isShowing()) {
            try {
                dialog.show();
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public void onResult(String message) {
        // A null or empty message keeps the text shown before.
        if (!TextUtils.isEmpty(message))
            tvContent.setText(message);

        show();
    }

    @Override
    public void onDismiss() {
        pendingCount--;
        try {
            // The count can go below zero if onDismiss outnumbers shows, and the dialog is
            // dismissed in that case too.
            if (pendingCount <= 0)
                dialog.dismiss();
        } catch (Exception ignore) {

        }
    }
}

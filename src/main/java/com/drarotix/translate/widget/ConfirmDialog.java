/*
 * A BaseDialog preset with the title 提示 and a right button labelled 确定 whose click only calls
 * dismissDialog.
 */
package com.drarotix.translate.widget;

import android.content.Context;
import android.view.View;

public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    public ConfirmDialog(Context context) {
        super(context);
        setTitle("提示");
        setRightButton("确定", this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        dismissDialog();
    }

}

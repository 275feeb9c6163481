/*
 * Connects CollectActivity's annotated fields to the list, counter, delete button, select-all text
 * and bottom bar in its layout, and clears them on unbind. Each lookup fails when its id is
 * missing or the view has another type. unbind nulls the fields and then the target, so calling it
 * twice throws.
 */
package com.drarotix.translate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the view cannot be found or cast.
    target.translateHistoryRv = Utils.findRequiredViewAsType(source, R.id.translate_history_rv, "field 'translateHistoryRv'", RecyclerView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", TextView.class);
    target.mLlMycollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_mycollection_bottom_dialog, "field 'mLlMycollectionBottomDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception stops a second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.translateHistoryRv = null;
    target.mTvSelectNum = null;
    target.mBtnDelete = null;
    target.mSelectAll = null;
    target.mLlMycollectionBottomDialog = null;

    this.target = null;
  }
}

/*
 * Binds a translation-history row holder to its two text views and its check image by id.
 * Construction fails at once if any id is absent or has the wrong view type. unbind nulls the
 * three fields and drops the target, so calling it again throws IllegalStateException.
 */
package com.drarotix.translate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class MineRadioAdapter$ViewHolder_ViewBinding<T extends MineRadioAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineRadioAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.history_before, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.history_result, "field 'mTvSource'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSource = null;
    target.mCheckBox = null;

    this.target = null;
  }
}

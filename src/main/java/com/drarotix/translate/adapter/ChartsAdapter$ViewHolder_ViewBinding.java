/*
 * Looks up the query and result text views of a chat row by id and stores them in the holder's
 * fields. Construction fails if either id is missing or is not a TextView. unbind clears both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.drarotix.translate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class ChartsAdapter$ViewHolder_ViewBinding<T extends ChartsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChartsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_key = null;
    target.tv_result = null;

    this.target = null;
  }
}

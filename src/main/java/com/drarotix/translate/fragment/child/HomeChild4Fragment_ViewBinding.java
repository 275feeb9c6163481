/*
 * ButterKnife.bind uses this class to set the fragment's rvView and srlView from the inflated view
 * by id. It fails if either view is missing or of another type. unbind nulls both fields and the
 * target.
 */
package com.drarotix.translate.fragment.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class HomeChild4Fragment_ViewBinding<T extends HomeChild4Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeChild4Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvView = null;
    target.srlView = null;

    this.target = null;
  }
}

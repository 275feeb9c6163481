/*
 * Sets a HomeChild2Fragment's rvView and srlView to the RecyclerView and SwipeRefreshLayout found
 * by ID under a root view, and clears them on unbind. ButterKnife.bind in onCreateView uses this
 * class, and init relies on both fields being set first.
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

public class HomeChild2Fragment_ViewBinding<T extends HomeChild2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeChild2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view has the wrong type, so a bound field is never left
    // null.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A binding can be undone only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvView = null;
    target.srlView = null;

    // Clearing target frees the fragment and blocks a second unbind.
    this.target = null;
  }
}

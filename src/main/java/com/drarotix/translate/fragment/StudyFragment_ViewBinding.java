/*
 * Sets a StudyFragment's tabView and vpView fields to the TabLayout and ViewPager found by ID
 * under a root view, and nulls them again on unbind. ButterKnife finds this class by its name when
 * it binds a StudyFragment. The constructor binds once; after unbind, the target is gone.
 */
package com.drarotix.translate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabView = null;
    target.vpView = null;

    this.target = null;
  }
}

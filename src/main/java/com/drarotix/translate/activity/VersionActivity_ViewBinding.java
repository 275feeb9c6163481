/*
 * Binds VersionActivity's versionTv field to the version_tv view and clears it again on unbind,
 * which throws if the binding is already cleared.
 */
package com.drarotix.translate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class VersionActivity_ViewBinding<T extends VersionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VersionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if version_tv is missing from source or is not a TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionTv = null;

    this.target = null;
  }
}

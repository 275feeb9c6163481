/*
 * ButterKnife binder for UserProtocolDialog. It assigns the three @BindView TextView fields
 * directly and attaches debouncing listeners that forward the two bottom buttons to onViewClicked.
 * unbind nulls those fields, detaches the listeners and then clears target, so it can run only
 * once.
 */
package com.drarotix.translate.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class UserProtocolDialog_ViewBinding<T extends UserProtocolDialog> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public UserProtocolDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These assignments work because the fields are package-private and this binder is in the same
    // package.
    target.userProtocolTitle = Utils.findRequiredViewAsType(source, R.id.user_protocol_title, "field 'userProtocolTitle'", TextView.class);
    target.setting_fw_protocol = Utils.findRequiredViewAsType(source, R.id.setting_fw_protocol, "field 'setting_fw_protocol'", TextView.class);
    target.setting_zc_protocol = Utils.findRequiredViewAsType(source, R.id.setting_zc_protocol, "field 'setting_zc_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_common_bottom_left, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_common_bottom_right, "method 'onViewClicked'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the dialog's view references.
    target.userProtocolTitle = null;
    target.setting_fw_protocol = null;
    target.setting_zc_protocol = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}

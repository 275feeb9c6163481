/*
 * Wires BaseDialog's seven view fields to views found by id inside a given root view, then clears
 * them again on unbind. Each lookup goes through ButterKnife's required-view helpers, which throw
 * when the id is missing or the view has the wrong type, so the layout must contain all seven ids
 * with matching view classes.
 */
package com.drarotix.translate.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class BaseDialog_ViewBinding<T extends BaseDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BaseDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names only feed the error message of a failed lookup.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.dialog_common_bottom_right, "field 'btnRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_tips_title, "field 'tvTitle'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.dialog_common_text_body, "field 'tvBody'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.dialog_common_bottom_left, "field 'btnLeft'", TextView.class);
    // The divider needs no type check, so the plain lookup returns it as a View.
    target.divider = Utils.findRequiredView(source, R.id.dialog_common_bottom_divider, "field 'divider'");
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.dialog_common_body_layout, "field 'layoutBody'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.dialog_common_header_img, "field 'imgHeader'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRight = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.btnLeft = null;
    target.divider = null;
    target.layoutBody = null;
    target.imgHeader = null;

    this.target = null;
  }
}

/*
 * Wires SuggestActivity's views: the constructor stores the content field, the type radio group
 * and the phone field on the target, and attaches a debouncing listener to the submit button that
 * forwards to onViewClicked. Unbind detaches that listener and nulls every field. SuggestActivity
 * calls ButterKnife.bind after setContentView, and that call creates this binding.
 */
package com.drarotix.translate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View submitView;

  @UiThread
  public SuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.suggestContent = Utils.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", EditText.class);
    target.suggestTypeRg = Utils.findRequiredViewAsType(source, R.id.suggest_type_rg, "field 'suggestTypeRg'", RadioGroup.class);
    target.suggestPhone = Utils.findRequiredViewAsType(source, R.id.suggest_phone, "field 'suggestPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.suggest_submit, "method 'onViewClicked'");
    submitView = view;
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
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestContent = null;
    target.suggestTypeRg = null;
    target.suggestPhone = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

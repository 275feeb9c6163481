/*
 * Wires SettingActivity's views: the constructor looks up the account and country TextViews into
 * the target's fields and attaches a debouncing click listener to nine views, each forwarding the
 * clicked view to target.onViewClicked. Each clickable view is also kept in a private field so
 * unbind can detach its listener; unbind then nulls the target's view fields and the target
 * itself. Construction must happen after the layout is inflated under source, since every lookup
 * is required.
 */
package com.drarotix.translate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  protected T target;

  private View countryView;
  private View accountManageView;
  private View aboutView;
  private View suggestView;
  private View shareView;
  private View clearView;
  private View collectView;
  private View fwProtocolView;
  private View zcProtocolView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.settingAccount = Utils.findRequiredViewAsType(source, R.id.setting_account, "field 'settingAccount'", TextView.class);
    View view;
    // setting_country is both a bound field and a click target, so one lookup serves both:
    // findRequiredView fetches it, castView types it for the field, and the same view then gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.setting_country, "field 'settingCountry' and method 'onViewClicked'");
    target.settingCountry = Utils.castView(view, R.id.setting_country, "field 'settingCountry'", TextView.class);
    countryView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts on the view
    // has run, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for clicks are stored just for unbind; no field on the target is set for
    // them.
    view = Utils.findRequiredView(source, R.id.setting_account_manage, "method 'onViewClicked'");
    accountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_suggest, "method 'onViewClicked'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_fw_protocol, "method 'onViewClicked'");
    fwProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_zc_protocol, "method 'onViewClicked'");
    zcProtocolView = view;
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
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingAccount = null;
    target.settingCountry = null;

    // Detaching each listener removes the captured target reference from the view before the
    // stored view reference is dropped.
    countryView.setOnClickListener(null);
    countryView = null;
    accountManageView.setOnClickListener(null);
    accountManageView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    fwProtocolView.setOnClickListener(null);
    fwProtocolView = null;
    zcProtocolView.setOnClickListener(null);
    zcProtocolView = null;

    this.target = null;
  }
}

/*
 * Connects HandsFragment to its inflated layout with Butter Knife. The constructor looks up each
 * required id in source, casts it into the target's field, and gives six views a debouncing
 * listener that forwards to target.onViewClicked. unbind() undoes all of this in one pass and can
 * run only once. The constructor must run on the UI thread after the layout is inflated. A missing
 * id or a view of the wrong type makes Utils throw at once, with the quoted description in the
 * message.
 */
package com.drarotix.translate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

/**
 * Binds HandsFragment's eleven views and routes clicks on six of them to onViewClicked. Each
 * clicked view is kept so unbind() can remove its listener.
 */
public class HandsFragment_ViewBinding<T extends HandsFragment> implements Unbinder {
  /**
   * The bound fragment, also captured by every click listener; it is null once unbind() has run.
   */
  protected T target;

  /**
   * Views holding a listener; they are kept because four of them have no field in the fragment,
   * and all six need setOnClickListener(null) on unbind.
   */
  private View inputClearView;
  private View collectView;
  private View userCenterView;
  private View copyView;
  private View resultReadingView;
  private View historyMoreView;

  @UiThread
  public HandsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast; the string only names the field in the
    // error message.
    target.handsGoBack = Utils.findRequiredViewAsType(source, R.id.hands_go_back, "field 'handsGoBack'", ImageView.class);
    target.handsSpLeft = Utils.findRequiredViewAsType(source, R.id.hands_sp_left, "field 'handsSpLeft'", Spinner.class);
    target.handsSpRight = Utils.findRequiredViewAsType(source, R.id.hands_sp_right, "field 'handsSpRight'", Spinner.class);
    // hands_input_clear and hands_collect are both bound fields and click targets, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.hands_input_clear, "field 'handsInputClear' and method 'onViewClicked'");
    target.handsInputClear = Utils.castView(view, R.id.hands_input_clear, "field 'handsInputClear'", ImageView.class);
    inputClearView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run a post made after the
    // last one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by v.
        target.onViewClicked(v);
      }
    });
    target.handsInputContent = Utils.findRequiredViewAsType(source, R.id.hands_input_content, "field 'handsInputContent'", EditText.class);
    target.handsResultContent = Utils.findRequiredViewAsType(source, R.id.hands_result_content, "field 'handsResultContent'", TextView.class);
    target.handsResultRl = Utils.findRequiredViewAsType(source, R.id.hands_result_rl, "field 'handsResultRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hands_collect, "field 'handsCollect' and method 'onViewClicked'");
    target.handsCollect = Utils.castView(view, R.id.hands_collect, "field 'handsCollect'", CheckBox.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.handsTranslateHistoryRv = Utils.findRequiredViewAsType(source, R.id.hands_translate_history_rv, "field 'handsTranslateHistoryRv'", RecyclerView.class);
    target.historyRl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'historyRl'", RelativeLayout.class);
    target.handsDailyEnglishRv = Utils.findRequiredViewAsType(source, R.id.hands_daily_english_rv, "field 'handsDailyEnglishRv'", RecyclerView.class);
    // hands_user_center and the three views after it are click targets only, with no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.hands_user_center, "method 'onViewClicked'");
    userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hands_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hands_result_reading, "method 'onViewClicked'");
    resultReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hands_translate_history_more, "method 'onViewClicked'");
    historyMoreView = view;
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
    // Read into a local so the check and the nulling below work on one reference.
    T target = this.target;
    // A second call throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views of a destroyed layout.
    target.handsGoBack = null;
    target.handsSpLeft = null;
    target.handsSpRight = null;
    target.handsInputClear = null;
    target.handsInputContent = null;
    target.handsResultContent = null;
    target.handsResultRl = null;
    target.handsCollect = null;
    target.handsTranslateHistoryRv = null;
    target.historyRl = null;
    target.handsDailyEnglishRv = null;

    // Each listener captures target, so removing it stops these views from reaching the fragment;
    // the views are then dropped from this object too.
    inputClearView.setOnClickListener(null);
    inputClearView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    resultReadingView.setOnClickListener(null);
    resultReadingView = null;
    historyMoreView.setOnClickListener(null);
    historyMoreView = null;

    this.target = null;
  }
}

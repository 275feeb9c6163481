/*
 * Fills the fragment's view fields from an inflated layout and clears them again. The constructor
 * looks up each id in source and casts the view to the field's type. unbind nulls the same fields
 * and then the stored target, so any second call throws. Subclasses that override unbind must call
 * the super method, as CallSuper marks.
 */
package com.drarotix.translate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

/**
 * The type parameter lets a subclass of the fragment reuse this binding.
 */
public class AudioFragment_ViewBinding<T extends AudioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AudioFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field description appears in that error.
    target.audioSpLeft = Utils.findRequiredViewAsType(source, R.id.hands_sp_left, "field 'audioSpLeft'", AppCompatSpinner.class);
    target.audioSpRight = Utils.findRequiredViewAsType(source, R.id.hands_sp_right, "field 'audioSpRight'", AppCompatSpinner.class);
    target.audioPressToSpeak = Utils.findRequiredViewAsType(source, R.id.audio_press_to_speak, "field 'audioPressToSpeak'", TextView.class);
    target.hands_user_center = Utils.findRequiredViewAsType(source, R.id.hands_user_center, "field 'hands_user_center'", ImageView.class);
    target.audioInputContent = Utils.findRequiredViewAsType(source, R.id.audio_input_content, "field 'audioInputContent'", TextView.class);
    target.audioResultReading = Utils.findRequiredViewAsType(source, R.id.audio_result_reading, "field 'audioResultReading'", ImageView.class);
    target.audioResultContent = Utils.findRequiredViewAsType(source, R.id.audio_result_content, "field 'audioResultContent'", TextView.class);
    target.audioCopy = Utils.findRequiredViewAsType(source, R.id.audio_copy, "field 'audioCopy'", ImageView.class);
    target.audioResultRl = Utils.findRequiredViewAsType(source, R.id.audio_result_rl, "field 'audioResultRl'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.audioSpLeft = null;
    target.audioSpRight = null;
    target.audioPressToSpeak = null;
    target.hands_user_center = null;
    target.audioInputContent = null;
    target.audioResultReading = null;
    target.audioResultContent = null;
    target.audioCopy = null;
    target.audioResultRl = null;
    target.bannerContainer = null;

    // Dropping target releases the fragment, so this binding no longer holds a reference to it.
    this.target = null;
  }
}

/*
 * Connects ArticleActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id in the source view and casts the view to the field's
 * type. unbind nulls every field and then the target, so a second unbind throws.
 */
package com.drarotix.translate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotix.translate.R;

public class ArticleActivity_ViewBinding<T extends ArticleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.articleInfoEnTitle = Utils.findRequiredViewAsType(source, R.id.article_info_en_title, "field 'articleInfoEnTitle'", TextView.class);
    target.articleInfoRead = Utils.findRequiredViewAsType(source, R.id.article_info_read, "field 'articleInfoRead'", TextView.class);
    target.articleInfoCollect = Utils.findRequiredViewAsType(source, R.id.article_info_collect, "field 'articleInfoCollect'", CheckBox.class);
    target.articleInfoContent = Utils.findRequiredViewAsType(source, R.id.article_info_content, "field 'articleInfoContent'", TextView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", TextView.class);
    target.article_info_iv = Utils.findRequiredViewAsType(source, R.id.article_info_iv, "field 'article_info_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articleInfoEnTitle = null;
    target.articleInfoRead = null;
    target.articleInfoCollect = null;
    target.articleInfoContent = null;
    target.playAudio = null;
    target.article_info_iv = null;

    this.target = null;
  }
}

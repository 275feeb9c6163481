/*
 * Wraps a support Toolbar in a LinearLayout that inflates widget_toolbar and exposes its title,
 * left and right text buttons, right icon, back and close buttons and divider line through
 * setters. initViews runs in both constructors and looks up every child by id, and all other
 * methods work on those references. Most setters return this for chaining, and those that set text
 * or an icon also make their view visible. Back clicks go either to a single replacing listener
 * or, in order, to a growing list of listeners.
 */
package com.drarotix.translate.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotix.translate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar的封装控件。
 * 内置布局，集成了标题、左边按钮、右边按钮、返回按钮、关闭按钮以及点击事件的处理。
 */

public class FToolbar extends LinearLayout {

    /**
     * 整体选项条
     */
    private Toolbar toolbar;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 左边按钮
     */
    private TextView leftView;
    /**
     * 右边按钮
     */
    private TextView rightView;
    /**
     * Right-hand image button; setRightIcon shows it.
     */
    private ImageView rightIconView;
    /**
     * 返回键
     */
    private ImageView backView;
    /**
     * 关闭键
     */
    private TextView closeView;
    /**
     * 分割线
     */
    private View lineView;

    /**
     * The view with id bar_0_view, handed out by getBarView; no other method here touches it.
     */
    private View barView;

    private OnPageListener pageListener;

    /**
     * Only show and hide update this, so calling setVisibility directly leaves it out of date.
     */
    public boolean visible = true;

    /**
     * Filled by setBackClickListenerWithIntercept with isIntercept false; entries are never
     * removed, so each such call adds one more, duplicates included.
     */
    private List<OnClickListener> clickListeners = new ArrayList<>();


    public Toolbar getToolbar() {
        return toolbar;
    }


    public FToolbar(Context context) {
        super(context);
        initViews(context);
    }


    public FToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    public void show() {
        setVisibility(VISIBLE);
        visible = true;
    }

    public void hide() {
        setVisibility(GONE);
        visible = false;
    }

    public void showLine() {
        lineView.setVisibility(VISIBLE);
    }

    public void hideLine() {
        lineView.setVisibility(GONE);
    }


    /**
     * 设置背景颜色
     */
    public FToolbar setBackgroundColorRes(@ColorRes int colorId) {
        // Colors the inner Toolbar, not this layout, from a color resource;
        // setToolbarBackgroundColor takes a ready ARGB int instead.
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext
                (), colorId));
        return this;
    }

    /**
     * 设置背景颜色
     */
    public FToolbar setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景资源
     */
    public FToolbar setToolbarBackgroundResource(int drawableId) {
        toolbar.setBackgroundResource(drawableId);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param title
     * @return
     */
    public FToolbar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @return
     */
    public FToolbar setTitleRes(@StringRes int string) {
        titleView.setText(string);
        return this;
    }

    /**
     * 设置标题点击事件
     *
     * @return
     */
    public FToolbar setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置关闭点击事件
     *
     * @return
     */
    public FToolbar setCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color
     * @return
     */
    public FToolbar setRightTextColorRes(@ColorRes int color) {
        rightView.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color
     * @return
     */
    public FToolbar setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    /**
     * 隐藏右侧文字
     *
     * @return
     */
    public FToolbar hideRightText() {
        // GONE frees the right text's space in the layout.
        rightView.setVisibility(GONE);
        return this;
    }

    /**
     * 显示右侧文字
     *
     * @return
     */
    public FToolbar showRightText() {
        rightView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置左边文字按钮
     *
     * @param text
     * @return
     */
    public FToolbar setLeftText(String text) {
        leftView.setText(text);
        leftView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右边文字按钮
     *
     * @param text
     * @return
     */
    public FToolbar setRightText(String text) {
        // Also makes the right text visible, undoing an earlier hideRightText.
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右边文字按钮以及颜色
     *
     * @param text
     * @return
     */
    public FToolbar setRightTextWithColor(String text, @ColorRes int color) {
        rightView.setText(text);
        rightView.setTextColor(ContextCompat.getColor(getContext(), color));
        rightView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右边按钮点击事件
     *
     * @param listener
     * @return
     */
    public FToolbar setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置头部返回按钮点击事件，等同于setBackClickListenerWithIntercept(listener, true)
     *
     * @param listener
     * @return
     */
    public FToolbar setBackClickListener(OnClickListener listener) {
        // Replaces any earlier back listener, including the dispatcher for the list.
        return setBackClickListenerWithIntercept(listener, true);
    }

    /**
     * 设置头部返回按钮点击事件
     *
     * @param listener
     * @param isIntercept true:直接替换返回按钮的点击事件
     *                    <p>
     *                    false:加入监听列表，点击时依次回调列表中的所有监听
     * @return
     */
    public FToolbar setBackClickListenerWithIntercept(OnClickListener listener, boolean isIntercept) {
        if (isIntercept) {
            // Replacing does not empty clickListeners: add A (false), set B (true), then add C
            // (false) restores the dispatcher, and a click calls A then C, while B is dropped.
            backView.setOnClickListener(listener);
        } else {
            clickListeners.add(listener);
            backView.setOnClickListener(v -> dispatchBackClick(v));
        }
        return this;
    }

    private void dispatchBackClick(View v) {
        // Listeners run in the order they were added, each receiving the clicked back view.
        for (OnClickListener listener : clickListeners) {
            listener.onClick(v);
        }
    }

    /**
     * 显示返回按钮
     *
     * @return
     */
    public FToolbar showBack() {
        backView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏返回按钮
     *
     * @return
     */
    public FToolbar hideBack() {
        backView.setVisibility(GONE);
        return this;
    }

    public void setImgBackEnable(boolean isEnable) {
        // Disabling stops back clicks from being performed without hiding the button.
        backView.setEnabled(isEnable);
    }

    /**
     * 设置标题右边图片
     *
     * @param titleDrawableRight
     */
    public void setTitleDrawableRight(@DrawableRes int titleDrawableRight, @ColorRes int color) {
        // Does nothing if the title view was not found in the layout.
        if (titleView != null) {
            // mutate() keeps the tint off the drawable's other uses.
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    titleDrawableRight).mutate();
            // SRC_ATOP paints the color only over the drawable's opaque pixels, keeping its shape.
            drawable.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode
                    .SRC_ATOP);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * 设置标题右边图片
     *
     * @param titleDrawableRight
     */
    public void setTitleDrawableRight(@DrawableRes int titleDrawableRight) {
        if (titleView != null) {
            // Untinted variant: the drawable is used without mutate or a color filter and replaces
            // any other title drawables.
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    titleDrawableRight);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }


    private void initViews(Context context) {
        // Inflating with attachToRoot true adds the layout's children under this view and returns
        // this view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_toolbar, this, true);
        // Since view is this FToolbar, these params apply to it: zero width, full height and
        // weight 1.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT,1));

        // Lookups search this view after the inflate, so an id missing from the layout leaves its
        // field null.
        toolbar = findViewById(R.id.toolbar_view);
        titleView = findViewById(R.id.toolbar_title);
        leftView = findViewById(R.id.toolbar_left);
        rightView = findViewById(R.id.toolbar_right);
        backView = findViewById(R.id.toolbar_back);
        closeView = findViewById(R.id.toolbar_close);
        lineView = findViewById(R.id.toolbar_line);
        barView = findViewById(R.id.bar_0_view);
        rightIconView = findViewById(R.id.toolbar_right_icon);
    }

    /**
     * 设置右边按钮图片
     *
     * @param rightIcon
     * @return
     */
    public FToolbar setRightIcon(@DrawableRes int rightIcon) {
        // Guarded, so a layout without the right icon id just skips the call; when the view exists
        // it is made visible.
        if (rightIconView != null) {
            rightIconView.setImageResource(rightIcon);
            rightIconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置右边按钮点击事件
     *
     * @param listener
     * @return
     */
    public FToolbar setRightIconClickListener(OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
        return this;
    }

    public FToolbar setBackIcon(int backIcon) {
        backView.setImageResource(backIcon);
        return this;
    }

    /**
     * 设置关闭按钮颜色并显示
     *
     * @param color
     * @return
     */
    public FToolbar setCloseTextColor(@ColorRes int color) {
        // Also shows the close button, as the text setters do for their views.
        closeView.setVisibility(View.VISIBLE);
        closeView.setTextColor(ContextCompat.getColor(getContext(),
                color));
        return this;
    }

    public OnPageListener getOnPageListener() {
        return pageListener;
    }

    public void setOnPageListener(OnPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setTitleBackground(@ColorRes int color) {
        // Same effect as setBackgroundColorRes, but returns nothing and is skipped when the
        // toolbar view is null.
        if (toolbar != null)
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),
                    color));
    }

    public FToolbar setTitleTextColor(@ColorRes int color) {
        if (toolbar != null)
            titleView.setTextColor(ContextCompat.getColor(getContext
                    (), color));
        return this;
    }

    public void setNavigationDrawableResource(@DrawableRes int drawable) {
        // Untinted back icon; the null theme means theme attributes inside the drawable are not
        // resolved.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), drawable, null);
        backView.setImageDrawable(icon);
    }

    public void setNavigationDrawableResource(@DrawableRes int drawable, @ColorRes int color) {
        // Tinted the same way as setTitleDrawableRight: the color resource is resolved and applied
        // with SRC_ATOP to a mutated copy.
        Drawable icon = ResourcesCompat.getDrawable(getResources(), drawable, null).mutate();
        icon.setColorFilter(ContextCompat.getColor(getContext(),
                color), PorterDuff.Mode.SRC_ATOP);
        backView.setImageDrawable(icon);
    }

    public void setNavigationDrawableResourceInt(@DrawableRes int drawable, int color) {
        Drawable icon = ResourcesCompat.getDrawable(getResources(), drawable, null).mutate();
        // Takes an ARGB color int directly instead of a resource id.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        backView.setImageDrawable(icon);
    }

    /**
     * 隐藏关闭
     *
     * @return
     */
    public FToolbar hideClose() {
        // INVISIBLE keeps the close button's space in the layout, unlike the GONE used by hideBack
        // and hideRightText.
        closeView.setVisibility(INVISIBLE);
        return this;
    }

    /**
     * 显示关闭
     *
     * @return
     */
    public FToolbar showClose() {
        closeView.setVisibility(VISIBLE);
        return this;
    }


    public TextView getTvRight() {
        // Gives callers the right TextView for changes that no setter covers.
        return rightView;
    }

    public ImageView getImgRightIcon() {
        return rightIconView;
    }

    public View getBarView() {
        return barView;
    }

    /**
     * FToolbar only stores and returns this listener; none of its own methods call these
     * callbacks.
     */
    public interface OnPageListener {
        void onTitleSet(String title);

        void onLeftSet(String text);

        void onRightSet(String text);

        void onBackSet(String text);
    }
}

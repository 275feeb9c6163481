/*
 * Builds a generic dialog from the dialog_common layout: an optional header image, a title with
 * text or a custom body view, and up to two buttons. Setters return this cast to T, so a subclass
 * declared as Foo extends BaseDialog<Foo> can keep chaining its own methods after them. The view
 * fields are filled by BaseDialog_ViewBinding and must be bound before any setter runs. Each
 * button dismisses the dialog before running its listener, and show reveals the divider when the
 * left button is in use.
 */
package com.drarotix.translate.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotix.translate.R;

public class BaseDialog<T> extends AbstractLayoutDialog {

    @BindView(R.id.dialog_common_bottom_right)
    TextView btnRight;
    @BindView(R.id.dialog_common_tips_title)
    TextView tvTitle;
    @BindView(R.id.dialog_common_text_body)
    TextView tvBody;
    @BindView(R.id.dialog_common_bottom_left)
    TextView btnLeft;
    @BindView(R.id.dialog_common_bottom_divider)
    View divider;
    @BindView(R.id.dialog_common_body_layout)
    RelativeLayout layoutBody;
    @BindView(R.id.dialog_common_header_img)
    ImageView imgHeader;

    /**
     * Touches outside the dialog do not close it; dialog is the field inherited from
     * AbstractLayoutDialog.
     */
    public BaseDialog(Context context) {
        super(context, R.style.F_Base_Dialog);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置标题
     *
     * @param title 标题文本
     */
    public T setTitle(String title) {
        return setTitleWithDrawable(title, true);
    }

    public T setTitleWithDrawable(String title, boolean isNeedDrawable) {
        // With isNeedDrawable true, any icon set earlier by setTitleIcon stays; false strips all
        // four compound drawables before the text is set.
        if (!isNeedDrawable) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        tvTitle.setText(title);
        // The cast is unchecked: if T is not this object's real type, the ClassCastException
        // appears at the caller's assignment, not here.
        return (T) this;
    }

    /**
     * 设置标题Drawable
     *
     * @param drawableRes 图片资源Id
     */
    public T setTitleIcon(@DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(tvTitle.getContext(), drawableRes);
        // Placed at intrinsic size at the start of the title; the other three sides are cleared.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return (T) this;
    }


    /**
     * 设置文本正文
     *
     * @param body
     */
    public T setBody(CharSequence body) {
        tvBody.setText(body);
        return (T) this;
    }

    /**
     * 设置头图片并显示
     *
     * @param drawableId
     */
    public T setHeaderImage(@DrawableRes int drawableId) {
        imgHeader.setImageResource(drawableId);
        imgHeader.setVisibility(View.VISIBLE);

        return (T) this;
    }

    /**
     * 设置正文View，你可定义正文的View
     *
     * @param bodyView
     */

    public T setBodyView(View bodyView) {
        // Earlier custom bodies are removed, so repeated calls replace rather than stack; the new
        // view gets full width and wrap-content height.
        layoutBody.removeAllViews();
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        layoutBody.addView(bodyView);

        return (T) this;
    }

    /**
     * 设置左边按钮
     *
     * @param leftButtonText 标题
     * @param leftClick      点击回调，回调前先关闭对话框
     */
    public T setLeftButton(String leftButtonText, final View.OnClickListener leftClick) {
        btnLeft.setText(leftButtonText);
        // The listener is called on every click without a null check, so it must be non-null.
        btnLeft.setOnClickListener(view -> dispatchLeftClick(leftClick, view));
        btnLeft.setVisibility(View.VISIBLE);
        return (T) this;
    }

    private void dispatchLeftClick(View.OnClickListener leftClick, View view) {
        // The dialog is dismissed first, so it is already closing when leftClick runs.
        dismiss();
        leftClick.onClick(view);
    }

    /**
     * 设置右边按钮
     *
     * @param rightButtonText 标题
     * @param rightClick      点击回调，回调前先关闭对话框
     */
    public T setRightButton(String rightButtonText,  final View.OnClickListener rightClick) {
        btnRight.setText(rightButtonText);
        btnRight.setOnClickListener(view -> dispatchRightClick(rightClick, view));
        btnRight.setVisibility(View.VISIBLE);
        return (T) this;
    }

    private void dispatchRightClick(View.OnClickListener rightClick, View view) {
        // Same order as the left button: dismiss first, then the caller's listener.
        dismiss();
        rightClick.onClick(view);
    }

    @Override
    public void show() {
        // This class only ever makes the divider visible, so once shown it stays shown on later
        // calls to show.
        if (btnLeft.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    public TextView dismissDialog() {
        // Returns the body TextView; nothing is dismissed.
        return tvBody;
    }

    public T setBodyGravity(int gravity) {
        tvBody.setGravity(gravity);
        return (T) this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    public interface OnViewReadyListener {
        void onViewReady(View view);
    }
}

/*
 * Adds a tap-to-clear icon at the end of an EditText. The icon shows only while the field has
 * focus and holds text: focus changes and text edits both toggle it through setDrawableVisible,
 * and a touch released over the icon area empties the field. The focused flag, set on focus
 * change, tells the text watcher whether showing the icon is allowed.
 */
package com.drarotix.translate.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drarotix.translate.R;

@SuppressLint("AppCompatCustomView")
public class FClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;
    private boolean focused;

    public FClearEditText(Context context) {
        super(context);
    }

    public FClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one given in XML is reused, otherwise ic_clear_et is
        // loaded.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_clear_et);
        }
        // Bounds are half the intrinsic width and height, and they must be set because
        // setCompoundDrawables draws with the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon
                .getIntrinsicHeight() / 2);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setDrawableVisible(false);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A non-null right drawable means the icon is currently shown; while it is hidden,
            // taps in that area do not clear.
            if (getCompoundDrawables()[2] != null) {

                boolean isInnerWidth;
                // The hit zone runs from the icon's left edge to the view's right edge: width 300,
                // total right padding 60 and plain right padding 10 give x strictly between 250
                // and 300.
                int startX = getWidth() - getTotalPaddingRight() + getPaddingRight();
                int endX = getWidth();
                isInnerWidth = (event.getX() > startX) && (event.getX() < endX);

                if (isInnerWidth) {
                    setText("");
                }

            }
        }

        // The event still reaches EditText, so focus and cursor handling run as usual after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        // Hidden when focus is lost or the text is empty; shown only with focus and at least one
        // character.
        if (!hasFocus || getText().length() <= 0) {
            setDrawableVisible(false);
        } else {
            setDrawableVisible(true);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus, text changes made in code leave the icon hidden.
        if (focused) {
            setDrawableVisible(s.length() > 0);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    protected void setDrawableVisible(boolean isVisible) {
        Drawable right = isVisible ? clearIcon : null;
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }
}

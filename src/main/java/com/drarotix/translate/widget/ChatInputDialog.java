/*
 * A text-entry dialog that hands trimmed, non-empty text to a SendListener. Either the keyboard
 * send action or the confirm button sends the text, clears the field and dismisses; empty input
 * shows a toast instead. The dialog also closes when the soft keyboard goes away. A layout
 * listener turns the decor view's visible frame into a keyboard height and compares it with
 * lastKeyboardHeight, and dismiss resets that height to zero for the next use. The constructor
 * focuses the field and asks for the keyboard at once.
 */
package com.drarotix.translate.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotix.translate.R;

/**
 * 聊天输入框 Dialog
 */
public class ChatInputDialog extends Dialog {

    private EditText inputEditText;
    private TextView confirmButton;
    private Activity activity;
    private RelativeLayout outsideLayout;
    /**
     * Keyboard height from the previous layout pass, in pixels; zero means no keyboard was seen.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Must be set through setSendListener before any non-empty send, because both send paths call
     * it without a null check.
     */
    private SendListener listener;

    private InputMethodManager inputMethodManager;

    /**
     * 构造方法
     *
     * @param activity activity
     * @param themeResId Dialog的主体样式
     */
    public ChatInputDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setContentView(R.layout.dialog_chats_input);
        inputEditText = findViewById(R.id.et_input_message);
        inputEditText.setBackgroundColor(activity.getResources().getColor(R.color.c_ffffff));
        confirmButton = findViewById(R.id.confrim_btn);

        inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the send action is handled, yet true is returned for every action, so the
                // editor consumes all of them.
                if ((actionId == EditorInfo.IME_ACTION_SEND)) {
                    String input = inputEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(input)) {
                        listener.onSend(input);
                        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        inputEditText.setText("");
                        dismiss();
                    } else {
                        Toast.makeText(ChatInputDialog.this.activity, "请输入内容", Toast.LENGTH_LONG).show();
                    }
                    // The field is cleared in both branches, so whitespace-only input is wiped
                    // after the toast as well.
                    inputEditText.setText("");
                }
                return true;
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the default handling.
                return  false;
            }
        });

        outsideLayout = findViewById(R.id.rl_outside_view);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached to the outside layout, so its taps reach the default
                // branch and close the dialog.
                switch (v.getId()) {
                    case R.id.rl_inputdlg_view:
                        break;
                    default:
                        dismiss();
                }
            }
        });
        // 获得软件盘高度，软件盘收起时，关闭Dialog
        RelativeLayout commentLayout = findViewById(R.id.rl_inputdlg_view);
        commentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Height of the root view minus the bottom of the visible frame: with a root of
                // 1920 and a visible bottom of 1100 this gives 820, and when the frame returns to
                // 1920 it gives 0.
                int keyboardHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // Closes only on the change from a positive height to zero or less, so the early
                // layouts that happen before the keyboard appears, where both values are 0, keep
                // the dialog open.
                if(keyboardHeight <= 0 && lastKeyboardHeight > 0) {
                    dismiss();
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog closes.
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                dismiss();
            }
        });

        //让输入框获得焦点
        inputEditText.requestFocus();
        //设置输入法
        ((InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText, 0);
    }

    /**
     * Follows the same steps as the editor send action, so the two paths should stay in sync when
     * either is changed.
     */
    private void onConfirmClicked(View v) {
        String input = inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            listener.onSend(input);
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            inputEditText.setText("");
            dismiss();
        } else {
            Toast.makeText(activity, "请输入内容", Toast.LENGTH_LONG).show();
        }
        inputEditText.setText("");
    }

    public void setSendListener(SendListener listener) {
        this.listener = listener;
    }

    public interface SendListener {

        /**
         * 发送回调
         *
         * @param text 发送内容
         */
        void onSend(String text);
    }

    /**
     * Resetting the height here means a dialog shown again does not treat its first layout as a
     * keyboard that has just closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        lastKeyboardHeight = 0;
    }
}

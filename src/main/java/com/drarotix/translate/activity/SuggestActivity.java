/*
 * Feedback form: a radio group sets feedbackType from 1 to 4, and the submit button checks the
 * input before thanking the user and finishing. Submission strips spaces from the content and
 * phone fields, rejects empty content, then rejects a phone that PhoneValidator.isInvalidPhone
 * flags, showing a toast for each failure.
 */
package com.drarotix.translate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotix.translate.R;
import com.drarotix.translate.utils.PhoneValidator;

public class SuggestActivity extends BaseActivity {

    private SuggestActivity activity;
    /**
     * Starts at 1, matching the first radio option; onTypeChanged maps rb1 to rb4 onto 1 to 4.
     */
    private int feedbackType = 1;

    @BindView(R.id.suggest_content)
    EditText suggestContent;
    @BindView(R.id.suggest_type_rg)
    RadioGroup suggestTypeRg;
    @BindView(R.id.suggest_phone)
    EditText suggestPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Binding must run after setContentView so the views exist, and before setListeners uses
        // suggestTypeRg.
        ButterKnife.bind(this);
        applyLightStyle();
        setToolbarTitle("意见反馈");
        activity = this;
        setListeners();
    }

    private void setListeners() {
        suggestTypeRg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> onTypeChanged(group, checkedId));
    }

    private void onTypeChanged(RadioGroup group, int checkedId) {
        // An id outside the four buttons leaves feedbackType unchanged.
        switch (checkedId) {
            case R.id.suggest_type_rb1:
                feedbackType = 0x01;
                break;
            case R.id.suggest_type_rb2:
                feedbackType = 0x02;
                break;
            case R.id.suggest_type_rb3:
                feedbackType = 0x03;
                break;
            case R.id.suggest_type_rb4:
                feedbackType = 0x04;
                break;
        }
    }

    @OnClick(R.id.suggest_submit)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.suggest_submit:
                // Only space characters are removed, so "a b" becomes "ab", while text made only
                // of tabs or newlines is not empty and passes.
                String content = suggestContent.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入您遇到的问题");
                    return;
                }
                // Spaces are stripped before validation, so "12 34" is checked as "1234".
                String phone = suggestPhone.getText().toString().replace(" ", "");
                if (PhoneValidator.isInvalidPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                showToast("我们已收到您的反馈！");
                finish();
                break;
        }
    }

    private void showToast(String content) {
        // Uses the activity field set in onCreate, so it must not be called before onCreate.
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Drives SuggestActivity's feedback form through three submissions on one activity, checking the
 * toast each one gets and whether the screen closes. Blank content is turned away before the phone
 * number is looked at. A number with a bad prefix is turned away next. A number written with
 * spaces, but otherwise valid, is accepted and finishes the activity.
 */
package com.drarotix.translate;

import android.os.Looper;
import android.widget.EditText;

import com.drarotix.translate.activity.SuggestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: SuggestActivity's feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Idling the main looper after the click runs whatever the click posted, so the toast and the
     * finishing state are settled before the asserts read them.
     */
    private static void submit(SuggestActivity activity) {
        activity.findViewById(R.id.suggest_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyContentAndWrongPhoneAreTurnedAwayValidSubmissionThanksAndCloses() {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.suggest_content);
        EditText phone = activity.findViewById(R.id.suggest_phone);

        // Whitespace-only content counts as empty. The phone number here is valid, so this toast
        // can only come from the content check.
        content.setText("   ");
        phone.setText("13912345678");
        submit(activity);
        assertEquals("请输入您遇到的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        content.setText("翻译结果不准确");
        phone.setText("12912345678");
        submit(activity);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Spaces inside the number are accepted. With real content, this is the only submission
        // expected to finish the activity.
        phone.setText("139 1234 5678");
        submit(activity);
        assertEquals("我们已收到您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the rules the screens rely on: PhoneValidator's judgement of mobile numbers, and how
 * PreferenceUtils stores the agreement flag, history and favourites. isInvalidPhone returns true
 * for a bad number, so valid numbers are expected to give false. Storage tests drop
 * PreferenceUtils' kept objects first, so each one starts as a fresh install.
 */
package com.drarotix.translate;

import android.content.Context;

import com.drarotix.translate.model.CollectData;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PhoneValidator;
import com.drarotix.translate.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules jobs 2, 11 and 13 rest on: PhoneValidator and PreferenceUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void phoneValidatorAcceptsElevenDigitMobileNumbers() {
        // Each valid number has 11 digits, a leading 1 and a second digit from 3 to 9.
        for (String valid : new String[]{"13012345678", "14512345678", "15912345678", "16612345678",
                "17712345678", "18812345678", "19912345678"}) {
            assertFalse(valid, PhoneValidator.isInvalidPhone(valid));
        }
    }

    @Test
    public void phoneValidatorTurnsAwayEverythingElse() {
        // Null and empty count as invalid rather than throwing. The rest fail on a second digit of
        // 2 or 1, a first digit of 2, a length of 10 or 12, a letter, a country prefix or dashes.
        for (String invalid : new String[]{null, "", "12912345678", "11912345678", "23912345678",
                "1391234567", "139123456789", "1391234567a", "+8613912345678", "139-1234-5678"}) {
            // String.valueOf turns null into "null" for the failure message.
            assertTrue(String.valueOf(invalid), PhoneValidator.isInvalidPhone(invalid));
        }
    }

    private static Context freshInstall() throws Exception {
        // Dropping the kept objects makes PreferenceUtils open this test's preferences instead of
        // reusing an earlier test's.
        HandsPage.freshPreferences();
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void freshInstallAsksForAgreementAndHasNoHistory() throws Exception {
        Context context = freshInstall();
        // true means the agreement must still be asked. A fresh install stores neither history nor
        // favourites, and both read back as null rather than as empty lists.
        assertTrue(PreferenceUtils.isUserProtocol(context));
        assertNull(PreferenceUtils.getTranslateHistory(context));
        assertNull(PreferenceUtils.getCollectData(context));
        PreferenceUtils.setUserProtocol(context, false);
        assertFalse(PreferenceUtils.isUserProtocol(context));
    }

    @Test
    public void clearAllEmptiesHistoryAndFavouritesButKeepsAgreement() throws Exception {
        Context context = freshInstall();
        PreferenceUtils.setUserProtocol(context, false);
        TranslateHistoryData.HistoryData entry = new TranslateHistoryData.HistoryData();
        entry.setBefore("你好");
        entry.setResult("hello");
        TranslateHistoryData history = new TranslateHistoryData();
        history.setHistoryDataList(Collections.singletonList(entry));
        PreferenceUtils.saveTranslateHistory(context, history);
        CollectData.HistoryData favourite = new CollectData.HistoryData();
        favourite.setBefore("谢谢");
        favourite.setResult("thanks");
        CollectData collect = new CollectData();
        collect.setHistoryDataList(Collections.singletonList(favourite));
        PreferenceUtils.saveCollectData(context, collect);
        // Reading back through PreferenceUtils shows that both entries survive a save and load
        // with their fields intact.
        assertEquals("hello", PreferenceUtils.getTranslateHistory(context).getHistoryDataList().get(0).getResult());
        assertEquals("thanks", PreferenceUtils.getCollectData(context).getHistoryDataList().get(0).getResult());

        // clearAll removes both stored lists, which read as null again. The agreement flag stays
        // false, so the dialog is not asked again.
        PreferenceUtils.clearAll(context);
        assertNull(PreferenceUtils.getTranslateHistory(context));
        assertNull(PreferenceUtils.getCollectData(context));
        assertFalse(PreferenceUtils.isUserProtocol(context));
    }
}

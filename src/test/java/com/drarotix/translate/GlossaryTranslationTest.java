/*
 * Calls TranslateClient.translate with languages looked up by their Chinese display names and
 * checks the glossary answers. It covers longest-phrase-first matching with unmatched text copied
 * through, auto-detection that treats Han text as Chinese and anything else as English, and the
 * error for languages the glossary lacks. The helper depends on the callback running before
 * translate returns.
 */
package com.drarotix.translate;

import com.drarotix.translate.http.TranslateClient;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydtranslate.Translate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Glossary translation through TranslateClient, as the text screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class GlossaryTranslationTest {

    @Test
    public void longestMatchFirstAndUnknownTextKept() {
        assertEquals("how are you", translate("中文", "英语", "你好吗"));
        assertEquals("thank you very much", translate("中文", "英语", "非常感谢"));
        // The full-width comma and "Tom" have no glossary entry and come through unchanged.
        assertEquals("hello，Tom", translate("中文", "英语", "你好，Tom"));
        assertEquals("cathedral", translate("英语", "中文", "cathedral"));
    }

    @Test
    public void autoDetectionTakesHanAsChineseAndAnythingElseAsEnglish() {
        assertEquals("ありがとう", translate("自动检测", "日语", "谢谢"));
        assertEquals("ありがとう", translate("自动检测", "日语", "thank you"));
        // With auto on both sides, Han input goes to English and other input goes to Chinese.
        assertEquals("cat", translate("自动检测", "自动检测", "猫"));
        assertEquals("猫", translate("自动检测", "自动检测", "cat"));
    }

    @Test
    public void languageMissingFromGlossaryAnswersOnError() {
        assertEquals("error: unsupported language", translate("俄语", "英语", "привет"));
        assertEquals("error: unsupported language", translate("中文", "德语", "你好"));
    }

    private static String translate(String from, String to, String text) {
        // A one-slot array lets the anonymous callback hand back its answer. The slot is read
        // right after the call, so a callback that ran later would leave it null.
        final String[] answer = new String[1];
        TranslateClient.translate(LanguageUtils.getLangByName(from), LanguageUtils.getLangByName(to), text, new TranslateClient.TranslateCallback<String>() {
            @Override
            public void onResult(Translate translate) {
                // Only the first translation in the list is compared.
                answer[0] = translate.getTranslations().get(0);
            }

            @Override
            public void onError(String error) {
                answer[0] = "error: " + error;
            }
        });
        return answer[0];
    }
}

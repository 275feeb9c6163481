/*
 * Sends one text to the translation SDK with a from/to language pair, and forwards the single
 * answer or the error message to a TranslateCallback.
 */
package com.drarotix.translate.http;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;
import com.youdao.sdk.ydtranslate.Translator;

import java.util.List;

/**
 * Text translation through the translation SDK. The callback runs on the SDK's answering thread.
 */
public class TranslateClient {

    public static void translate(Language from, Language to, String text, final TranslateCallback<String> callback) {
        // Parameters are rebuilt on every call, so each lookup can use its own language pair.
        TranslateParameters parameters = new TranslateParameters.Builder().from(from).to(to).build();
        Translator.getInstance(parameters).lookup(text, "translate", new TranslateListener() {
            @Override
            public void onResult(Translate translate, String input, String requestId) {
                // Only the Translate result is passed on; the echoed input and request id are
                // dropped.
                callback.onResult(translate);
            }

            @Override
            public void onError(TranslateErrorCode error, String requestId) {
                callback.onError(error.getMessage());
            }

            @Override
            public void onResult(List<Translate> translates, List<String> inputs, List<TranslateErrorCode> errors, String requestId) {
            }
        });
    }

    /**
     * T is the error type only: onResult always receives a Translate, and translate() fixes T to
     * String for the message.
     */
    public interface TranslateCallback<T> {

        void onResult(Translate translate);

        void onError(T error);
    }
}

// Stand-in for the Youdao translation SDK's online speech translator
// (com.youdao.sdk.ydonlinetranslate.SpeechTranslate). Speech recognition is a cloud service that
// can't be had: a WAV recording is answered with NOT_RECOGNIZED, an empty or unreadable payload
// with INPUT_ERROR. Answers come on the caller's thread.
package com.youdao.sdk.ydonlinetranslate;

import android.util.Base64;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.nio.charset.StandardCharsets;

public class SpeechTranslate {

    /**
     * The parameters only shape the cloud request, which this stand-in doesn't make.
     */
    public static SpeechTranslate getInstance(SpeechTranslateParameters parameters) {
        return new SpeechTranslate();
    }

    /**
     * @param base64Wav the recording, a WAV file in Base64
     */
    public void lookup(String base64Wav, String requestId, TranslateListener listener) {
        byte[] wav;
        try {
            wav = base64Wav == null ? new byte[0] : Base64.decode(base64Wav, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            wav = new byte[0];
        }
        if (isWav(wav)) {
            listener.onError(TranslateErrorCode.NOT_RECOGNIZED, requestId);
        } else {
            listener.onError(TranslateErrorCode.INPUT_ERROR, requestId);
        }
    }

    private static boolean isWav(byte[] bytes) {
        return bytes.length >= 12
                && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                && new String(bytes, 8, 4, StandardCharsets.US_ASCII).equals("WAVE");
    }
}

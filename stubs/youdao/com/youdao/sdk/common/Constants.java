// Stand-in for the Youdao translation SDK's constants (com.youdao.sdk.common.Constants): the
// recorder's sample rate must be the rate given to SpeechTranslateParameters.
package com.youdao.sdk.common;

public class Constants {

    /**
     * Sample rate in Hz of the recorded audio.
     */
    public static final int RATE_16000 = 16000;

    /**
     * Voice of the spoken result.
     */
    public static final int VOICE_NEW = 0;

}

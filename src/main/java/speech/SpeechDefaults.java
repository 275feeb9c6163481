package speech;

/**
 * Defaults shared by recording and speech translation: the recorder's sample rate must be the
 * rate given to SpeechTranslateParameters.
 */
public class SpeechDefaults {

    /**
     * Sample rate in Hz of the recorded audio.
     */
    public static final int SAMPLE_RATE = 16000;

    /**
     * Voice of the spoken result.
     */
    public static final int VOICE = 0;

}

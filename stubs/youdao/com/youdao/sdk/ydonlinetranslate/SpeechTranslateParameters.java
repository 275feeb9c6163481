// Stand-in for the Youdao translation SDK's speech translation parameters
// (com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters). The values only shape the cloud
// request, which SpeechTranslate's stand-in doesn't make, so the builder takes them and keeps none.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public class SpeechTranslateParameters {

    public static class Builder {

        public Builder source(String source) {
            return this;
        }

        public Builder from(Language from) {
            return this;
        }

        public Builder to(Language to) {
            return this;
        }

        public Builder rate(int rate) {
            return this;
        }

        public Builder voice(int voice) {
            return this;
        }

        public Builder timeout(int timeout) {
            return this;
        }

        public SpeechTranslateParameters build() {
            return new SpeechTranslateParameters();
        }
    }
}

// Stand-in for the Youdao translation SDK's speech translation parameters
// (com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.Language;

public class SpeechTranslateParameters {

    final String source;
    final Language from;
    final Language to;
    final int rate;
    final int voice;
    final int timeout;

    private SpeechTranslateParameters(Builder builder) {
        source = builder.source;
        from = builder.from;
        to = builder.to;
        rate = builder.rate;
        voice = builder.voice;
        timeout = builder.timeout;
    }

    public static class Builder {

        private String source;
        private Language from;
        private Language to;
        private int rate;
        private int voice;
        private int timeout;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder voice(int voice) {
            this.voice = voice;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SpeechTranslateParameters build() {
            return new SpeechTranslateParameters(this);
        }
    }
}

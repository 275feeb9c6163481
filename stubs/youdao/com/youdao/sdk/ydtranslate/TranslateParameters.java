// Stand-in for the Youdao translation SDK's text translation parameters
// (com.youdao.sdk.ydtranslate.TranslateParameters): the language pair.
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {

    final Language from;
    final Language to;

    private TranslateParameters(Builder builder) {
        from = builder.from;
        to = builder.to;
    }

    public static class Builder {

        private Language from;
        private Language to;

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}

/*
 * Immutable settings object made through its Builder: build() copies the builder's current values,
 * so later builder calls don't change a built config, and each build() makes a new one.
 */
package com.drarotix.translate.utils;

import android.os.Handler;

/**
 * Settings for one ExtAudioRecorder: where errors go (listener, posted on handler), the sample
 * rate in Hz, and whether recording is enabled at all.
 */
public class RecorderConfig {

    private final ExtAudioRecorder.RecordErrorListener listener;
    private final Handler handler;
    private final int sampleRate;
    private final boolean enabled;

    private RecorderConfig(Builder builder) {
        listener = builder.listener;
        handler = builder.handler;
        sampleRate = builder.sampleRate;
        enabled = builder.enabled;
    }

    public ExtAudioRecorder.RecordErrorListener getListener() {
        return listener;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unset fields stay null, 0 and false; a config built without setEnabled(true) makes
     * ExtAudioRecorder.start() return without recording, and one without a listener drops errors.
     */
    public static class Builder {

        private ExtAudioRecorder.RecordErrorListener listener;
        private Handler handler;
        private int sampleRate;
        private boolean enabled;

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public Builder setListener(ExtAudioRecorder.RecordErrorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Without a handler, errors are delivered on whichever thread reports them.
         */
        public Builder setHandler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public RecorderConfig build() {
            return new RecorderConfig(this);
        }
    }

}

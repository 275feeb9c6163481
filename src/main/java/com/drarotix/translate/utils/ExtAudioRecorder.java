/*
 * Calls go setOutputFile, prepare, start, then stop. prepare opens the AudioRecord and the file
 * and writes a header; start launches a thread that copies microphone reads into the file; stop
 * ends that thread and patches the final sizes. audioRecord and file are null whenever setup
 * failed or was torn down, which is what start() checks. The volatile recording flag tells the
 * thread to end, and recordedBytes, written only by that thread, feeds both the header sizes and
 * getRecordedLength.
 */
package com.drarotix.translate.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records 16-bit mono PCM from the microphone through AudioRecord, at the config's sample rate,
 * into a WAV file, on a background thread. Failures reach the config's listener, posted on its
 * handler: ERROR_START (0) when the recorder can't start, as without the RECORD_AUDIO permission;
 * ERROR_IO (1) when the file can't be written; ERROR_READ (2) when reading the microphone fails.
 */
public class ExtAudioRecorder {

    public static final int ERROR_START = 0;
    public static final int ERROR_IO = 1;
    public static final int ERROR_READ = 2;

    /**
     * 44 bytes: 12 for the RIFF header, 24 for the fmt chunk and 8 for the data chunk header, so
     * audio starts at offset 44.
     */
    private static final int HEADER_SIZE = 44;

    private final RecorderConfig config;
    private String outputFile;
    private AudioRecord audioRecord;
    private RandomAccessFile file;
    private int bufferSize;
    private Thread recordThread;
    private volatile boolean recording;
    /**
     * Only the record thread adds to it; getRecordedLength reads it from other threads.
     */
    private volatile int recordedBytes;

    public ExtAudioRecorder(RecorderConfig config) {
        this.config = config;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    /**
     * Opens the microphone and the output file, and writes the WAV header with empty sizes.
     */
    public void prepare() {
        int sampleRate = config.getSampleRate();
        try {
            // For a rate the device can't use, such as 0, getMinBufferSize gives a negative value
            // and the constructor below throws IllegalArgumentException, which ends up as
            // ERROR_START.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (IllegalArgumentException e) {
            audioRecord = null;
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseRecord();
            reportError(ERROR_START);
            return;
        }
        try {
            file = new RandomAccessFile(outputFile, "rw");
            // Truncates any earlier recording at the same path, so no stale audio follows the new
            // data.
            file.setLength(0);
            // Both size fields start at 0 and are filled in by writeSizes.
            file.write(wavHeader(0));
        } catch (IOException e) {
            closeFile();
            releaseRecord();
            reportError(ERROR_IO);
        }
    }

    /**
     * Starts recording on a background thread. Does nothing when prepare failed or the config is
     * not enabled.
     */
    public void start() {
        if (audioRecord == null || file == null || !config.isEnabled()) {
            return;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            releaseRecord();
            closeFile();
            reportError(ERROR_START);
            return;
        }
        recording = true;
        recordThread = new Thread(this::record, "ExtAudioRecorder");
        recordThread.start();
    }

    /**
     * Stops recording, waits for the background thread and closes the file with its final sizes.
     */
    public void stop() {
        // Cleared first, so a failed read caused by stopping below is not reported as ERROR_READ.
        recording = false;
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        if (recordThread != null) {
            try {
                // Waits until the thread has left record(), so releasing the recorder and writing
                // sizes below don't race with it.
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        releaseRecord();
        if (file != null) {
            try {
                writeSizes();
            } catch (IOException e) {
                reportError(ERROR_IO);
            }
            closeFile();
        }
    }

    /**
     * Length of the audio recorded so far, in milliseconds.
     */
    public long getRecordedLength() {
        // Two bytes per 16-bit sample: 32000 bytes at 16000 Hz is 16000 samples, so 16000 * 1000 /
        // 16000 = 1000 ms; the 0 case returns before dividing by the rate.
        int bytes = recordedBytes;
        return bytes == 0 ? 0 : bytes / 2 * 1000L / config.getSampleRate();
    }

    private void record() {
        byte[] buffer = new byte[bufferSize];
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative read is an error code; once stop has cleared recording, it is expected
            // and not reported.
            if (read < 0) {
                if (recording) {
                    reportError(ERROR_READ);
                }
                return;
            }
            try {
                // The file pointer sits at the end of the audio because writeSizes seeks back
                // there after patching.
                file.write(buffer, 0, read);
                recordedBytes += read;
                // The sizes are kept up to date after every buffer, so the file is a whole WAV
                // even when it is read before stop.
                writeSizes();
            } catch (IOException e) {
                recording = false;
                reportError(ERROR_IO);
                return;
            }
        }
    }

    private void writeSizes() throws IOException {
        int dataLength = recordedBytes;
        file.seek(4);
        // RandomAccessFile writes big-endian, so the bytes are reversed for WAV's little-endian
        // fields: offset 4 holds 36 + data length and offset 40 the data length, so 32000 bytes
        // give 32036 and 32000.
        file.writeInt(Integer.reverseBytes(36 + dataLength));
        file.seek(40);
        file.writeInt(Integer.reverseBytes(dataLength));
        // Moves back to the end of the audio so the next write appends.
        file.seek(HEADER_SIZE + dataLength);
    }

    private byte[] wavHeader(int dataLength) {
        int sampleRate = config.getSampleRate();
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt(36 + dataLength);
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        header.putInt(16);              // fmt chunk size
        header.putShort((short) 1);     // PCM
        header.putShort((short) 1);     // mono
        header.putInt(sampleRate);
        header.putInt(sampleRate * 2);  // byte rate: 2 bytes a sample
        header.putShort((short) 2);     // block align
        header.putShort((short) 16);    // bits a sample
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt(dataLength);
        return header.array();
    }

    /**
     * Does nothing when already released, so failure paths can call it without checks; closeFile
     * behaves the same way.
     */
    private void releaseRecord() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void closeFile() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
    }

    private void reportError(final int error) {
        final RecordErrorListener listener = config.getListener();
        if (listener == null) {
            return;
        }
        Handler handler = config.getHandler();
        // With a handler the listener runs on the handler's thread; without one it runs on the
        // calling thread, which may be the record thread.
        if (handler != null) {
            handler.post(() -> listener.onRecordError(error));
        } else {
            listener.onRecordError(error);
        }
    }

    public interface RecordErrorListener {
        void onRecordError(int error);
    }

}

/*
 * Tests the voice page, page 1 of MainActivity. openVoicePage builds the activity, switches the
 * pager and returns the AudioFragment's view, and touch sends raw MotionEvents to the
 * press-to-speak button. hearTone gives ShadowAudioRecord a constant signal, so a recording has
 * known content, and recording() detects the recorder thread by its name. The tests cover the
 * permission request when the microphone permission is missing, the WAV file a press and release
 * writes and the toast that follows, a cancelled press stopping the recording and its dialog, and
 * the copy button and banner.
 */
package com.drarotix.translate;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotix.translate.fragment.AudioFragment;
import com.drarotix.translate.utils.PreferenceUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: voice translation on page 1 of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Prepared before any test builds MainActivity, in the same way as in the study tab tests.
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        PreferenceUtils.setUserProtocol(app, false);
    }

    private View openVoicePage() {
        // Each call builds a new activity and keeps it in the field for the permission and start
        // checks that follow.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioFragment) {
                return f.getView();
            }
        }
        // Fails the test when no AudioFragment is attached after idling.
        throw new AssertionError("no AudioFragment");
    }

    static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same because each call sends one standalone event; the
        // result says whether the view consumed it.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void pressWithoutMicrophonePermissionAsksForIt() {
        // Robolectric's package manager grants the app every permission its manifest asks for;
        // an app without the microphone permission doesn't ask for it.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // If the manifest did not list RECORD_AUDIO, indexOf would give -1 and the next line would
        // throw; the entry is overwritten rather than removed, which keeps the array length.
        int at = Arrays.asList(info.requestedPermissions).indexOf(Manifest.permission.RECORD_AUDIO);
        // Changed before openVoicePage, so the activity is built already lacking the permission.
        info.requestedPermissions[at] = "none";
        View page = openVoicePage();
        touch(page.findViewById(R.id.audio_press_to_speak), MotionEvent.ACTION_DOWN);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Exactly one permission is asked for, and only the microphone.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
    }

    /** A microphone that hears a steady tone, one 10 ms buffer at a time. */
    static void hearTone() {
        // Each read blocks 10 ms, as filling a real buffer would, so a 300 ms press gives roughly
        // 30 reads.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // When interrupted, the read returns 0 bytes and leaves data unfilled.
                    return 0;
                }
                // Every byte is 7, so any byte of the recorded data, including the last, can be
                // checked against it.
                Arrays.fill(data, offset, offset + size, (byte) 7);
                return size;
            }
        });
    }

    static boolean recording() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread that has ended no longer appears in getAllStackTraces, so finding the name
            // means the recorder is still running.
            if (thread.getName().equals("ExtAudioRecorder")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pressAndReleaseRecordsAndTheSpeechAnswerIsToasted() throws Exception {
        // Going back one second leaves room for file times with coarse resolution, so the new file
        // is not missed.
        long start = System.currentTimeMillis() - 1000;
        hearTone();
        View page = openVoicePage();
        View press = page.findViewById(R.id.audio_press_to_speak);

        touch(press, MotionEvent.ACTION_DOWN);
        Thread.sleep(300);
        touch(press, MotionEvent.ACTION_UP);
        // Waits up to about 5 s for the first toast, which comes only after recording has stopped
        // and the answer has arrived.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared so the tone does not carry over into later tests.
        ShadowAudioRecord.clearSource();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The recording the press made: a 16 kHz mono 16-bit WAV holding what the microphone heard.
        File wav = null;
        // The newest record_*.wav written since start is taken, so older recordings in the temp
        // directory are ignored.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("record_") && f.getName().endsWith(".wav")
                    && f.lastModified() >= start && (wav == null || f.lastModified() > wav.lastModified())) {
                wav = f;
            }
        }
        assertNotNull(wav);
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Deleted right after reading, so repeated runs do not pile files up in the temp
        // directory.
        wav.delete();
        assertEquals("RIFF", new String(bytes.array(), 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(bytes.array(), 8, 4, StandardCharsets.US_ASCII));
        // In the standard 44-byte WAV header, offset 24 holds the sample rate.
        assertEquals(16000, bytes.getInt(24));
        assertTrue(bytes.capacity() > 44);
        // Offset 40 holds the data chunk size, which must cover everything after the header; for
        // example, a 9644-byte file holds 9600 data bytes.
        assertEquals(bytes.capacity() - 44, bytes.getInt(40));
        // The last data byte is the tone's 7, so the file holds what the microphone read.
        assertEquals(7, bytes.get(bytes.capacity() - 1));
        // The stand-in answers a readable WAV with "not recognised", which the page reports.
        assertEquals("暂不支持该语言类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPressTakenAwayStopsRecordingAndClosesTheDialog() throws Exception {
        hearTone();
        View press = openVoicePage().findViewById(R.id.audio_press_to_speak);
        touch(press, MotionEvent.ACTION_DOWN);
        Thread.sleep(100);
        // 100 ms after the press, the recorder thread must already be running and the dialog
        // showing.
        assertTrue(recording());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A parent sends CANCEL when it takes over the gesture, and that must stop the recording
        // too.
        touch(press, MotionEvent.ACTION_CANCEL);
        ShadowAudioRecord.clearSource();
        // Checked without waiting, so the recorder thread must have ended by the time CANCEL
        // handling returns.
        assertFalse(recording());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void copyPutsTheResultOnTheClipboardAndTheBannerFillsItsContainer() {
        View page = openVoicePage();
        ((TextView) page.findViewById(R.id.audio_result_content)).setText("hello");
        page.findViewById(R.id.audio_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        ViewGroup banner = page.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        // A height above 0 shows the banner was laid out with room, not merely added.
        assertTrue(banner.getChildAt(0).getHeight() > 0);
    }
}

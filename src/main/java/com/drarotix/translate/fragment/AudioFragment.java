/*
 * Runs a speech-translation screen. Two language spinners pick the source and target languages. A
 * press-and-hold control records a WAV file, and on release the recording is read on a worker
 * thread, Base64-encoded and sent to the Youdao speech translator. Results arrive on a listener
 * and are posted through the shared handler into the input and result views. The same listener
 * keeps the Translate so the copy and play buttons can act on it. A banner view fills the bottom
 * container, and ButterKnife must bind every view field before init wires anything, because each
 * step reads those fields.
 */
package com.drarotix.translate.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.activity.SettingActivity;
import com.drarotix.translate.adapter.LanguageAdapter;
import com.drarotix.translate.utils.AudioPlayer;
import com.drarotix.translate.utils.ExtAudioRecorder;
import com.drarotix.translate.utils.FileUtils;
import com.drarotix.translate.utils.RecorderConfig;
import com.drarotix.translate.widget.LoadingDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslate;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.common.Constants;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The fragment is also the listener for its own banner, so the ad callbacks at the end receive
 * that banner's events.
 */
public class AudioFragment extends Fragment implements UnifiedBannerADListener {

    @BindView(R.id.hands_sp_left)
    AppCompatSpinner audioSpLeft;

    @BindView(R.id.hands_sp_right)
    AppCompatSpinner audioSpRight;

    @BindView(R.id.audio_press_to_speak)
    TextView audioPressToSpeak;

    @BindView(R.id.hands_user_center)
    ImageView hands_user_center;

    @BindView(R.id.audio_input_content)
    TextView audioInputContent;

    @BindView(R.id.audio_result_reading)
    ImageView audioResultReading;

    @BindView(R.id.audio_result_content)
    TextView audioResultContent;

    @BindView(R.id.audio_copy)
    ImageView audioCopy;

    @BindView(R.id.audio_result_rl)
    RelativeLayout audioResultRl;

    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    /**
     * Replaced by recreateBanner, which removes and destroys the previous instance first.
     */
    UnifiedBannerView bannerView;

    /**
     * A new recorder is built on each press in startRecording and read again on release or cancel;
     * it is null before the first press.
     */
    ExtAudioRecorder recorder;

    private FragmentActivity activity;
    /**
     * A new temporary WAV file is created per press, and its path is handed to the translation
     * thread.
     */
    private File recordFile;
    private LoadingDialog loadingDialog;

    private Language fromLanguage;
    private Language toLanguage;
    /**
     * Written from the translation listener and read by the play button; it holds the most recent
     * successful result.
     */
    private Translate lastTranslate;
    /**
     * Created with the fragment, so it is tied to the looper of the creating thread; translation
     * callbacks post their view updates through it.
     */
    Handler handler = new Handler();

    String adPosId;

    /**
     * Passed to the adapter together with LanguageUtils.langs, so the order and count must track
     * that array entry for entry.
     */
    int[] flagIcons = new int[]{
            R.mipmap.ic_auto,
            R.mipmap.ic_chinese,
            R.mipmap.ic_japanese,
            R.mipmap.ic_english,

            R.mipmap.ic_korean,
            R.mipmap.ic_french,
            R.mipmap.ic_russian,
            R.mipmap.ic_spanish,
            R.mipmap.ic_portuguese,
            R.mipmap.ic_vietnamese,
            R.mipmap.ic_chinese,
            R.mipmap.ic_india,

            R.mipmap.ic_german,
            R.mipmap.ic_arabic,
            R.mipmap.ic_yin_ni,
            R.mipmap.ic_polish,

            R.mipmap.ic_danish,
            R.mipmap.ic_nuo_wei,
            R.mipmap.ic_italian,
            R.mipmap.ic_hungarian,
            R.mipmap.ic_india,
            R.mipmap.ic_thai,
            R.mipmap.ic_malaixiya,
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        // Must run before init, since every later step reads the bound view fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Order matters: the activity and dialog are set before anything uses them, spinners get data
     * and default selections before their listeners exist, and the banner is built last.
     */
    private void init() {
        activity = getActivity();
        loadingDialog = new LoadingDialog(activity);
        initSpinners();
        initExtra();
        initListeners();
        // recreateBanner returns the new view, so loading starts at once.
        recreateBanner().loadAD();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initSpinners() {
        try {
            // Reads the spinner's private popup by reflection to set the dropdown height to 1000
            // pixels; if the field is absent or not a ListPopupWindow, the catch keeps the default
            // height.
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            //高度
            ((ListPopupWindow) popupField.get(audioSpLeft)).setHeight(1000);
            ((ListPopupWindow) popupField.get(audioSpRight)).setHeight(1000);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }

        // One adapter instance backs both spinners, so both list the same LanguageUtils.langs
        // entries in the same order.
        LanguageAdapter adapter = new LanguageAdapter(activity);
        adapter.setData(LanguageUtils.langs, flagIcons);
        audioSpLeft.setAdapter(adapter);
        audioSpRight.setAdapter(adapter);
        // Default positions are indexes into LanguageUtils.langs and change meaning if that array
        // is reordered.
        audioSpLeft.setSelection(1);
        audioSpRight.setSelection(3);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        audioSpLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // fromLanguage and toLanguage are set only here and in the right-hand listener.
                // The position indexes LanguageUtils.langs directly.
                fromLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        audioSpRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The press handler receives raw touch events instead of clicks, so it can react
        // separately to pressing down and lifting.
        audioPressToSpeak.setOnTouchListener((view, motionEvent) -> onPressToSpeak(view, motionEvent));
        audioCopy.setOnClickListener(view -> copyResult(view));
        audioResultReading.setOnClickListener(view -> playResultSpeech(view));
        hands_user_center.setOnClickListener(view -> openSettings(view));
    }

    private boolean onPressToSpeak(View view, MotionEvent event) {
        // The grant is checked on every touch event, and only on API 23 and above does a missing
        // RECORD_AUDIO grant divert the press to a permission request. That press records nothing.
        boolean authorized = activity.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= 23 && !authorized) {
            requestRecordPermission();
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //若为按下事件触发此代码
                view.setPressed(true);
                // Recording starts and the loading dialog shows while the finger is down;
                // translation starts only after release.
                startRecording();
                loadingDialog.onResult("正在语音识别");
                break;
            case MotionEvent.ACTION_UP:
                //若为放开事件触发此代码
                view.setPressed(false);
                // stopRecording hands the file to a background thread, so the dialog closes here
                // before any result arrives.
                stopRecording();
                loadingDialog.onDismiss();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A press taken away by a parent stops the recorder without translating.
                view.setPressed(false);
                if (recorder != null) {
                    recorder.stop();
                }
                loadingDialog.onDismiss();
                break;
        }
        // Consuming every event keeps the rest of the gesture, up to ACTION_UP or ACTION_CANCEL,
        // coming to this listener.
        return true;
    }

    private void copyResult(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        // Copies whatever the result view currently shows.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", audioResultContent.getText().toString()));
        showToast("复制成功");
    }

    private void playResultSpeech(View view) {
        // Plays the speech URL of the result stored by translateAudio's listener; the start and
        // completion callbacks do nothing.
        AudioPlayer.play(lastTranslate.getResultSpeakUrl(), new AudioPlayer.PlayCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void openSettings(View view) {
        Intent intent = new Intent(activity, SettingActivity.class);
        startActivity(intent);
    }

    private void requestRecordPermission() {
        String[] perms = {android.Manifest.permission.RECORD_AUDIO};
        // Request code 1 identifies this request in the activity's permission-result callback.
        ActivityCompat.requestPermissions(activity, perms, 1);
    }

    private void startRecording() {
        try {
            // createTempFile with no directory argument places the file in the system temporary
            // directory.
            recordFile = File.createTempFile("record_", ".wav");
            // The sample rate Constants.RATE_16000 must match the rate passed to
            // SpeechTranslateParameters in translateAudio. Recorder errors reach
            // recordErrorListener through handler.
            RecorderConfig config = new RecorderConfig.Builder().setListener(recordErrorListener).setHandler(handler).setSampleRate(Constants.RATE_16000).setEnabled(true).build();
            recorder = new ExtAudioRecorder(config);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void stopRecording() {
        try {
            // The recorder is stopped first, so the file holds the whole recording when it is read.
            recorder.stop();
            // A press that records nothing skips translation.
            if (recorder.getRecordedLength() > 0 && recordFile != null) {
                String path = recordFile.getAbsolutePath();
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(activity, "请录音", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The file read and the network lookup run on a new thread, so the touch
                    // handler returns at once; results come back through handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            translateAudio(path);
                        }
                    }).start();
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the recording, passes the bytes through EncryptHelper.getBase64, and submits the result
     * for speech translation with the current spinner languages.
     */
    private void translateAudio(String path) {
        byte[] buffer = null;
        try {
            buffer = FileUtils.readFileBytes(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String text = EncryptHelper.getBase64(buffer);
        // rate(Constants.RATE_16000) must equal the rate the file was recorded with in
        // startRecording.
        SpeechTranslate speechTranslate = SpeechTranslate.getInstance(new SpeechTranslateParameters.Builder().source("translate")
                .from(fromLanguage).to(toLanguage).rate(Constants.RATE_16000)
                .voice(Constants.VOICE_NEW).timeout(100000).build());
        TranslateListener translateListener = new TranslateListener() {
            @Override
            public void onResult(final Translate translate, String input, String requestId) {
                // Stored on the callback's thread before the view update is posted, so it is set
                // by the time the result becomes visible.
                lastTranslate = translate;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        audioInputContent.setText(translate.getQuery());
                        // Only the first entry of the translation list is shown.
                        audioResultContent.setText(translate.getTranslations().get(0));
                        audioResultRl.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onError(TranslateErrorCode error, String requestId) {
                // Every error code produces the same toast, whatever its value.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("暂不支持该语言类型");
                    }
                });
            }

            @Override
            public void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId) {
            }
        };
        // text is the Base64-encoded recording; the listener above runs when the service answers.
        speechTranslate.lookup(text, "translate", translateListener);
    }

    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    private UnifiedBannerView recreateBanner() {
        // Removing and destroying the old banner keeps at most one banner in the container when
        // this is called again.
        if (bannerView != null) {
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }

        adPosId = "GDT_POS_ID";
        // The fragment itself is passed as the banner's listener.
        bannerView = new UnifiedBannerView(activity, "GDT_APP_ID", "GDT_POS_ID", AudioFragment.this);
        bannerView.setRefresh(300);
        bannerContainer.addView(bannerView, bannerLayoutParams());

        return bannerView;
    }

    private FrameLayout.LayoutParams bannerLayoutParams() {
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        int width = outSize.x;
        // The height is the screen width divided by 6.4, a 6.4:1 ratio. For a 1080-pixel-wide
        // screen, Math.round(168.75) gives 169 pixels.
        return new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
    }

    ExtAudioRecorder.RecordErrorListener recordErrorListener = new ExtAudioRecorder.RecordErrorListener() {
        @Override
        public void onRecordError(int error) {
            // Code 0 shows its own toast, and every other code shares a second toast.
            if (error == 0) {
                Toast.makeText(activity, "录音失败，可能是没有给权限", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "发生了未知错误", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void initExtra() {
    }

    @Override
    public void onNoAD(AdError e) {
        // A failed load is only logged with its code and message, and no new load is started here.
        Log.e("banner-audio", e.getErrorCode() + "-" + e.getErrorMsg());
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }
}

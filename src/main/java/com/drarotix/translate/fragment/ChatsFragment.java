/*
 * Runs a two-sided chat translation screen: two spinners pick a pair of languages, and each side
 * can send typed text through ChatInputDialog or held-down voice recorded by ExtAudioRecorder to a
 * WAV file. Text goes through TranslateClient and audio through the SDK's SpeechTranslate. Both
 * paths end in addTranslation, which posts to the main thread and appends a ChatsModel to the list
 * shared with ChartsAdapter. The shared field direction, set by whichever button was used, decides
 * which spinner's language is the source. Setup in init waits until the fragment is visible to the
 * user, and it also requests an interstitial ad that is shown as soon as it loads.
 */
package com.drarotix.translate.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import chats.databinding.FragmentChatsBinding;
import com.drarotix.translate.R;
import com.drarotix.translate.activity.SettingActivity;
import com.drarotix.translate.adapter.ChartsAdapter;
import com.drarotix.translate.adapter.LanguageAdapter;
import com.drarotix.translate.http.TranslateClient;
import com.drarotix.translate.model.ChatsModel;
import com.drarotix.translate.utils.ExtAudioRecorder;
import com.drarotix.translate.utils.FileUtils;
import com.drarotix.translate.utils.RecorderConfig;
import com.drarotix.translate.widget.ChatInputDialog;
import com.drarotix.translate.widget.LoadingDialog;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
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
import java.util.ArrayList;
import java.util.List;

public class ChatsFragment extends Fragment implements View.OnClickListener,
        UnifiedInterstitialADListener {

    /**
     * Assigned in onCreateView; every other method reaches the views through it, so none of them
     * can run before the view is inflated.
     */
    private FragmentChatsBinding binding;
    /**
     * Stays null until init runs, and all dialogs, toasts and permission checks use it.
     */
    private Activity activity;
    private LoadingDialog loadingDialog;
    private ChatInputDialog inputDialog;
    private ChartsAdapter adapter;
    /**
     * The same list instance is handed to ChartsAdapter, so adding here and notifying the adapter
     * is enough to show a row; it is only changed inside runnables posted to mainHandler.
     */
    private List<ChatsModel> messages = new ArrayList<>();
    /**
     * Filled by the left spinner's listener; paired with toLanguage, which the right spinner
     * fills.
     */
    private Language fromLanguage;
    private Language toLanguage;
    /**
     * Replaced by a new temp file on every press, and read by stopRecording for the last press
     * only.
     */
    private File tempFile;
    /**
     * Holds "left" or "right": "left" translates fromLanguage into toLanguage and "right" does the
     * reverse; the value is also stored in each ChatsModel.
     */
    private String direction;
    ExtAudioRecorder recorder;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the fragment, and
     * is used to bring SDK callbacks back to that thread.
     */
    Handler mainHandler = new Handler();
    /**
     * Each entry is looked up by the same spinner position as LanguageUtils.langs, so this array
     * must keep the same order as LanguageUtils.langs and be at least as long, or the flag and the
     * name will disagree or the lookup will throw.
     */
    int[] flagIcons = {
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
            R.mipmap.ic_malaixiya
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the caller, not the inflater, adds the view to
        // container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_chats, container, false);
        View view = binding.getRoot();
        // 处理父布局冲突
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Fragment's visible hint is true by default, so a fragment not driven by a pager
        // initializes at once; otherwise initPending lets setUserVisibleHint run init later.
        if (getUserVisibleHint()) {
            init();
        } else {
            initPending = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs once per created view; both dialogs must exist before the listeners that show them are
     * attached, and the adapter must be set before any translation result can arrive.
     */
    private void init() {
        activity = getActivity();
        loadingDialog = new LoadingDialog(activity);
        inputDialog = new ChatInputDialog(activity, R.style.InputDialog);
        inputDialog.setSendListener(new ChatInputDialog.SendListener() {
            @Override
            public void onSend(String data) {
                // The ternaries swap the pair by side: with the left spinner on index 1 and the
                // right on index 3, the left keyboard sends from the ic_chinese entry to the
                // ic_english entry, and the right keyboard the other way round.
                TranslateClient.translate(
                        direction.equals("left") ? fromLanguage : toLanguage,
                        direction.equals("left") ? toLanguage : fromLanguage,
                        data,
                        new TranslateClient.TranslateCallback<String>() {
                            @Override
                            public void onResult(Translate translate) {

                                addTranslation(translate);
                            }

                            @Override
                            public void onError(String error) {
                                // Every failure reported by TranslateClient shows this same toast,
                                // whatever the actual error was.
                                showToast("暂不支持该语言类型");
                            }
                        }
                );
            }
        });
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // getCurrentFocus can return null after the dialog closes, which would throw here;
                // the catch keeps that from crashing the dismiss.
                try {
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im == null)
                        return;
                    im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
        setupSpinners();
        setupListeners();
        binding.userCenterButton.setOnClickListener(this);
        binding.keyboardCnIcon.setOnClickListener(this);
        binding.keyboardEnIcon.setOnClickListener(this);
        binding.chatRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChartsAdapter(activity, messages);
        binding.chatRecyclerView.setAdapter(adapter);
        // reloadAd returns the fresh ad object, so the request can be chained; onADReceive shows
        // it once it arrives.
        reloadAd().loadAD();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound instances, so one listener serves all
        // three buttons.
        if (view == binding.userCenterButton) {
            startActivity(new Intent(activity, SettingActivity.class));
        } else if (view == binding.keyboardCnIcon) {
            direction = "left";
            showInputDialog();
        } else if (view == binding.keyboardEnIcon) {
            direction = "right";
            showInputDialog();
        }
    }

    private void showInputDialog() {
        Point outSize = new Point();
        // getRealSize exists from API 17 on and includes system decoration areas, while getSize on
        // older devices leaves them out.
        if (Build.VERSION.SDK_INT >= 17) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(outSize);
        } else {
            activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        }
        WindowManager.LayoutParams attributes = inputDialog.getWindow().getAttributes();
        // Stretches the dialog to the full screen width, e.g. 1080 px on a 1080x1920 display.
        attributes.width = outSize.x;
        inputDialog.getWindow().setAttributes(attributes);
        inputDialog.setCancelable(true);
        // Asks for the soft keyboard to open together with the dialog, so the user can type at
        // once.
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    @SuppressLint("CheckResult")
    private void setupSpinners() {
        try {
            // Limit the dropdown height of both spinners via the hidden popup field
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) field.get(binding.leftSpinner);
            // The value is in pixels and is applied to each spinner's own popup; if the field is
            // missing or of another type, the catch leaves the default dropdown height.
            popupWindow.setHeight(1000);
            ListPopupWindow popupWindow2 = (ListPopupWindow) field.get(binding.rightSpinner);
            popupWindow2.setHeight(1000);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException ignored) {
        }
        // One adapter serves both spinners, so a position means the same entry in
        // LanguageUtils.langs and flagIcons on either side.
        LanguageAdapter adapter = new LanguageAdapter(activity);
        adapter.setData(LanguageUtils.langs, flagIcons);
        binding.leftSpinner.setAdapter(adapter);
        binding.rightSpinner.setAdapter(adapter);
        // Index 1 carries the ic_chinese flag and index 3 the ic_english flag; the listeners
        // attached in setupListeners report these initial selections and so fill fromLanguage and
        // toLanguage.
        binding.leftSpinner.setSelection(1);
        binding.rightSpinner.setSelection(3);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        binding.leftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes LanguageUtils.langs and flagIcons together, and the chosen name
                // is converted through LanguageUtils.getLangByName.
                fromLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
                binding.leftFlag.setImageResource(flagIcons[position]);
                binding.leftName.setText(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.rightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup as the left side, but it fills toLanguage and the right-hand flag
                // and name.
                toLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
                binding.rightFlag.setImageResource(flagIcons[position]);
                binding.rightName.setText(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.huatongCnIcon.setOnTouchListener((v, event) -> {
            // The permission is checked on every touch event of the gesture, not just at its
            // start.
            boolean havePermission = activity.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO,
                    activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            // Before API 23 the permission is granted at install time, so only newer devices can
            // reach the request; the event is consumed so no recording starts, and the user has to
            // press again after granting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !havePermission) {
                requestRecordPermission();
                return true;
            }
            // direction is set before recording because translateRecording reads it later on a
            // worker thread. A cancelled gesture stops the recorder without translating.
            direction = "left";
            switch (event.getActionMasked()) {
                // Press starts recording and shows the loading dialog; release stops and
                // translates; a cancelled gesture only stops the recorder.
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    startRecording();
                    loadingDialog.onResult("正在语音识别");
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    stopRecording();
                    loadingDialog.onDismiss();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    if (recorder != null) {
                        recorder.stop();
                    }
                    loadingDialog.onDismiss();
                    break;
            }
            return true;
        });

        binding.huatongEnIcon.setOnTouchListener((v, event) -> {
            // Mirror of the left microphone button, differing only in setting direction to
            // "right".
            boolean havePermission = activity.getPackageManager().checkPermission(android.Manifest.permission.RECORD_AUDIO, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !havePermission) {
                requestRecordPermission();
                return true;
            }
            direction = "right";
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    startRecording();
                    loadingDialog.onResult("正在语音识别");
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    stopRecording();
                    loadingDialog.onDismiss();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    if (recorder != null) {
                        recorder.stop();
                    }
                    loadingDialog.onDismiss();
                    break;
            }
            return true;
        });
    }

    private void requestRecordPermission() {
        // Request code 1 identifies this request in the activity's permission result.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }


    /**
     * Code 0 gets a permission-related message and any other code a generic one.
     */
    ExtAudioRecorder.RecordErrorListener recordListener = new ExtAudioRecorder.RecordErrorListener() {
        @Override
        public void onRecordError(int code) {
            if (code == 0)
                showToast("录音失败，可能是没有给权限");
            else
                showToast("发生了未知错误");
        }
    };

    private void startRecording() {
        try {
            // Created in the default temp directory with a unique name, so presses never overwrite
            // each other's audio.
            tempFile = File.createTempFile("record_", ".wav");
            RecorderConfig config = new RecorderConfig.Builder()
                    .setListener(recordListener)
                    .setHandler(mainHandler)
                    .setSampleRate(Constants.RATE_16000)
                    .setEnabled(true)
                    .build();
            recorder = new ExtAudioRecorder(config);
            recorder.setOutputFile(tempFile.getAbsolutePath());
            // prepare must come after setOutputFile and before start, since the recorder needs to
            // know where to write before it begins.
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        try {
            // The recorder is stopped before the file is read, so the whole recording is sent.
            // Translation starts only if audio was recorded. If startRecording threw before
            // assigning recorder, the call here fails and the outer catch absorbs it.
            recorder.stop();
            // A tap too short to capture audio has a recorded length of 0 and sends no request.
            if (recorder.getRecordedLength() > 0 && tempFile != null) {
                final String path = tempFile.getAbsolutePath();
                if (TextUtils.isEmpty(path)) {
                    showToast("请录音");
                    return;
                }

                try {
                    // Reading the file and the SDK lookup run off the main thread; their results
                    // come back through mainHandler in addTranslation or onError.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            translateRecording(path);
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
     * Loads the whole WAV into memory, Base64-encodes it and sends it in one lookup, with the
     * source and target picked by direction the same way as for typed text.
     */
    private void translateRecording(String path) {
        byte[] audios = null;
        try {
            audios = FileUtils.readFileBytes(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String audioParams = EncryptHelper.getBase64(audios);
        SpeechTranslate speechTranslate = SpeechTranslate.getInstance(
                new SpeechTranslateParameters.Builder()
                        .source("translate")
                        .from(direction.equals("left") ? fromLanguage : toLanguage)
                        .to(direction.equals("left") ? toLanguage : fromLanguage)
                        .rate(Constants.RATE_16000)
                        .voice(Constants.VOICE_NEW)
                        .timeout(100000)
                        .build()
        );
        speechTranslate.lookup(audioParams, "translate", new TranslateListener() {

            @Override
            public void onResult(Translate result, String query, String requestId) {
                addTranslation(result);
            }

            // Only single results arrive for one audio lookup here, so the batch overload does
            // nothing.
            @Override
            public void onResult(List<Translate> resultList, List<String> queryList,
                                 List<TranslateErrorCode> err, String requestId) {

            }


            @Override
            public void onError(TranslateErrorCode error, final String requestId) {
                // The listener may run on a worker thread, and a Toast needs a thread with a
                // Looper, so the message is posted to the main handler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("暂不支持该语言类型");
                    }
                });
            }
        });
    }

    /**
     * Shared by the text and voice paths; runs on the main thread because it changes the adapter's
     * list and the RecyclerView.
     */
    private void addTranslation(Translate translate) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChatsModel message = new ChatsModel(
                        direction,
                        translate.getQuery(),
                        translate.getTranslations().get(0),
                        translate.getSpeakUrl(),
                        translate.getResultSpeakUrl()
                );
                messages.add(message);
                // The adapter reads the same list, so after the add its count includes the new
                // row: with 3 messages the new one is at index 2.
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                binding.chatRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    UnifiedInterstitialAD interstitialAd;

    /**
     * Closes and destroys any earlier ad before making a new one, so at most one interstitial is
     * held at a time.
     */
    private UnifiedInterstitialAD reloadAd() {
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new UnifiedInterstitialAD(activity, "YOUR_APP_ID", "YOUR_POS_ID", this);
        return interstitialAd;
    }

    private void showAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void onADReceive() {
        // The ad is shown as soon as it loads, with no further condition.
        showAd();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // A failed load is only logged; nothing requests another ad.
        Log.e("dialog-chats", adError.getErrorCode() + "-" + adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    /**
     * A pager can call this before or after onCreateView; initPending is only true once
     * onCreateView ran while invisible, so init never runs without a binding.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (initPending && isVisibleToUser) {
            init();
            // Cleared after init so later visibility changes do not rebuild dialogs and listeners.
            initPending = false;
        }
    }

    /**
     * Set by onCreateView when the fragment is not yet visible, and cleared by setUserVisibleHint
     * after init or by onDestroyView.
     */
    private boolean initPending = false;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending init when the view goes away, so a later visibility hint cannot
        // initialize against a destroyed binding; the next onCreateView decides again.
        initPending = false;
    }

}

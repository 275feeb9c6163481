/*
 * Translates typed text between two languages picked in spinners, keeps a short history and a
 * favourites list in preferences, and shows a list of articles with native ads mixed in.
 * onCreateView binds the views and runs init, which wires a local "CLEAR_HISTORY" receiver, the
 * lists, the spinners, the listeners and an interstitial ad, in that order. Each edit goes to
 * TranslateClient. Its result is stored in translateResult, prepended to the saved history and
 * then shown on the UI thread. The collect box and the reading button read that same field. The
 * article list and onADLoaded share one list object, dailyEnglishItems, which MixedAdapter
 * renders, so ads can only be placed after bindDailyEnglish has filled that list.
 */
package com.drarotix.translate.fragment;

import home.items.TranslateHistoryItem;

import widget.recycler.AdapterItem;

import widget.recycler.SlotAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotix.translate.R;
import com.drarotix.translate.activity.ArticleActivity;
import com.drarotix.translate.activity.SettingActivity;
import com.drarotix.translate.activity.TranslateHistoryActivity;
import com.drarotix.translate.adapter.LanguageAdapter;
import com.drarotix.translate.http.ApiClient;
import com.drarotix.translate.http.TranslateClient;
import com.drarotix.translate.model.CollectData;
import com.drarotix.translate.model.HomeAuthListData;
import com.drarotix.translate.model.NormalItem;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.AudioPlayer;
import com.drarotix.translate.utils.ImageLoader;
import com.drarotix.translate.utils.PreferenceUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydtranslate.Translate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for both the interstitial and the native ad callbacks, so the two sets of callbacks
 * arrive on this one object; the no-argument and the per-view overloads belong to the two
 * different interfaces.
 */
public class HandsFragment extends Fragment  implements UnifiedInterstitialADListener, NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.hands_go_back)
    ImageView handsGoBack;
    @BindView(R.id.hands_sp_left)
    Spinner handsSpLeft;
    @BindView(R.id.hands_sp_right)
    Spinner handsSpRight;
    @BindView(R.id.hands_input_clear)
    ImageView handsInputClear;
    @BindView(R.id.hands_input_content)
    EditText handsInputContent;
    @BindView(R.id.hands_result_content)
    TextView handsResultContent;
    @BindView(R.id.hands_result_rl)
    RelativeLayout handsResultRl;
    @BindView(R.id.hands_collect)
    CheckBox handsCollect;
    @BindView(R.id.hands_translate_history_rv)
    RecyclerView handsTranslateHistoryRv;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.hands_daily_english_rv)
    RecyclerView handsDailyEnglishRv;

    /**
     * Set in init and used as the Context for preferences, toasts, ads and intents; it is null
     * until onCreateView has run.
     */
    private FragmentActivity activity;

    /**
     * Set only by the spinner listeners from LanguageUtils.langs[position] and passed to
     * TranslateClient on each edit.
     */
    private Language fromLanguage;
    private Language toLanguage;

    private SlotAdapter historyAdapter;
    private SlotAdapter dailyEnglishAdapter;
    private TranslateHistoryData translateHistory;//历史记录
    private CollectData collectData;//收藏记录
    private Translate translateResult;

    private ClearHistoryReceiver clearHistoryReceiver;

    /**
     * Holds the same list object as dailyEnglishItems, so inserting an ad through it also grows
     * dailyEnglishItems.
     */
    private MixedAdapter mixedAdapter;
    private NativeExpressAD nativeExpressAD;
    /**
     * The last batch handed to onADLoaded.
     */
    private List<NativeExpressADView> adViews;
    //列表位置对应的数据集合
    private List<NormalItem> dailyEnglishItems = new ArrayList<>();
    //此处存放广告对应的位置
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();

    /**
     * Entries line up by index with LanguageUtils.langs, because LanguageAdapter receives both and
     * the spinner positions index both. Several icons appear twice, and removing one would shift
     * every later language.
     */
    int[] languageIcons = new int[]{R.mipmap.ic_auto,R.mipmap.ic_chinese,R.mipmap.ic_japanese,R.mipmap.ic_english,R.mipmap.ic_korean
            ,R.mipmap.ic_french,R.mipmap.ic_russian,R.mipmap.ic_spanish,R.mipmap.ic_portuguese,R.mipmap.ic_vietnamese,
            R.mipmap.ic_chinese,R.mipmap.ic_india,R.mipmap.ic_german,R.mipmap.ic_arabic,R.mipmap.ic_yin_ni,R.mipmap.ic_polish,
            R.mipmap.ic_danish,R.mipmap.ic_nuo_wei,R.mipmap.ic_italian,R.mipmap.ic_hungarian,R.mipmap.ic_india
            ,R.mipmap.ic_thai,R.mipmap.ic_malaixiya};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hands, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化
     */
    private void init() {
        // initRecyclerViews must run before initSpinnersAndData, because the latter calls setItems
        // on historyAdapter, which is created there.
        activity = getActivity();
        registerHistoryReceiver();
        //初始化适配器
        initRecyclerViews();

        //初始化，加载设置,网络请求
        initSpinnersAndData();
        //设置监听
        setListeners();
        //广告
        loadInterstitialAD().loadAD();
    }

    /**
     * 注册清除历史记录的广播
     */
    private void registerHistoryReceiver() {
        // A view built again registers again, so the receiver of the last view is taken off first.
        if (clearHistoryReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(clearHistoryReceiver);
        }
        clearHistoryReceiver = new ClearHistoryReceiver();
        IntentFilter clearHistoryIntentFilter = new IntentFilter();
        clearHistoryIntentFilter.addAction("CLEAR_HISTORY");
        LocalBroadcastManager.getInstance(activity).registerReceiver(clearHistoryReceiver, clearHistoryIntentFilter);
    }

    /**
     * 加载RecyclerView
     */
    private void initRecyclerViews() {
        // 历史翻译记录
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(activity);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        handsTranslateHistoryRv.setLayoutManager(historyLayoutManager);
        historyAdapter = new SlotAdapter();
        handsTranslateHistoryRv.setAdapter(historyAdapter);

        // 每日一句
        LinearLayoutManager dailyEnglishLayoutManager = new LinearLayoutManager(activity);
        dailyEnglishLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        handsDailyEnglishRv.setLayoutManager(dailyEnglishLayoutManager);
        // This adapter is shown only until bindDailyEnglish replaces it with a MixedAdapter.
        dailyEnglishAdapter = new SlotAdapter();
        handsDailyEnglishRv.setAdapter(dailyEnglishAdapter);
        //广告
        handsDailyEnglishRv.setHasFixedSize(true);
        // Replaces the manager set four lines up with a new one; LinearLayoutManager is vertical
        // by default, so the orientation does not change.
        handsDailyEnglishRv.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * 每日一句适配器
     */
    private void bindDailyEnglish(HomeAuthListData message) {
        // dailyEnglishItems is cleared first, so a second response replaces the first. The
        // message joins author and like with four spaces, so author "A" with like 12 gives
        // "A    12".
        dailyEnglishItems.clear();
        for (int i = 0; i < message.getData().size(); i++) {
            String id = message.getData().get(i).getId();
            String iv = message.getData().get(i).getImg();
            String title = message.getData().get(i).getTitle();
            String msg = message.getData().get(i).getAuthor() + "    " + message.getData().get(i).getLike();
            dailyEnglishItems.add(new NormalItem(id, iv,title,msg));
        }

        // MixedAdapter keeps dailyEnglishItems itself as its list. loadNativeAD is started only
        // now because onADLoaded compares ad positions with that list's size.
        mixedAdapter = new MixedAdapter(dailyEnglishItems);
        handsDailyEnglishRv.setAdapter(mixedAdapter);
        loadNativeAD();
    }

    /**
     * 初始化 spinner 与 数据
     */
    @SuppressLint("CheckResult")
    private void initSpinnersAndData() {
        // 通过反射控制spinner下拉高度
        try {
            // Reads Spinner's private mPopup field. In dropdown mode this is a ListPopupWindow,
            // and its height is set to 1000 px. Any of the caught errors leaves both spinners at
            // their default popup height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(handsSpLeft);
            popupWindow.setHeight(1000);// 指定spinner高度
            popupWindow = (ListPopupWindow) popup.get(handsSpRight);
            popupWindow.setHeight(1000);// 指定spinner高度
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }

        // 编辑spinner，两个spinner共用同一个适配器
        LanguageAdapter languageAdapter = new LanguageAdapter(activity);
        // The selection listeners read LanguageUtils.langs[position] with the same positions, so
        // the adapter data and that array must keep the same order.
        languageAdapter.setData(LanguageUtils.langs, languageIcons);
        handsSpLeft.setAdapter(languageAdapter);
        handsSpRight.setAdapter(languageAdapter);

        // languageIcons gives ic_auto for position 0 and ic_english for position 3, which is how
        // the two starting choices appear.
        handsSpLeft.setSelection(0);// 默认选中项
        handsSpRight.setSelection(3);

        // 历史记录(因为每次改变都需要重新获取历史记录,所以清除并重新添加数据)
        if (historyAdapter != null) {
            historyAdapter.clearItems();
        }
        // The null checks in buildHistoryItems and onResult treat a null return as no saved
        // history.
        translateHistory = PreferenceUtils.getTranslateHistory(activity);
        historyAdapter.setItems(buildHistoryItems(translateHistory));

        //网络请求
        ApiClient.getApi().getHomeAuthList("7").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> updateDailyEnglish(t), Throwable::printStackTrace);

    }

    /**
     * buildDailyEnglishItems shows the articles through a MixedAdapter as a side effect and
     * returns null, so dailyEnglishAdapter receives null after it has been replaced. On a failed
     * request the stack trace is printed and the article list stays empty.
     */
    private void updateDailyEnglish(HomeAuthListData message) throws Exception {
        dailyEnglishAdapter.setItems(buildDailyEnglishItems(message));
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        handsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While getUserVisibleHint is false, clicks here and edits in the input box do
                // nothing.
                if (!getUserVisibleHint()) {
                    return;
                }
                //收藏
                collectData = PreferenceUtils.getCollectData(activity);
                List<CollectData.HistoryData> historyDataList;
                // With nothing stored yet, a new record with an empty list is started.
                if (collectData == null) {
                    collectData = new CollectData();
                    historyDataList = new ArrayList<>();
                } else {
                    historyDataList = collectData.getHistoryDataList();
                }

                CollectData.HistoryData historyData = new CollectData.HistoryData();
                // translateResult is the latest successful translation and is assigned only in
                // onResult.
                historyData.setBefore(translateResult.getQuery());
                historyData.setResult(translateResult.getTranslations().get(0));
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state.
                if (((CheckBox) v).isChecked()) {
                    showToast("已加入收藏");
                    historyDataList.add(0, historyData);
                } else {
                    // Unchecking removes the first stored entry, which is the index where checking
                    // inserts the new one.
                    historyDataList.remove(0);
                    showToast("已取消收藏");
                }
                collectData.setHistoryDataList(historyDataList);
                PreferenceUtils.saveCollectData(activity, collectData);

            }
        });
        // The box is also unchecked through setChecked by showResult and the receiver. That fires
        // this no-op hook but not the click listener, so the stored favourites are not touched
        // then.
        handsCollect.setOnCheckedChangeListener((buttonView, isChecked) -> onCollectChecked(buttonView, isChecked));

        handsSpLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions index langs and languageIcons alike, so position 3 selects the
                // language shown with ic_english.
                fromLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        handsSpRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toLanguage = LanguageUtils.getLangByName(LanguageUtils.langs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        handsInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s.toString().length() == 0) {
                    handsInputClear.setVisibility(View.GONE);
                } else {
                    handsInputClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!getUserVisibleHint()) {
                    return ;
                }
                // Every edit that leaves text sends a request. Typing "abc" one key at a time
                // sends "a", "ab" and "abc", and each result that comes back is added to the
                // history.
                if (s.toString().length() == 0) {
                    return;
                }
                TranslateClient.translate(fromLanguage, toLanguage, s.toString(), new TranslateClient.TranslateCallback<String>() {
                    @Override
                    public void onResult(Translate tr) {
                        translateResult = tr;

                        // History is read from preferences again before the new result is
                        // prepended, so entries saved elsewhere since the last read are kept. The
                        // newest entry goes to index 0.
                        translateHistory = PreferenceUtils.getTranslateHistory(activity);
                        List<TranslateHistoryData.HistoryData> historyDataList;
                        if (translateHistory == null) {
                            translateHistory = new TranslateHistoryData();
                            historyDataList = new ArrayList<>();
                        } else {
                            historyDataList = translateHistory.getHistoryDataList();
                        }
                        TranslateHistoryData.HistoryData historyData = new TranslateHistoryData.HistoryData();
                        historyData.setBefore(tr.getQuery());
                        historyData.setResult(tr.getTranslations().get(0));
                        historyDataList.add(0, historyData);
                        translateHistory.setHistoryDataList(historyDataList);
                        PreferenceUtils.saveTranslateHistory(activity, translateHistory);
                        // Storage is done in the callback itself, while the adapter, the views and
                        // the checkbox are updated through runOnUiThread.
                        activity.runOnUiThread(() -> showResult(tr));
                    }

                    // Rebuilds the history list from the translateHistory just saved and unchecks
                    // the collect box, since the new result has not been collected.
                    private void showResult(Translate tr) {
                        // 历史记录
                        if (historyAdapter != null) {
                            historyAdapter.clearItems();
                        }
                        historyAdapter.setItems(buildHistoryItems(translateHistory));

                        // 结果区域更新
                        handsResultRl.setVisibility(View.VISIBLE);
                        handsResultContent.setText(tr.getTranslations().get(0));
                        // 收藏更新
                        handsCollect.setChecked(false);
                    }

                    @Override
                    public void onError(String error) {
                        // Every error from TranslateClient is shown with the same toast, whatever
                        // the error string says.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("暂不支持该语言类型");
                            }
                        });
                    }
                });

            }
        });


    }

    /**
     * 构建历史记录列表
     */
    private List<AdapterItem> buildHistoryItems(TranslateHistoryData translateHistory) {
        // Also shows or hides historyRl as a side effect. At most the three newest entries are
        // shown: a stored list of 5 gives items 0 to 2. A null or empty list hides the section and
        // returns an empty list.
        List<AdapterItem> items = new ArrayList<>();
        if (translateHistory != null && translateHistory.getHistoryDataList() != null && translateHistory.getHistoryDataList().size() > 0) {
            historyRl.setVisibility(View.VISIBLE);
            for (int i = 0; i < translateHistory.getHistoryDataList().size() && i < 3; i++) {
                TranslateHistoryItem historyItem = new TranslateHistoryItem(activity, translateHistory.getHistoryDataList().get(i));
                items.add(historyItem);
            }
        } else {
            historyRl.setVisibility(View.GONE);
        }

        return items;
    }

    /**
     * 收藏选中状态变化（无操作）
     */
    private static void onCollectChecked(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * 构建每日一句列表，数据直接交给广告混排的adapter，返回null
     */
    private List<AdapterItem> buildDailyEnglishItems(HomeAuthListData message) {
        // Fills the mixed article list and starts the native ad request; the null return only
        // reaches updateDailyEnglish.
        bindDailyEnglish(message);
        return null;
    }

    /**
     * setListeners runs after ButterKnife.bind, and a view keeps only one click listener. Clicks
     * on hands_collect therefore reach the listener set there, not this switch.
     */
    @OnClick({R.id.hands_input_clear, R.id.hands_user_center, R.id.hands_copy, R.id.hands_result_reading,
            R.id.hands_translate_history_more, R.id.hands_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hands_input_clear:
                // Clearing the text fires the TextWatcher, which hides the clear icon;
                // afterTextChanged returns early on empty text, so no request is sent.
                handsInputContent.setText("");
                break;
            case R.id.hands_user_center://设置
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.hands_copy://复制成功
                // Copies whatever the result view currently shows, under the clip label "Label".
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", handsResultContent.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
                break;
            case R.id.hands_result_reading://语音播放
                // Plays the speech URL of the latest successful translation held in
                // translateResult.
                AudioPlayer.play(translateResult.getResultSpeakUrl(), new AudioPlayer.PlayCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.hands_translate_history_more://更多
                // translateHistory is the value last read from preferences; null there means
                // nothing has been saved.
                if (translateHistory == null) {
                    return;
                }
                startActivity(new Intent(activity, TranslateHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerHistoryReceiver, which registers again each time the view is built.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(clearHistoryReceiver);
    }

    private final class ClearHistoryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the history from preferences, rebuilds the list, which may hide the section,
            // and unchecks the collect box.
            if ("CLEAR_HISTORY".equals(intent.getAction())) {
                // 历史记录
                if (historyAdapter != null) {
                    historyAdapter.clearItems();
                }
                translateHistory = PreferenceUtils.getTranslateHistory(activity);
                historyAdapter.setItems(buildHistoryItems(translateHistory));
                // 收藏更新
                handsCollect.setChecked(false);
            }
        }
    }

    private void showToast(String string) {
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onADReceive() {
        // Called when the interstitial has loaded, and it shows the ad then.
        Log.e("dialog-hands", "成功");
        showInterstitialAD();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // A failed interstitial load is only logged, as error code and message joined by "-".
        Log.e("dialog-hands", adError.getErrorCode() + "-" + adError.getErrorMsg());
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Ad i targets index adStartPosition + i * adInterval. With 7 articles, ad 0 goes to index
        // 1, growing the list to 8. Ad 1 goes to index 5, growing it to 9. Index 9 is not below 9,
        // so later ads are dropped.
        adViews = list;
        for (int i = 0; i < adViews.size(); i++) {
            int position = adStartPosition + i * adInterval;
            // The size grows after each insert because mixedAdapter holds this same list. Inserts
            // run in rising order, so each recorded position is the ad's final index.
            if (position < dailyEnglishItems.size()) {
                final NativeExpressADView view = adViews.get(i);
                adPositions.put(view, position);
                mixedAdapter.addAd(position, adViews.get(i));
            }
        }
        // Called once after all inserts, not per ad.
        mixedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    public final static int MAX_DISPLAY_COUNT = 50;
    /**
     * With 1 and 4, ads target the indexes 1, 5, 9 and so on of the mixed list.
     */
    public static int adStartPosition = 1; // 第一条显示广告的位置
    public static int adInterval = 4; // 间隔多少条显示广告

    UnifiedInterstitialAD interstitialAD;
    /**
     * Closes and destroys any earlier interstitial first, so at most one is held in
     * interstitialAD. This fragment is passed as the listener, so load results come back to
     * onADReceive and onNoAD.
     */
    private UnifiedInterstitialAD loadInterstitialAD() {
        if (interstitialAD != null) {
            interstitialAD.close();
            interstitialAD.destroy();
            interstitialAD = null;
        }
        interstitialAD = new UnifiedInterstitialAD(activity, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID", this);
        // show is called right after construction, before init calls loadAD; onADReceive calls
        // show again once the ad has arrived.
        interstitialAD.show();
        return interstitialAD;
    }

    private void showInterstitialAD() {
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }


    private void loadNativeAD(){
        // Each ad takes the full width, and its height follows its content.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(activity, adSize,  "YOUR_GDT_APP_ID", "YOUR_NATIVE_POS_ID", this);
        // Asks for 10 ads; onADLoaded places only those whose index falls inside the list.
        nativeExpressAD.loadAD(10);
    }

    /**
     * 每日一句与广告混排的adapter
     */
    public class MixedAdapter extends RecyclerView.Adapter {

        /**
         * Returned by getItemViewType and used by createItemView to choose the layout.
         */
        final static int TYPE_ITEM = 0;
        final static int TYPE_AD = 1;

        /**
         * The list passed to the constructor, holding both NormalItem and NativeExpressADView
         * entries.
         */
        private List<Object> items;

        public MixedAdapter(List items) {
            this.items = items;
        }

        /**
         * 在指定位置插入广告
         */
        public void addAd(int position, NativeExpressADView ad) {
            // An index equal to the size is rejected, so an ad is never appended after the last
            // entry.
            if (position >= 0 && position < items.size() && ad != null) {
                items.add(position, ad);
            }
        }

        /**
         * Removes the entry at position and tells the RecyclerView that the row is gone and that
         * the others may have changed.
         */
        public void removeAd(int position, NativeExpressADView ad) {
            items.remove(position);
            mixedAdapter.notifyItemRemoved(position);
            mixedAdapter.notifyItemRangeChanged(0, items.size() - 1);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemView always returns an ItemViewHolder.
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the runtime class of the entry decides the row type, so entries and types stay
            // aligned after ads are inserted.
            if (items.get(position) instanceof NativeExpressADView) {
                return TYPE_AD;
            } else {
                return TYPE_ITEM;
            }
        }

        public void bindItem(ItemViewHolder holder, int position) {
            if (TYPE_AD == getItemViewType(position)) {
                NativeExpressADView ad = (NativeExpressADView) items.get(position);
                // Records the index at which the ad is actually bound, which can differ from the
                // index used at insertion.
                adPositions.put(ad, position);

                // If this holder already shows this ad, binding stops, so the ad is not rendered
                // again.
                if (holder.bannerContainer.getChildCount() > 0 && holder.bannerContainer.getChildAt(0) == ad) {
                    return;
                } else {
                    if (holder.bannerContainer.getChildCount() > 0) {
                        holder.bannerContainer.removeAllViews();
                    }
                }
                // A view can have only one parent, and addView throws if the ad still sits in
                // another holder's container.
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                holder.bannerContainer.addView(ad);

                ad.render();
            } else {
                holder.titleView.setText(((NormalItem)items.get(position)).getTitle());
                ImageLoader.loadImage(activity, ((NormalItem)items.get(position)).getIv(), holder.imageView);
                holder.authorView.setText(((NormalItem)items.get(position)).getMsg());
                // The listener keeps the bound position and reads the article id from items at
                // click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ArticleActivity.class);
                        intent.putExtra("id", ((NormalItem)items.get(position)).getId());
                        activity.startActivity(intent);
                    }
                });
            }
        }

        public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
            int layoutResId;
            if (viewType == TYPE_AD) {
                // Ad rows get an empty container, and the ad view is added to it in bindItem.
                layoutResId = R.layout.item_banner_id; // 广告容器
            } else {
                layoutResId = R.layout.item_daily_english; // 数据
            }
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, null);
            return new ItemViewHolder(layoutView);
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView authorView;
            private ImageView imageView;
            public ViewGroup bannerContainer;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // findViewById returns null for ids missing from the inflated layout, so an ad row
                // has null text and image fields, and an article row may have a null
                // bannerContainer.
                titleView = itemView.findViewById(R.id.english_title);
                authorView = itemView.findViewById(R.id.english_author);
                imageView = itemView.findViewById(R.id.english_iv);
                bannerContainer = itemView.findViewById(R.id.bannerContainer);
            }
        }

    }
}

/*
 * Displays one article, fetched by the id in the intent, and can stream the article's audio.
 * onCreate reads the id and fires an asynchronous request. When the response arrives on the main
 * thread, showArticle fills the views and stores the bean in articleData, which the play button
 * then reads. A single MediaPlayer is held in a field: each tap replaces it, and onDestroy stops
 * and frees it. The collect checkbox only shows a toast.
 */
package com.drarotix.translate.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.http.ApiClient;
import com.drarotix.translate.model.ArticleInfoData;
import com.drarotix.translate.utils.ImageLoader;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.article_info_en_title)
    TextView articleInfoEnTitle;
    @BindView(R.id.article_info_iv)
    ImageView article_info_iv;
    @BindView(R.id.article_info_read)
    TextView articleInfoRead;
    @BindView(R.id.article_info_collect)
    CheckBox articleInfoCollect;
    @BindView(R.id.article_info_content)
    TextView articleInfoContent;
    @BindView(R.id.play_audio)
    TextView playAudio;

    private ArticleActivity activity;
    private String articleId;
    /**
     * Null until the first tap on play with audio present, and set back to null in onDestroy after
     * release.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Null until the response arrives, so taps on play before then do nothing.
     */
    private ArticleInfoData.DataBean articleData;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        ButterKnife.bind(this);
        applyLightStyle();
        activity = this;

        // init reads articleId from the intent, so it must run before loadArticle sends
        // the request.
        init();
        loadArticle();
        articleInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleData != null && articleData.getAudio() != null) {

                    try {
                        // A tap while an earlier player is still held releases it first, so
                        // only one plays.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        // The audio string is parsed as a URI and streamed. An unusable source
                        // makes setDataSource throw, which the catch below only logs.
                        mediaPlayer.setDataSource(activity, Uri.parse(articleData.getAudio()));
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // 异步方式装载流媒体文件
                        mediaPlayer.prepareAsync();

                        // Preparation reports back through the main thread's message queue, so
                        // setting the listener just after prepareAsync still catches it. start
                        // runs once the stream is ready.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){  
                            public void onPrepared(MediaPlayer mp) {  
                                mp.start();
                            }  
                        });
                    } catch (Exception e) { 
                        e.printStackTrace();
                    }
                    
                }
            }
        });
    }

    private void init() {
        articleId = getIntent().getStringExtra("id");
        //onCheckedChanged会在setChecked触发
        articleInfoCollect.setOnCheckedChangeListener((button, checked) -> {
            onCollectChanged(button, checked);
        });
    }

    private void onCollectChanged(CompoundButton button, boolean checked) {
        if (checked) {
            showToast("已加入收藏");
        } else {
            showToast("已取消收藏");
        }
    }

    @SuppressLint("CheckResult")
    private void loadArticle() {
        // The request runs on the background scheduler and delivers on the main thread, so
        // onInfoLoaded can touch views. The subscription is not kept, hence CheckResult is
        // suppressed. A failed request leaves the screen unfilled.
        ApiClient.getApi().getArticleInfo(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    onInfoLoaded(data);
                }, Throwable::printStackTrace);
    }

    /**
     * A null response, or one without data, is ignored and the views stay empty.
     */
    private void onInfoLoaded(ArticleInfoData response) throws Exception {
        if(null!=response&&null!=response.getData()){
            showArticle(response.getData());
        }

    }

    /**
     * Stores the bean before filling the views, so the play button can use it from here on.
     */
    private void showArticle(ArticleInfoData.DataBean bean) {
        this.articleData = bean;
        setToolbarTitle(bean.getTitle());
        articleInfoEnTitle.setText(bean.getCatle());
        // Appending an empty string turns the like value into a String, so setText shows it as
        // text.
        articleInfoRead.setText(bean.getLike()+"");
        articleInfoContent.setText(bean.getContent());
        ImageLoader.loadImage(activity, bean.getImg(), article_info_iv);

        // With an audio link present, the button stays as laid out. A null or empty link hides it,
        // and INVISIBLE keeps its layout space, unlike GONE.
        if(null!=bean.getAudio()&&bean.getAudio().length()!=0){

        }else{
            playAudio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a playing player before releasing it, and nulls the field so no later code touches
        // a released player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}

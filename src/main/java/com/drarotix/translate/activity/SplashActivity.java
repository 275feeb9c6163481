/*
 * Splash screen that shows a SplashAD ad and then moves on to MainActivity. On Android 6.0 and
 * later it first checks READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, requests the missing ones
 * with code 1024, and fetches the ad only when all are granted; on denial it sends the user to
 * this app's system settings page and finishes. The activity is its own ad listener: onADDismissed
 * and onNoAD both call goToMain, and onADTick rewrites the skip label on each tick.
 */
package com.drarotix.translate.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotix.translate.MainActivity;
import com.drarotix.translate.R;
import com.drarotix.translate.utils.NotchScreenUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements SplashADListener {

    private SplashActivity activity;
    private ImageView holderView;

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private Handler handler = new Handler();

    private Runnable jumpRunnable;
    private long loadStartTime = 0;
    private static final String skipTextFormat = "点击跳过 %d";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        container = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        holderView = findViewById(R.id.splash_holder);
        NotchScreenUtils.makeStatusBarTransparent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 及以上需要先动态申请权限
            checkPermissions();
        } else {
            // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
            fetchSplashAd(activity, container, skipView, "YOUR_APP_ID", "YOUR_POS_ID", this, 0);
        }
    }

    /**
     * 6.0以上动态获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> needPermissions = new ArrayList<>();
        // 检查是否有READ_PHONE_STATE权限
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 检查是否有写SD卡权限
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (needPermissions.size() == 0) {
            // 应用已经获得权限，进行正常的流程
            fetchSplashAd(this, container, skipView, "YOUR_APP_ID", "YOUR_POS_ID", this, 0);
        } else {
            // 申请权限
            String[] temp = new String[needPermissions.size()];
            needPermissions.toArray(temp);
            // The same code 1024 is checked in onRequestPermissionsResult; changing one requires
            // changing the other.
            requestPermissions(temp, 1024);
        }
    }

    /**
     * Returns false at the first denied entry; an empty array yields true, so the ad is then
     * fetched.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code also lands in the else branch, which shows the toast and leaves
        // the screen.
        if (requestCode == 1024 && allGranted(grantResults)) {
            // 权限都申请下来了，去获取广告
            fetchSplashAd(this, container, skipView, "YOUR_APP_ID", "YOUR_POS_ID", this, 0);
        } else {
            // 至少一个权限没有获取到，弹出Toast提示用户并关闭页面
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            // The "package:" URI points the app details settings screen at this app so the user
            // can grant the permissions there; finish then closes the splash without reaching
            // MainActivity.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取并展示开屏广告
     *
     * @param activity      展示广告的Activity
     * @param adContainer   展示广告的容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        loadStartTime = System.currentTimeMillis();

        // The SDK receives the skip view and the listener, and it delivers the ad's callbacks,
        // such as onADTick and onADDismissed, to this activity.
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    /**
     * 跳转到主页面
     */
    private void goToMain() {
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // to it.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    @Override
    public void onADDismissed() {
        goToMain();
    }

    @Override
    public void onNoAD(AdError error) {
        // The error code and message are logged before leaving, so a failed fetch still reaches
        // MainActivity.
        Log.e("开屏", error.getErrorCode() + "-" + error.getErrorMsg());
        goToMain();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to the nearest second rather than truncating: 4600 ms gives 4.6f, which rounds to
        // 5 and shows "点击跳过 5"; 4400 ms shows 4.
        skipView.setText(String.format(skipTextFormat, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses, so the default handling in super
        // never runs and the user cannot back out of the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADPresent() {

    }
}

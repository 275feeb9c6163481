/*
 * Settings screen whose click handler dispatches on the tapped view's id: three entries open
 * FWebActivity with a different "url" extra, two start CollectActivity or SuggestActivity, one
 * opens a share dialog, and one asks for confirmation before clearing history. The clear path runs
 * through ConfirmDialog, whose right button calls onClearConfirmed to send CLEAR_HISTORY as a
 * local broadcast and then call PreferenceUtils.clearAll. The activity field is set in onCreate
 * and used as the Context for intents, dialogs and the broadcast, so clicks must come after
 * onCreate.
 */
package com.drarotix.translate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotix.translate.R;
import com.drarotix.translate.utils.PreferenceUtils;
import com.drarotix.translate.widget.ConfirmDialog;
import com.drarotix.translate.widget.ShareDialog;

public class SettingActivity extends BaseActivity {

    private SettingActivity activity;

    @BindView(R.id.setting_account)
    TextView settingAccount;
    @BindView(R.id.setting_country)
    TextView settingCountry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        applyLightStyle();
        setToolbarTitle("设置");
        activity = this;
    }

    @OnClick({R.id.setting_about, R.id.setting_account_manage, R.id.setting_country,
            R.id.setting_clear, R.id.setting_collect, R.id.setting_fw_protocol,
            R.id.setting_share, R.id.setting_suggest, R.id.setting_zc_protocol})
    public void onViewClicked(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.setting_about:
                // The web entries differ only in the act query value of the url extra that
                // FWebActivity receives.
                i = new Intent(activity, FWebActivity.class);
                i.putExtra("url", "http://www.sample-site.example/?act=about");
                startActivity(i);
                break;
            case R.id.setting_clear:
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setBody("确定要清空翻译记录吗？");
                // Only the right button triggers clearing; the left button's handler is empty, so
                // cancelling leaves history and preferences as they are.
                confirmDialog.setRightButton("确定", (View view) -> onClearConfirmed(view))
                        .setLeftButton("取消", (View view) -> onCancelClicked(view));
                confirmDialog.show();
                break;
            case R.id.setting_collect:
                startActivity(new Intent(activity, CollectActivity.class));
                break;
            case R.id.setting_fw_protocol:
                i = new Intent(activity, FWebActivity.class);
                i.putExtra("url", "http://www.sample-site.example/?act=dyPrivacy");
                startActivity(i);
                break;
            case R.id.setting_share:
                ShareDialog shareDialog = new ShareDialog(activity);
                // The share description comes from the app_name string resource, and no thumbnail
                // is passed.
                shareDialog.setUrl("http://www.sample-site.example")
                        .setTitle("", false)
                        .setThumbnail(null)
                        .setDescription(this.getResources().getString(R.string.app_name));
                shareDialog.show();
                break;
            case R.id.setting_suggest:
                startActivity(new Intent(activity, SuggestActivity.class));
                break;
            case R.id.setting_zc_protocol:
                i = new Intent(activity, FWebActivity.class);
                i.putExtra("url", "http://www.sample-site.example/?act=zyPrivacy");
                startActivity(i);
                break;
            default:
                break;
        }
    }

    private void onClearConfirmed(View view) {
        // LocalBroadcastManager queues the broadcast and delivers it later on the main thread, so
        // receivers of CLEAR_HISTORY run after clearAll below has returned.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CLEAR_HISTORY"));
        PreferenceUtils.clearAll(activity);
    }

    private static void onCancelClicked(View view) {}
}

/*
 * Shows the installed app's version name on a screen with a toolbar title.
 */
package com.drarotix.translate.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;
    private VersionActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        applyLightStyle();
        setToolbarTitle("当前版本");
        activity = this;
        // getPackageInfo can throw NameNotFoundException. Any exception is printed, and versionTv
        // then keeps its text from the layout.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionTv.setText("版本V："+info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

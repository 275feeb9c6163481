/*
 * Shows the about screen. It inflates its layout into the shared frame, applies the light toolbar
 * style and sets the toolbar title.
 */
package com.drarotix.translate.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarotix.translate.R;

public class AboutUsActivity extends BaseActivity {

    private AboutUsActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        applyLightStyle();
        setToolbarTitle("关于我们");
        activity = this;
    }
}

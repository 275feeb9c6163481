/*
 * Gives every screen a shared frame. onCreate replaces the content root with a vertical
 * LinearLayout holding the base layout, which carries the toolbar, and the overridden
 * setContentView inflates each subclass layout below it and binds views. Subclasses must call
 * super.onCreate before setContentView so that contentLayout exists. applyLightStyle and
 * applyDarkStyle can only run after that, since both use the toolbar and the status-bar helper.
 * getResources forces the font scale back to default.
 */
package com.drarotix.translate.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.drarotix.translate.R;
import com.drarotix.translate.widget.FToolbar;
import com.drarotix.translate.widget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    private FToolbar toolbar;
    private LinearLayout contentLayout;
    private LoadingDialog loadingDialog;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        loadingDialog = new LoadingDialog(this);
        // Must run before the toolbar lookup, because the toolbar is part of the base layout this
        // step inflates.
        setupContainer();

        toolbar = findViewById(R.id.inc_toolbar);
        if (toolbar != null) {
            toolbar.setBackClickListener(v -> {
                onBackClicked(v);
            });
        }

    }

    private void onBackClicked(View v) {
        // Back closes the screen 200 ms after the tap rather than at once.
        toolbar.postDelayed(this::onBackPressed, 200);
    }

    private void setupContainer() {
        ViewGroup container = findViewById(android.R.id.content);
        // Clearing the root first makes the new LinearLayout its only child.
        container.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        container.addView(contentLayout);
        // Inflated without a parent, so the root layout parameters in the XML are not applied; the
        // LinearLayout gives it default ones.
        View wrapView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        contentLayout.addView(wrapView);

    }

    @Override
    public void setContentView(int layoutResId) {
        // Attaches the layout to contentLayout below the base layout instead of replacing the
        // window content.
        LayoutInflater.from(this).inflate(layoutResId, contentLayout, true);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources resets the scale as a side effect; its return value is not needed here.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 is replaced by the default 1.0, so sp text keeps its
        // normal size. Failures of updateConfiguration are ignored and res is returned anyway.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            try {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * 浅色
     */
    public void applyLightStyle() {
        toolbar.setToolbarBackgroundResource(R.drawable.bg_shape_white_f0f0f0_blur)
                .setBackIcon(R.mipmap.ic_arrow_left_gray)
                .setTitleTextColor(R.color.c_333333)
                .setRightTextColorRes(R.color.c_666666//设置右标题文字颜色
                ).showLine();

        //state mode on white
        immersionBar.statusBarView(toolbar.getBarView())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.c_ffffff)
                .init();
    }

    /**
     * 深色
     */
    public void applyDarkStyle() {
        toolbar.setBackgroundColorRes(R.color.c_5898fd)
                .setBackIcon(R.mipmap.ic_arrow_left_white)
                .setTitleTextColor(R.color.c_ffffff)
                .setRightTextColorRes(R.color.c_ffffff)
                .hideLine();

        // The first init ties the status bar to the toolbar's bar view. The second then applies
        // the blue status bar with light icons.
        immersionBar.statusBarView(toolbar.getBarView())
                .init();

        //state mode on blue
        immersionBar
                .statusBarColor(R.color.c_5898fd)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.c_ffffff)
                .init();
    }

    public FToolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Only the toolbar receives the title; the super method is not called.
     */
    @Override
    public void setTitle(int titleId) {
        if (toolbar != null) {
            toolbar.setTitleRes(titleId);
        }
    }
}

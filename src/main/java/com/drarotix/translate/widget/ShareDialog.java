/*
 * A bottom-anchored share sheet whose buttons are wired through ButterKnife's @OnClick to
 * onViewClicked. The two WeChat buttons pass url, title, thumbnail and description to
 * WeChatShareHelper with the codes 1 and 2, and every click then dismisses. The setters return
 * this so they can be chained, and the values are only read when a button is clicked.
 */
package com.drarotix.translate.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotix.translate.R;
import com.drarotix.translate.utils.DensityUtil;
import com.drarotix.translate.utils.WeChatShareHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialog extends Dialog {
    private IWXAPI wxApi;
    private Context context;

    private String url;
    private String title = "综合生活服务APP";
    private Bitmap thumbnail;
    private String description = "";

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Inflated without a parent, so the root view's layout params come from the window
        // attributes set below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.dialog_anim_style);
        lp.gravity = Gravity.BOTTOM;
        // The sheet spans the full screen width, with its height following its content.
        lp.width = DensityUtil.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, view);

        // Only this constructor creates the API client, inflates the view and binds the clicks;
        // the other two constructors do none of that.
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @OnClick({R.id.tv_share_wx, R.id.tv_share_moment, R.id.tv_share_wb, R.id.tv_share_url,R.id.share_close })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wx://微信分享
                new WeChatShareHelper().shareWebpage(context, 1, wxApi, url, title, thumbnail, description);
                break;
            case R.id.tv_share_moment://微信朋友圈
                new WeChatShareHelper().shareWebpage(context, 2, wxApi, url, title, thumbnail, description);
                break;
            // The weibo, link and close buttons reach this branch and only dismiss.
            default:
                break;
        }
        dismiss();
    }

    public ShareDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The boolean argument has no effect; this overload acts like setTitle(String).
     */
    public ShareDialog setTitle(String title,boolean is) {
        this.title = title;
        return this;
    }

    public ShareDialog setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public ShareDialog setDescription(String description) {
        this.description = description;
        return this;
    }


}

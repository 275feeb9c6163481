/*
 * A centred dialog showing the service and privacy protocol links and two bottom buttons. The
 * protocol texts open FWebActivity with a fixed url extra. The left button finishes the host
 * activity. The right button stores false through PreferenceUtils.setUserProtocol and then
 * dismisses. Touches outside the dialog do not close it.
 */
package com.drarotix.translate.widget;

import util.view.ViewUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotix.translate.MainActivity;
import com.drarotix.translate.R;
import com.drarotix.translate.activity.FWebActivity;
import com.drarotix.translate.utils.DensityUtil;
import com.drarotix.translate.utils.PreferenceUtils;

public class UserProtocolDialog extends Dialog  {
   /**
    * Must be a MainActivity when the left button is pressed, because the click handler casts it.
    */
   private Context context;
    @BindView(R.id.user_protocol_title)
    TextView userProtocolTitle;
    @BindView(R.id.setting_fw_protocol)
    TextView setting_fw_protocol;
    @BindView(R.id.setting_zc_protocol)
    TextView setting_zc_protocol;
    public UserProtocolDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_protocol, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.dialog_anim_style);
        lp.gravity = Gravity.CENTER;
        // Width is 300 dp, and height is half the screen height in integer maths: a 1920-pixel
        // screen gives 1920*5/10 = 960.
        lp.width = ViewUtils.dpToPx(context,300);
        lp.height = DensityUtil.getScreenHeight(context) * 5 / 10;
        setCanceledOnTouchOutside(false);
        // Binding must come before the two setOnClickListener calls below, because it fills the
        // protocol fields they use.
        ButterKnife.bind(this, view);
        setting_fw_protocol.setOnClickListener(v -> {
            openServiceProtocol(context, v);
        });

        setting_zc_protocol.setOnClickListener(v -> {
            openPrivacyProtocol(context, v);
        });
    }
    /**
     * Both openers start FWebActivity from the given context with only a url extra; they differ
     * only in that string.
     */
    private static void openServiceProtocol(@NonNull Context context, View v) {
        Intent protocol = new Intent(context,FWebActivity.class);
        protocol.putExtra("url","http://www.app-provider.example/?act=dyPrivacy");
        context.startActivity(protocol);
    }

    private static void openPrivacyProtocol(@NonNull Context context, View v) {
        Intent protocol = new Intent(context,FWebActivity.class);
        protocol.putExtra("url","http://www.app-provider.example/?act=zyPrivacy");
        context.startActivity(protocol);
    }
    /**
     * Unlike the first constructor, this one and the next skip inflation and binding, so no views
     * or clicks are set up.
     */
    public UserProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserProtocolDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @OnClick({R.id.dialog_common_bottom_left, R.id.dialog_common_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_common_bottom_left:
                ((MainActivity)context).finish();
                break;
            case R.id.dialog_common_bottom_right:
                PreferenceUtils.setUserProtocol(context,false);
                dismiss();
                break;
            default:
                break;
        }
    }
}

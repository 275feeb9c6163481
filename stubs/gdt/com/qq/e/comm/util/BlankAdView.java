// Stand-in for the ad SDK (GDT, com.qq.e): the blank ad every request is filled with, a plain
// light grey-blue box with the word 广告 in its middle.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class BlankAdView extends TextView {

    public BlankAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xCF, 0xD8, 0xE3));
        setTextColor(Color.rgb(0x4A, 0x5A, 0x70));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);
        setMinHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics())));
        setText("广告");
    }
}

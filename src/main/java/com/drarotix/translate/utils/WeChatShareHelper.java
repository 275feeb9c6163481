/*
 * Builds a web-page share and hands it to the given IWXAPI. The URL goes into a WXWebpageObject, a
 * WXMediaMessage wraps it with the title, the description and an optional thumbnail, and a
 * SendMessageToWX.Req carries the message to the chosen scene. The context parameter is not read.
 */
package com.drarotix.translate.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sends a web-page message through the WeChat SDK: scene 1 to a chat, 2 to the moments.
 */
public class WeChatShareHelper {

    public static final int SCENE_SESSION = 1;
    public static final int SCENE_TIMELINE = 2;

    public void shareWebpage(Context context, int scene, IWXAPI api, String url, String title,
                             Bitmap thumbnail, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // A null thumbnail is skipped, so the message goes out without a preview image.
        if (thumbnail != null) {
            message.setThumbImage(thumbnail);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current time in milliseconds, so
        // requests made in different milliseconds get different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only SCENE_TIMELINE maps to the timeline scene; SCENE_SESSION and any other value fall
        // back to a chat session.
        req.scene = scene == SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

}

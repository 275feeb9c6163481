/*
 * Shows a web page, whose address comes from the intent's url extra, in a WebView inside the
 * shared frame. setupWebView configures storage, scripting and layout, attaches a link client and
 * a chrome client, then loads the page. The link client keeps http and https links in the same
 * view and passes other schemes to external apps. The chrome client copies page titles into the
 * toolbar and shows script alerts as native dialogs. Back steps through the page history before
 * closing the screen.
 */
package com.drarotix.translate.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;

/**
 * FWeb页面
 */

@SuppressLint("SetJavaScriptEnabled")
public class FWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Null when the intent has no url extra; it is passed to loadUrl as it stands.
     */
    private String url;
    private FWebActivity activity;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);
        // Read before setupWebView, which loads it.
        url = getIntent().getStringExtra("url");
        Log.e("url-A-",""+url);
        ButterKnife.bind(this);
        activity = this;
        // setupWebView reads activity, so activity must be assigned first.
        setupWebView();
        // This flag is static, so it applies to every WebView in the process, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only a debuggable build lets a debugger inspect the page.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets pages in this view set and read cookies of other domains; from Lollipop on this
            // is off by default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }


        applyLightStyle();

    }

    private WebViewClient webViewClient = new WebViewClient() {
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时中止加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("should--", url);
            // Any URL containing invite is swallowed: returning true without loading leaves the
            // current page as it is.
            if (!TextUtils.isEmpty(url) && url.contains("invite")) {
                return true;
            }

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // A null scheme also takes this branch, since it equals neither string.
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                // 非 http(s) 协议交给外部应用处理
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Fallback when no app takes the plain view intent. The link is parsed as
                        // an intent URI and limited to browsable targets. Component and selector
                        // are cleared, so the system resolves it by action and data alone.
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            } else {
                // http and https links are loaded into this same view by hand.
                view.loadUrl(url);
            }

            // 该方法表示:
            // 返回true 拦截url
            // 返回false 不拦截url
            // Both branches have handled the link, so the WebView must not load it again.
            return true;
        }


        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl;
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP){
                requestUrl = request.getUrl().toString();
            }else{
                requestUrl  = request.toString();
            }


            Log.e("url-B-",""+requestUrl);
            try {
                if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }

            view.loadUrl(requestUrl);
            return true;
        }

    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each title the page reports replaces the toolbar title.
            setToolbarTitle(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
            // Every key is consumed and cancelable is off, so back cannot close the dialog; only
            // its button can.
            builder.setOnKeyListener((DialogInterface di,int keyCode,KeyEvent event) -> consumeKey(di,keyCode,event));
            builder.setCancelable(false);
            builder.create();
            builder.show();
            // The result is confirmed right after showing, so the script continues without waiting
            // for the user to press the button.
            result.confirm();
            return true;
        }

        // 屏蔽弹框的所有按键事件
        private boolean consumeKey(DialogInterface di, int keyCode, KeyEvent event) {
            return true;
        }
    };

    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        final WebSettings settings =  webView.getSettings();
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 bytes is 8 MiB for the application cache, kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode starts the page zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        //放大缩小相关
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().supportMultipleWindows();
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // Loads only after both clients are attached, so the first page already gets the link and
        // title handling.
        webView.loadUrl(url);


        // Downloads go to onDownloadStart, whose body is empty, so a download link leaves the page
        // as it is.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }



    // 下载请求不做处理
    private static void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the web history one page at a time. At the first page the screen
        // finishes, and the key still reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                //保证返回一层
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}

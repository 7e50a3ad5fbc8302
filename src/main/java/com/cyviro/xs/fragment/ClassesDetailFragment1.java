/*
 * Renders an HTML fragment in a WebView, with a style prefix that stretches images, and any
 * embedded frames, to the view width. initWebViewData applies shared settings through setSettings,
 * then looks for the text iframe or embed. Only when one is found does it install
 * MyWebChromeClient and MyWebViewClient and give frames a fixed height. The styled markup is then
 * loaded with about:blank as its base. The WebView is found in onCreateView, so initWebViewData
 * must run after it, and it needs non-null data.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;

public class ClassesDetailFragment1 extends Fragment {
    private WebView webview;
    private View mCustomView = null;

    private MyWebChromeClient webChromeClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classes_detail_fragment1, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        webview = (WebView) view.findViewById(R.id.softWebview);
    }

    public void initWebViewData(String data) {
        WebSettings webSettings = webview.getSettings();
        setSettings(webSettings);

        String webViewContent = "";
        //视频字段处理
        if (data.indexOf("iframe") != -1 || data.indexOf("embed") != -1) {
            webChromeClient = new MyWebChromeClient();
            webview.setWebChromeClient(webChromeClient);
            webview.setWebViewClient(new MyWebViewClient());
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            //视频的宽高问题
            float wight = CommonUtil.ScreenHelper.screenWidth();
            // The frame height is two thirds of the screen width, a 3:2 box; a 1080 px wide screen
            // gives 720 px, which px2dip converts before it goes into the CSS height.
            webViewContent = "<style>img{width:100%;} iframe,embed{width:100%;height:" + (float) DensityUtil.px2dip(getActivity(), wight / 1.5f) + "px;}</style>";
        } else {
            // Without embedded media, SINGLE_COLUMN layout reflows the content to the view width,
            // and the default clients stay in place.
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webViewContent = "<style>img{width:100%;}</style>";
        }

        webViewContent += data;
        // The style block is put in front of the content, so its rules apply to every img, iframe
        // and embed in it.
        webview.loadDataWithBaseURL("about:blank", webViewContent, "text/html", "utf-8", null);
    }

    private void setSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setLoadsImagesAutomatically(true);
        // 启用Android 本地DOM Storage
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // A cached copy is used whenever one exists, even if expired; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 1024 × 1024 × 10 = 10,485,760 bytes, i.e. 10 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10l);// 这个地方单位是Byte
        webSettings.setAllowFileAccess(false);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        //修改UserAgent
        String newUA = webview.getSettings().getUserAgentString() + " Rong/2.0";
        // The platform user agent is kept whole and only a token is appended, so servers still see
        // the normal browser identity.
        webview.getSettings().setUserAgentString(newUA);

        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(false);
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 加载失败的时候会回调该方法
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面加载完成会回调该方法
        }

    }

    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {
        private int mOriginalOrientation = 1;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Passes the stored orientation on to the three-argument overload before the base
            // class handles the view.
            onShowCustomView(view, mOriginalOrientation, callback);
            super.onShowCustomView(view, callback);

        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        }

        /**
         * Logs only server-died and unknown errors. Returning false marks the error as unhandled,
         * which makes a MediaPlayer go on to call its completion listener.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
                default:
                    break;
            }
            return false;
        }

    }

}

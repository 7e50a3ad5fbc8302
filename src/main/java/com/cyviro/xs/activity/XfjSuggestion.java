/*
 * Shows a feedback web page in a WebView and passes the stored agent's identity to it. It reads
 * the agent's phone as openid, the agent's name as nickname, and builds an avatar URL with a width
 * parameter, then loads the fixed page. The WebViewClient hands one link scheme to an external
 * activity and loads all other links in the view; links whose scheme and host match the fixed page
 * are also posted with the identity as form fields.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

/**
 * 意见与反馈页面
 */
public class XfjSuggestion extends BaseQueryActivity {

    private WebView webView;
    TextView TopbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xfj_suggestion);
        webView = (WebView)findViewById(R.id.swebview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        final String openid = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
        final String nickname = GlobalApplication.sharePreferenceUtil.getAgent().agentName;
        // Truncating cast: a width of 100 and a factor of 1.5 give 150, sent as w_150.
        int headImgRatio = (int)(Define.headViewWidth* GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        final String headimgurl = Define.URL_NEW_HOUSE_IMG+GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar+"?x-oss-process=image/resize,w_"+headImgRatio;
        final String suggestionUrl = "https://support.qq.com/product/321677";
        final Uri suggestionUri = Uri.parse(suggestionUrl);
        WebViewClient webViewClient = new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning false lets the WebView handle the null URL itself.
                if(url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If starting the external activity throws, returning false leaves the link to
                    // the WebView.
                    return false;
                }
                view.loadUrl(url);
                Uri targetUri = Uri.parse(url);
                // Scheme and host are compared case-insensitively; the path is not compared, so
                // any page on the same host gets the identity.
                if (suggestionUri.getScheme().equalsIgnoreCase(targetUri.getScheme())
                        && suggestionUri.getHost().equalsIgnoreCase(targetUri.getHost())) {
                    // Each value is URL-encoded, so an ampersand or equals sign in the name cannot
                    // break the form fields.
                    String parm_str = "nickname=" + Uri.encode(nickname) + "&avatar=" + Uri.encode(headimgurl) + "&openid=" + Uri.encode(openid);
                    webView.postUrl(url, parm_str.getBytes());
                }
                // Returning true tells the WebView this client has already handled the navigation.
                return true;
            }

        };
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(suggestionUrl);

    }
}

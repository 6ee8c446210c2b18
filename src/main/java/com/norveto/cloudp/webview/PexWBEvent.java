/*
 * Base for whiteboard events raised from page script. The JS-callable runOnUI looks up the
 * manager's current view and posts onEvent to it with the page's string. If no view is registered,
 * or the view is neither kind of WebView, the value is dropped.
 */
package com.norveto.cloudp.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public abstract class PexWBEvent {

    @JavascriptInterface
    public void runOnUI(String value) {
        if (WebViewManager.getInstance().getWebView() != null) {
            IWebView webView = WebViewManager.getInstance().getWebView();
            if (webView instanceof WebView) {
                runOnUI((WebView) webView, value);
            } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                runOnUI((com.tencent.smtt.sdk.WebView) webView, value);
            }
        }
    }

    private void runOnUI(WebView webView, String returnValue) {
        // JavaScript interface calls arrive on a background thread, so posting moves onEvent onto
        // the thread that owns the view.
        webView.post(new Runnable() {
            @Override
            public void run() {
                onEvent(returnValue);
            }
        });
    }

    private void runOnUI(com.tencent.smtt.sdk.WebView webView, String returnValue) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                onEvent(returnValue);
            }
        });
    }

    public abstract void onEvent(String returnValue);
}

/*
 * Delivers a value to the subclass's callback on the WebView's UI thread, then calls
 * WebViewManager.callbackFinished in the same posted task, so the manager hears only after the
 * callback has run. The two overloads differ only in the WebView class they post to.
 */
package com.norveto.cloudp.webview;

import android.webkit.WebView;

/**
 * 系统webview回调类
 */
public abstract class PexCallback {

    void runOnUI(final WebView webView, final String returnValue){
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback(returnValue);
                WebViewManager.getInstance().callbackFinished();
            }
        });
    }

    void runOnUI(final com.tencent.smtt.sdk.WebView webView, final String returnValue){
        webView.post(new Runnable() {
            @Override
            public void run() {
                callback(returnValue);
                WebViewManager.getInstance().callbackFinished();
            }
        });
    }

    /**
     * 回调
     * @param returnValue
     */
    public abstract void callback(String returnValue);
}

/*
 * Receives page events through a @JavascriptInterface method, which runs on the bridge thread. It
 * reposts each event onto the UI thread of the view WebViewManager currently holds, where the
 * subclass's onEvent handles it. If there is no view, or the view is of neither WebView class, the
 * event is dropped.
 */
package com.norveto.cloudp.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 系统webview jsb回调类
 */
public abstract class PexEvent {
    /**
    * 事件回调
    * @param args
    */
   public abstract void onEvent(String[] args);

    @JavascriptInterface
    public void runOnUI(final String[] returnValue){
        if (WebViewManager.getInstance().getWebView()!=null){
                IWebView mWebView = WebViewManager.getInstance().getWebView();
                // Both WebView classes are tested because post is reached through each concrete
                // class, not through IWebView.
                if (mWebView instanceof  WebView){
                    runOnUI((WebView)mWebView,returnValue);
                }else if (mWebView instanceof com.tencent.smtt.sdk.WebView){
                    runOnUI((com.tencent.smtt.sdk.WebView)mWebView,returnValue);
                }
        }
    }

    private void runOnUI(WebView mWebView, final String[] returnValue){
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                onEvent(returnValue);
            }
        });
    }

    private void runOnUI(com.tencent.smtt.sdk.WebView mWebView, final String[] returnValue){
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                onEvent(returnValue);
            }
        });
    }

}

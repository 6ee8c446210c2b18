package com.norveto.cloudp.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Receives load state and file chooser requests from either web view implementation.
 */
public interface OnWebStateChangeListener {
    /**
     * 加载错误回调
     * @param webView
     * @param errorCode
     * @param description
     */
    void onReceivedError(IWebView webView, int errorCode, String description, String failingUrl);

    /**
     * 加载完成
     * @param webView
     * @param url The URL of the page.
     */
    void onPageFinished(IWebView webView, String url);
    void onProgressChanged(IWebView webView, int newProgress);

    /**
     * Handles a single-file chooser request; isChromeAdress tells which chooser path made the
     * request.
     */
    void uploadFile(ValueCallback<Uri> uploadFile, boolean isChromeAdress);

    /**
     * Handles a multi-file chooser request; the callback takes an array of Uris.
     */
    void uploadFiles(ValueCallback<Uri[]> uploadFiles);
}

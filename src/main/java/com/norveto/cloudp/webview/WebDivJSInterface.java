/*
 * Bridge object exposed to page script that forwards onResize and onDivMove to the WebDivInterface
 * given at construction. The forwarding happens on the JavaScript bridge thread, not the UI
 * thread.
 */
package com.norveto.cloudp.webview;

import android.webkit.JavascriptInterface;

public class WebDivJSInterface {
    private WebDivInterface webDivInterface;

    public WebDivJSInterface(WebDivInterface webDivInterface) {
        this.webDivInterface = webDivInterface;
    }

    @JavascriptInterface
    public void onResize(boolean haveOCX) {
        webDivInterface.onShareResize(haveOCX);
    }

    @JavascriptInterface
    public void onDivMove(boolean haveOCX) {
        webDivInterface.onDivMove(haveOCX);
    }
}

/*
 * Bridge object for the page. Each @JavascriptInterface method calls the JsInterface given at
 * construction directly, on the calling bridge thread.
 */
package com.norveto.cloudp.webview;

import android.webkit.JavascriptInterface;

public class  JavaInterface {

    private JsInterface jsInterface;

    public JavaInterface(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @JavascriptInterface
    public void onFrozen(){
        jsInterface.onSelfVideoTimeUpdate();
    }

    @JavascriptInterface
    public void onLoadup() {
        jsInterface.onLoadup();
    }

    @JavascriptInterface
    public void onInitialised() {
        jsInterface.onInitialised();
    }

}

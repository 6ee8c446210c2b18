/*
 * Bridge object that forwards the page's onClose(lastValue) unchanged to QuitWhiteBoardInterface,
 * on the JavaScript bridge thread rather than the UI thread.
 */
package com.norveto.cloudp.webview;

import android.webkit.JavascriptInterface;

public class EditorJSInterface {

    private QuitWhiteBoardInterface quitWhiteBoardInterface;

    public EditorJSInterface(QuitWhiteBoardInterface jsInterface) {
        this.quitWhiteBoardInterface = jsInterface;
    }

    @JavascriptInterface
    public void onClose(String lastValue) {
        quitWhiteBoardInterface.onClose(lastValue);
    }

}

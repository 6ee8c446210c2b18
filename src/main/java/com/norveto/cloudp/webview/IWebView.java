/*
 * Common operations for a web view wrapper, letting callers such as PexEvent handle the platform
 * WebView and the SDK WebView alike.
 */
package com.norveto.cloudp.webview;

import android.app.Activity;
import android.widget.ProgressBar;

public interface IWebView {
    void initChromeWebClient(final ProgressBar progressBar);

    void initWebClient();

    void initDownloadListener(Activity context);

    /**
     * 级进层出返回
     *
     * @return
     */
    boolean back();

    void addJsInterface(Object jsInterface, String interfaceName);

    void loadMyUrl(String url);

    void destroyWebview();

    /**
     * Lets callers check whether destroyWebview has already run before using the view.
     */
    boolean isDestroy();

    void initConfigWebSetting(Activity context);

    /**
     * 设置回调
     *
     * @param stateChangeListener
     */
    void setOnWebStateChangeListener(OnWebStateChangeListener stateChangeListener);
}

/*
 * Targets of the JavaInterface bridge; onSelfVideoTimeUpdate receives the page's onFrozen call.
 */
package com.norveto.cloudp.webview;

public interface JsInterface {

    void onLoadup();

    void onInitialised();

    void onSelfVideoTimeUpdate();

}

/*
 * Marker interface with no methods; implementing it requires nothing.
 */
package com.norveto.cloudp.webview;

public interface JsControlCallBack{
}

/*
 * Empty ViewModel subclass with no state or behaviour.
 */
package com.norveto.cloudp.webview.vassonic;

import android.arch.lifecycle.ViewModel;

public class WebviewViewModel extends ViewModel {
}

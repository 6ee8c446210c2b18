package com.norveto.cloudp.webview.vassonic;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.norveto.cloudp.contacts.ContactsFragment;

/**
 * The page's "js_bridge": hands its calls, which come on a WebView thread, to the fragment on the
 * main thread.
 */
public class SonicJavaScriptInterface {
    private final WebContentFragment fragment;
    /**
     * Bound to the main looper, so every posted call runs on the UI thread, in the order the page
     * made the calls.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SonicJavaScriptInterface(WebContentFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void setToolbarRightButton(final String json) {
        // Methods marked JavascriptInterface run on a WebView thread, not the UI thread, so the
        // fragment's view work is posted rather than done here.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.setToolbarRightButton(json);
            }
        });
    }

    @JavascriptInterface
    public void weChatShare(final String json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.weChatShare(json);
            }
        });
    }

    /**
     * The page's contact picker: the address book in selection mode, above this page; the choice
     * comes back to the page through H5JsBridge.setContactInvite.
     */
    @JavascriptInterface
    public void chooseContacts() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.start(ContactsFragment.newInstance(true));
            }
        });
    }
}

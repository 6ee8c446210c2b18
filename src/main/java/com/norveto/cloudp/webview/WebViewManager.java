/*
 * Lazily created shared instance that holds the one current IWebView and drives the conference
 * page through it. Java calls become script strings run by exacuteJavascript, and results come
 * back through PexCallback; page-to-Java events arrive through registered JS interfaces. Two
 * startup queues hold callbacks: readyCallbacks run when the page calls the fetchCallback
 * interface or when setCallBack is called, and readyWBCallbacks run through runWBCallbacks.
 * callbackFinished and callbackWBFinished count completions and fire the matching finished
 * callback once. initWebView must run first.
 */
package com.norveto.cloudp.webview;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class WebViewManager {
    public final String TAG = this.getClass().getSimpleName();
    private static WebViewManager instance;
    private IWebView mWebView;
    /**
     * Replayed in insertion order by runCallbacks; setEvent and setStreamEvent append here too.
     */
    private List<PexCallback> readyCallbacks;
    private List<PexCallback> readyWBCallbacks;
    /**
     * Each flag latches true once its counter reaches the size of its queue; after that, the
     * matching finished method does nothing.
     */
    private boolean ready = false;
    private boolean readyWB = false;
    private Integer numFinishedCallbacks = 0;
    private Integer numFinishedWBCallbacks = 0;
    private PexCallback finishedCallback;
    private PexCallback finishedWBCallback;
    private String fetchHost;
    private String version;
    /**
     * Format with two slots: first the app version, then the WebView's default user agent.
     */
    private String appInfo = "Android/com.pengclass.cloudp/V%s;%s";

    public IWebView getWebView() {
        return mWebView;
    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists.
     */
    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * The version is stored before initConfigWebSetting because setupWebView writes it into the
     * user agent. Both queues are created here, so add or set calls made earlier hit null lists,
     * and calling this again replaces both queues with empty ones.
     */
    public void initWebView(IWebView webView, ProgressBar progressBar, Activity activity, String version) {
        this.mWebView = webView;
        this.version = version;
        mWebView.initWebClient();
        mWebView.initConfigWebSetting(activity);
        mWebView.initChromeWebClient(progressBar);
        mWebView.initDownloadListener(activity);
        readyCallbacks = new ArrayList<>();
        readyWBCallbacks = new ArrayList<>();
    }

    public void addPageLoadedCallback(PexCallback pageLoadedCallback) {
        this.readyCallbacks.add(pageLoadedCallback);
    }

    public void setFinishedCallback(PexCallback finishedCallback) {
        this.finishedCallback = finishedCallback;
    }

    public <T> void setInstanceVariable(String key, T value) {
        setInstanceVariable(key, null, value);
    }

    /**
     * A String value is escaped and single-quoted, and anything else goes in through toString. For
     * example, ('k', "it's") gives setInstanceVariable('k', 'it\'s'); and a null value gives
     * setInstanceVariable('k', null); because null is not a String.
     */
    public <T> void setInstanceVariable(String key, PexCallback callback, T value) {
        String javascript;
        if (value instanceof String) {
            javascript = "setInstanceVariable('" + key + "', '" + escapeJs((String) value) + "');";
        } else {
            javascript = "setInstanceVariable('" + key + "', " + value + ");";
        }
        exacuteJavascript(javascript, callback);
    }

    public void getField(String key, PexCallback callback) {
        // The wrapper returns the getField result so that it reaches the callback, which receives
        // it JSON-encoded.
        exacuteJavascript("(function() { return getField('" + key + "'); })();", callback);
    }

    public <T> void evaluateFunction(String functionName, T... args) {
        evaluateFunction(functionName, null, args);
    }

    /**
     * Strings are single-quoted, with any apostrophe escaped by a backslash; other values use
     * toString, and null lands unquoted. For example, ('dial', "it's", 5) gives
     * evaluateFunction('dial', 'it\'s', 5).
     */
    public <T> void evaluateFunction(String functionName, PexCallback callback, T... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("evaluateFunction('" + functionName + "'");
        for (T arg : args) {
            if (arg instanceof String) {
                String str = (String) arg;
                if (!TextUtils.isEmpty(str) && str.contains("'")) {
                    sb.append(", '" + str.replace("'", "\\'") + "'");
                } else {
                    sb.append(", '" + arg + "'");
                }
            } else {
                sb.append(", " + arg);
            }
        }
        sb.append(")");
        Log.d(getClass().getName(), "sb:" + sb);
        exacuteJavascript("(function() { return " + sb.toString() + " })();", callback);
    }

    public void setEvent(final String event, PexEvent pexEvent) {
        setEvent(event, pexEvent, null);
    }

    /**
     * If pexEvent is given, it is registered under the event's name, and a queued entry later
     * calls the page's setEvent(event). Entries added after runCallbacks has run wait until it
     * runs again, for instance through setCallBack.
     */
    private void setEvent(final String event, PexEvent pexEvent, final PexCallback callback) {
        if (pexEvent != null) {
            addJavascript(event, pexEvent);
        }
        this.readyCallbacks.add(new PexCallback() {
            @Override
            public void callback(String returnValue) {
                exacuteJavascript("setEvent('" + event + "');", callback);
            }
        });
    }

    public <T> void evaluateStreamFunction(String functionName, T... args) {
        evaluateStreamFunction(functionName, null, args);
    }

    /**
     * Uses the same argument encoding as evaluateFunction, sent to the page's
     * evaluateStreamFunction.
     */
    public <T> void evaluateStreamFunction(String functionName, PexCallback callback, T... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("evaluateStreamFunction('" + functionName + "'");
        for (T arg : args) {
            if (arg instanceof String) {
                String str = (String) arg;
                if (!TextUtils.isEmpty(str) && str.contains("'")) {
                    sb.append(", '" + str.replace("'", "\\'") + "'");
                } else {
                    sb.append(", '" + arg + "'");
                }
            } else {
                sb.append(", " + arg);
            }
        }
        sb.append(")");
        Log.d(getClass().getName(), "sb:" + sb);
        exacuteJavascript("(function() { return " + sb.toString() + " })();", callback);
    }

    public void setStreamEvent(final String event, PexEvent pexEvent) {
        setStreamEvent(event, pexEvent, null);
    }

    /**
     * Works like setEvent but calls setStreamEvent. It shares readyCallbacks, so it counts toward
     * the same ready latch.
     */
    private void setStreamEvent(final String event, PexEvent pexEvent, final PexCallback callback) {
        if (pexEvent != null) {
            addJavascript(event, pexEvent);
        }
        this.readyCallbacks.add(new PexCallback() {
            @Override
            public void callback(String returnValue) {
                exacuteJavascript("setStreamEvent('" + event + "');", callback);
            }
        });
    }

    public void useJavascript(String code) {
        // The code becomes the return expression of an immediately invoked function, so it should
        // be a single expression. Anything after a first semicolon follows the return and never
        // runs, and the result is discarded.
        String javascript = String.format("(function() { return %s })();", code);
        exacuteJavascript(javascript, null);
    }

    /**
     * With three queued entries, the third call makes the count 3, which is at least 3, so ready
     * is set and finishedCallback is handed to the view. Later calls are ignored. With an empty
     * queue, one call is enough because 1 is at least 0.
     */
    public void callbackFinished() {
        if (!this.ready) {
            numFinishedCallbacks++;
            if (numFinishedCallbacks >= readyCallbacks.size()) {
                ready = true;
                if (finishedCallback != null) {
                    // If mWebView is neither WebView type, ready still latches but
                    // finishedCallback is never called.
                    if (mWebView instanceof WebView) {
                        finishedCallback.runOnUI((WebView) mWebView, null);
                    } else if (mWebView instanceof com.tencent.smtt.sdk.WebView) {
                        finishedCallback.runOnUI((com.tencent.smtt.sdk.WebView) mWebView, null);
                    }
                }
            }
        }
    }

    /**
     * Same latch for the whiteboard queue, with its own counter and finishedWBCallback.
     */
    public void callbackWBFinished() {
        if (!this.readyWB) {
            numFinishedWBCallbacks++;
            if (numFinishedWBCallbacks >= readyWBCallbacks.size()) {
                readyWB = true;
                if (finishedWBCallback != null) {
                    if (mWebView instanceof WebView) {
                        finishedWBCallback.runOnUI((WebView) mWebView, null);
                    } else if (mWebView instanceof com.tencent.smtt.sdk.WebView) {
                        finishedWBCallback.runOnUI((com.tencent.smtt.sdk.WebView) mWebView, null);
                    }
                }
            }
        }
    }

    public void fetchPexRTCSource() {
        fetchPexRTCSource(null, null);
    }

    public void fetchPexRTCSource(String pexipHost) {
        fetchPexRTCSource(pexipHost, null);
    }

    public void fetchPexRTCSource(PexEvent pexEvent) {
        fetchPexRTCSource(null, pexEvent);
    }

    /**
     * When the page calls fetchCallback, cb is notified and the ready queue runs. Interfaces added
     * to a WebView appear only after a page load, so call this before load for PexView's
     * onPageFinished to start the fetch. The overloads without a host store null, and then no
     * fetch is issued.
     */
    public void fetchPexRTCSource(String pexipHost, final PexEvent cb) {
        Log.e(this.getClass().toString(), "fetchPexRTCSource");
        addJavascript("fetchCallback", new PexEvent() {
            @Override
            public void onEvent(String[] messages) {
                if (cb != null) {
                    cb.runOnUI(null);
                }
                runCallbacks();
            }
        });

        Log.e(this.getClass().toString(), "fetchHost" + fetchHost);
        this.fetchHost = pexipHost;
    }

    /*******白板******/
    public void addPageLoadedWBCallback(PexCallback pageLoadedCallback) {
        this.readyWBCallbacks.add(pageLoadedCallback);
    }

    public void setFinishedWBCallback(PexCallback finishedWBCallback) {
        this.finishedWBCallback = finishedWBCallback;
    }

    public <T> void evalECSFunction(String functionName, T... args) {
        evalECSFunction(functionName, null, args);
    }

    /**
     * Any arguments are sent as one array. ('draw', 'a', 3) gives evalECSFunction('draw',['a',3]);
     * a first string beginning with [ goes in raw, so "[1,2]" gives
     * evalECSFunction('draw',[[1,2]]); no arguments give evalECSFunction('draw').
     */
    public <T> void evalECSFunction(String functionName, PexCallback callback, T... args) {
        StringBuilder sb = new StringBuilder();
        if (args.length > 0) {
            sb.append("evalECSFunction('" + functionName + "',[");
        } else {
            sb.append("evalECSFunction('" + functionName + "'");
        }

        for (int i = 0; i < args.length; i++) {
            if (i == 0) {
                if (args[i] instanceof String) {
                    String jsonStr = args[i].toString();
                    // Only the first argument is checked for a leading bracket; later strings are
                    // always quoted and escaped.
                    if (jsonStr.startsWith("[")) {
                        sb.append(jsonStr);
                    } else {
                        sb.append("'");
                        sb.append(escapeJs(jsonStr));
                        sb.append("'");
                    }
                } else {
                    sb.append("" + args[i]);
                }
            } else {
                if (args[i] instanceof String) {
                    sb.append(", '" + escapeJs((String) args[i]) + "'");
                } else {
                    sb.append("," + args[i]);
                }
            }
        }
        if (args.length > 0) {
            sb.append("])");
        } else {
            sb.append(")");
        }
        Log.d(getClass().getName(), "sb:" + sb);
        exacuteJavascript("(function() { return " + sb.toString() + " })();", callback);
    }

    public void setWBEvent(final String event, PexWBEvent pexEvent) {
        setWBEvent(event, pexEvent, null);
    }

    /**
     * Whiteboard counterpart of setEvent: the entry goes to readyWBCallbacks and calls the page's
     * setCallback(event) when runWBCallbacks runs.
     */
    private void setWBEvent(final String event, PexWBEvent pexEvent, final PexCallback callback) {
        if (pexEvent != null) {
            addJavascript(event, pexEvent);
        }
        this.readyWBCallbacks.add(new PexCallback() {
            @Override
            public void callback(String returnValue) {
                exacuteJavascript("setCallback('" + event + "');", callback);
            }
        });
    }

    public void setupWebView(WebView webView) {
        android.webkit.WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(0); // 设置背景色
        settings.setJavaScriptEnabled(true); // 设置JavaScript可用
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }

        webView.requestFocus();
        // With version 2.1, the prefix ends in /V2.1; and the default agent follows it. Before
        // initWebView sets a version, the prefix reads Vnull.
        String ua = settings.getUserAgentString();
        ua = String.format(appInfo, version, ua);
        settings.setUserAgentString(ua);
        Log.d(getClass().getName(), "ua:" + ua + ", version:" + version);
    }

    /**
     * Variant for the smtt WebView with the same settings except Safe Browsing, and its user agent
     * also ends in ;x5=true.
     */
    public void setupWebView(com.tencent.smtt.sdk.WebView webView) {
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(0); // 设置背景色
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.requestFocus();
        String ua = settings.getUserAgentString();
        ua = String.format(appInfo, version, ua) + ";x5=true";
        settings.setUserAgentString(ua);
        Log.d(getClass().getName(), "ua:" + ua + " version" + version);
    }

    /**
     * Each queued entry is handed to the view with a null value. An empty queue goes straight to
     * callbackFinished so that ready can still latch.
     */
    private void runCallbacks() {
        Log.e(this.getClass().toString(), "runCallbacks");
        if (mWebView instanceof WebView) {
            for (PexCallback callback : readyCallbacks) {
                callback.runOnUI((WebView) mWebView, null);
            }
        } else if (mWebView instanceof com.tencent.smtt.sdk.WebView) {
            for (PexCallback callback : readyCallbacks) {
                callback.runOnUI((com.tencent.smtt.sdk.WebView) mWebView, null);
            }
        }

        if (readyCallbacks.size() == 0) {
            callbackFinished();
        }
    }

    /**
     * Whiteboard counterpart of runCallbacks; an empty queue finishes at once through
     * callbackWBFinished.
     */
    public void runWBCallbacks() {
        Log.e(this.getClass().toString(), "runWBCallbacks");
        if (mWebView instanceof WebView) {
            for (PexCallback callback : readyWBCallbacks) {
                callback.runOnUI((WebView) mWebView, null);
            }
        } else if (mWebView instanceof com.tencent.smtt.sdk.WebView) {
            for (PexCallback callback : readyWBCallbacks) {
                callback.runOnUI((com.tencent.smtt.sdk.WebView) mWebView, null);
            }
        }

        if (readyWBCallbacks.size() == 0) {
            callbackWBFinished();
        }
    }

    public void setCallBack() {
        runCallbacks();
    }

    /**
     * A null value gives name(), a String gives name('x') with escaping, and other values use
     * toString, so ('mute', true) gives mute(true).
     */
    public <T> void conferenceControl(String callName, T value) {
        if (value != null) {
            String javascript;
            if (value instanceof String) {
                javascript = String.format("%s(%s)", callName, "'" + escapeJs((String) value) + "'");
            } else {
                javascript = String.format("%s(%s)", callName, value);
            }
            exacuteJavascript(javascript, null);
        } else {
            String javascript = String.format("%s()", callName);
            exacuteJavascript(javascript, null);
        }
    }

    /**
     * The concrete view type picks the evaluate call. If mWebView is neither kind, the script
     * never runs and the callback is never called. The result arrives JSON-encoded, for example
     * null for undefined.
     */
    public void exacuteJavascript(String js, final PexCallback callback) {
        if (mWebView instanceof WebView) {
            ((WebView) mWebView).evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String obj) {
                    if (callback != null) {
                        callback.runOnUI((WebView) mWebView, obj);
                    }
                }
            });
        } else if (mWebView instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) mWebView).evaluateJavascript(js, new com.tencent.smtt.sdk.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String obj) {
                    if (callback != null) {
                        callback.runOnUI((com.tencent.smtt.sdk.WebView) mWebView, obj);
                    }
                }
            });
        }
    }

    /**
     * This public overload takes the object first, while the private ones below take the name
     * first.
     */
    public void addJavascript(Object jsInterface, String interfaceName) {
        mWebView.addJsInterface(jsInterface, interfaceName);
    }

    private void addJavascript(String interfaceName, PexEvent pexEvent) {
        mWebView.addJsInterface(pexEvent, interfaceName);
    }

    private void addJavascript(String interfaceName, PexWBEvent pexWBEvent) {
        mWebView.addJsInterface(pexWBEvent, interfaceName);
    }

    /**
     * Backslashes are doubled first, so the backslashes added afterward are not doubled again:
     * a'b\c becomes a\'b\\c. U+2028 and U+2029 are escaped because they end a line inside a
     * JavaScript string literal.
     */
    private static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    public String getFetchHost() {
        return fetchHost;
    }

    /**
     * Run fetchPexRTCSource and any event registrations before this, so that their interfaces are
     * visible to the loaded page.
     */
    public void load(){
        mWebView.loadMyUrl("https://www.videomeet.example/js/pexip/index2.html");
    }

    public void load(String url) {
        mWebView.loadMyUrl(url);
    }
}

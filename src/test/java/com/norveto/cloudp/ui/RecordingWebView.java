package com.norveto.cloudp.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: Robolectric's WebView keeps only the last script the app ran in the page; this one
 * keeps them all, each with the callback through which the page answers.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    /**
     * scripts and answers grow together, so index i of each belongs to the same call.
     */
    final List<String> scripts = new ArrayList<>();
    final List<ValueCallback<String>> answers = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // super keeps the shadow's own last-script tracking, so getLastEvaluatedJavascript still
        // works alongside these lists.
        super.evaluateJavascript(script, callback);
        scripts.add(script);
        answers.add(callback);
    }
}

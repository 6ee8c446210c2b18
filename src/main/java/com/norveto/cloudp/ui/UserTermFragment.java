/*
 * Shows the user terms as a bundled HTML page in a WebView under a toolbar whose back action pops
 * the fragment. onCreateView inflates the layout, finds the WebView, sets up the toolbar through
 * init and styles the WebView background. onResume then picks the Chinese or English asset from
 * the device language and loads it, so the page is reloaded each time the fragment comes back to
 * the foreground.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;

public class UserTermFragment extends BaseFragment {

    protected View root;
    /**
     * Layout that onCreateView inflates; because it is a protected field, a subclass can assign
     * another layout before the view is created.
     */
    protected int xml = R.layout.fragment_user_term;
    protected WebView webView;

    public UserTermFragment() {
        // Required empty public constructor
    }

    public static UserTermFragment newInstance() {
        UserTermFragment fragment = new UserTermFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(xml, null);
        webView = root.findViewById(R.id.wv_term_content);

        init(root);

        webView.setBackgroundResource(R.drawable.webview_round_corner);
        webView.setBackgroundColor(0);

        return root;
    }

    @Override
    protected void init(View view) {
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.user_term, 0, 0, new BaseFragment.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the language part of the locale is checked. A code ending in "zh" selects the
        // Chinese file and every other language falls back to the English one.
        String language = this.getResources().getConfiguration().locale.getLanguage();
        if (language.endsWith("zh")) {
            webView.loadUrl("file:///android_asset/eula/agreenments_zh.html");
        } else {
            webView.loadUrl("file:///android_asset/eula/agreenments_en.html");
        }
    }
}

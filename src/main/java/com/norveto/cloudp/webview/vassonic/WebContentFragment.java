/*
 * Hosts a web page in a WebView and connects it to native screens. initView sets a token cookie,
 * configures the WebView, registers a "js_bridge" object and loads the url. Native code calls the
 * page by running H5JsBridge functions. Contact-selection events from the activity-scoped event
 * bus send the selected contacts to the page as a JSON array. setToolbarRightButton parses a JSON
 * action and queues a ToolbarIdleHandler on the main message queue, which sets the toolbar's right
 * button once the fragment is resumed. Back presses ask the page first, then go back in history or
 * pop the fragment. onCreate must run before onCreateView, because it captures the queue and
 * registers with the bus.
 */
package com.norveto.cloudp.webview.vassonic;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveto.cloudp.Bean.ContactBean;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.Bean.WebMenuItemBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.contacts.manager.ContactsManager;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.databinding.FragmentWebviewBinding;
import com.norveto.cloudp.event.AttendeeUpdateEvent;
import com.norveto.cloudp.event.ContactSelectEvent;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.ShareUtil;
import com.norveto.cloudp.util.SharedData;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WebContentFragment extends BaseFragment {

    private static final String TAG = "WebContentFragment";

    /**
     * Every view access goes through this binding. It is null until onCreateView, so the event
     * handlers and idle handlers assume the view already exists.
     */
    private FragmentWebviewBinding binding;
    private SonicJavaScriptInterface javaScriptInterface;
    /**
     * Main-thread message queue captured in onCreate. setToolbarRightButton adds idle handlers to
     * it so toolbar changes wait until the thread is idle.
     */
    private MessageQueue mQueue;
    /**
     * Set both directly and through the arguments Bundle, so a recreated fragment gets it back
     * from the arguments in onCreate.
     */
    private String url;
    private String title;
    /**
     * Filled only when the toolbar action is "more". showPopMenu reads it to build and resolve the
     * menu entries.
     */
    private List<WebMenuItemBean> itemBeanList;
    private String shareTitle;
    private String shareDesp;
    private String shareUrl;
    private String shareUser;

    /**
     * Full-screen view handed over by onShowCustomView, kept so that onHideCustomView can remove
     * it. While it is null, hide requests are ignored.
     */
    private View customView;
    /**
     * Stores the url in the field and under the "url" argument key, which onCreate reads back.
     */
    public static WebContentFragment newInstance(String url) {
        WebContentFragment fragment = new WebContentFragment();
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field is the default value, so a missing key keeps whatever newInstance
            // set.
            url = getArguments().getString("url", url);
        }
        // onCreate runs on the main thread, so myQueue returns the main looper's queue.
        mQueue = Looper.myQueue();
        // Registration is scoped to the host activity's bus and is undone in onDestroy.
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, which dereferences it throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy. The cookie removal that follows is asynchronous, and
        // its boolean result is ignored.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        super.onDestroy();
    }

    @Subscribe
    public void onContactSelect(ContactSelectEvent event) {
        Log.d(TAG, "onContactSelect");
        // Only finishing events act. popTo with false removes the fragments stacked above this one
        // and keeps this fragment.
        if (event.isFinish()) {
            popTo(WebContentFragment.class, false);
            List<ContactBean> rlt = new ArrayList<>();
            // Only the map's values are sent, in the map's iteration order. A null or empty map
            // gives an empty list, which Gson writes as [].
            Map<String, ContactBean> map = ContactsManager.getInstance().getUniqueContactSelectList();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, ContactBean> e : map.entrySet()) {
                    rlt.add(e.getValue());
                }
            }
            // The JSON text is spliced into the script as a literal argument. With no selection
            // the call becomes H5JsBridge.setContactInvite([]).
            final String json = new Gson().toJson(rlt);
            post(new Runnable() {
                @Override
                public void run() {
                    binding.webview.loadUrl("javascript:H5JsBridge.setContactInvite(" + json + ")");
                }
            });
        }
    }

    /**
     * Builds the same contact array as onContactSelect, whatever the event holds, but loads it at
     * once without popping anything or posting.
     */
    @Subscribe
    public void onAttendeeUpdate(AttendeeUpdateEvent event) {
        List<ContactBean> rlt = new ArrayList<>();
        Map<String, ContactBean> map = ContactsManager.getInstance().getUniqueContactSelectList();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, ContactBean> e : map.entrySet()) {
                rlt.add(e.getValue());
            }
        }
        final String json = new Gson().toJson(rlt);
        binding.webview.loadUrl("javascript:H5JsBridge.setContactInvite(" + json + ")");
    }

    private void initView() {

        // Attaches the stored token to the page url before the first load. If setting it throws,
        // the error is logged and the page still loads.
        CookieManager cookieManager = CookieManager.getInstance();
        try {
            cookieManager.setCookie(url, "token=" + SharedData.readString(_mActivity, "token"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page-loading callbacks only log, except on error. Returning the super result keeps
        // the default handling of every navigation.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "url:" + request.getUrl().getPath());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "finish url:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error layout. Tapping it reloads the page and hides it again.
                binding.llError.setVisibility(View.VISIBLE);
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Empty titles are skipped, so the toolbar keeps its previous text, which starts
                // as the conference title string.
                if (!TextUtils.isEmpty(s)) {
                    title = s;
                    binding.toolbar.tvTitle.setText(s);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar. Any other value, for example 40, shows the bar and
                // sets it to 40.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Moves the full-screen content into the fullVideo container above the page, then
                // forces landscape and the window's fullscreen flag.
                customView = view;
                binding.fullVideo.setVisibility(View.VISIBLE);
                binding.fullVideo.addView(customView);
                binding.fullVideo.bringToFront();
                _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                // Guards against a hide request before any custom view was shown.
                if (customView == null) {
                    return;
                }
                binding.fullVideo.removeView(customView);
                binding.fullVideo.setVisibility(View.GONE);
                // Undoes onShowCustomView: portrait orientation and no fullscreen flag.
                _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        binding.webview.removeJavascriptInterface("searchBoxJavaBridge_");

        // The interface gets a reference to this fragment.
        javaScriptInterface = new SonicJavaScriptInterface(this);

        // Page scripts reach this object under the global name js_bridge.
        binding.webview.addJavascriptInterface(javaScriptInterface, "js_bridge");

        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of its cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setSafeBrowsingEnabled exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        binding.toolbar.setModel(new ToolbarModel(true,
                getString(R.string.title_conference),
                null, 0, false, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                // The toolbar back arrow asks the page how to handle back. The callback gets the
                // script result JSON-encoded, so a JS number 2 arrives as "2" and undefined or
                // null arrives as "null".
                binding.webview.evaluateJavascript("javascript:H5JsBridge.backPressed()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d(TAG, "js value:" + value);
                        binding.webview.copyBackForwardList();
                        // "2" or "null" goes back in WebView history when possible and otherwise
                        // pops. "0" pops at once. Any other value, such as "1", leaves everything
                        // as it is and lets the page handle back itself.
                        if (value.equals("2") || value.equals("null")) {
                            if (binding.webview.canGoBack()) {
                                binding.webview.goBack();
                            } else {
                                // Clears the shared contact selection before leaving, so it does
                                // not carry over to the next screen.
                                ContactsManager.getInstance().clearSelectData();
                                pop();
                            }
                        } else if (value.equals("0")) {
                            ContactsManager.getInstance().clearSelectData();
                            pop();
                        }
                    }
                });
            }

            @Override
            public void onRightText() {

            }

            @Override
            public void onRightImg() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());
        // Retry: reloads the page and hides the error layout, which onReceivedError shows again if
        // the load fails.
        binding.llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.webview.reload();
                v.setVisibility(View.GONE);
            }
        });
        // Loaded last, after the cookie, clients, settings and bridge are in place, so the first
        // request already uses them.
        binding.webview.loadUrl(url);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so the system back press is consumed. Any pop happens later in the
        // script callback. Unlike the toolbar arrow, "null" pops here even when history exists.
        // "2" goes back in history or pops, "0" pops, and other values do nothing.
        binding.webview.evaluateJavascript("javascript:H5JsBridge.backPressed()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d(TAG, "js value:" + value);

                if (value.equals("2")) {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    } else {
                        ContactsManager.getInstance().clearSelectData();
                        pop();
                    }
                } else if (value.equals("0") || value.equals("null")) {
                    ContactsManager.getInstance().clearSelectData();
                    pop();
                }
            }
        });
        return true;
    }


    /**
     * {
     * "action": "vote/more/share/live/chooseLiveTimeDone",
     * "menuItems": [
     * {
     * "res": "edit",
     * "title": "编辑",
     * "action": "doEdit"
     * },
     * {
     * "res": "share",
     * "title": "静默分享",
     * "action": "doRepeatShare"
     * },
     * {
     * "res": "cancel",
     * "title": "取消",
     * "action": "doDel"
     * }
     * ]
     * }
     *
     * @param json toolbar configuration sent by the page
     */
    public void setToolbarRightButton(String json) {
        // Parses the page's toolbar request. A missing "action" becomes an empty string through
        // optString, which the idle handler maps to hiding both buttons.
        try {
            JSONObject object = new JSONObject(json);
            String action = object.optString("action");
            // Only "more" carries menu items. They replace the previous list, which other actions
            // leave untouched.
            if (action.equals("more")) {
                itemBeanList = new Gson().fromJson(object.optJSONArray("menuItems").toString(), new TypeToken<List<WebMenuItemBean>>() {
                }.getType());
            }
            // The toolbar is not changed here but in an idle handler on the main queue, which
            // waits until the fragment is resumed.
            mQueue.addIdleHandler(new ToolbarIdleHandler(action));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON still queues a handler with an empty action, so both right-hand
            // buttons end up hidden.
            mQueue.addIdleHandler(new ToolbarIdleHandler(""));
        }
    }

    /**
     * Shares a link to WeChat; reads "title", "desp" and "url" from the JSON.
     *
     * @param json share content sent by the page
     */
    public void weChatShare(String json) {
        // Missing keys become empty strings through optString. The values are kept in the share
        // fields and shared as a link to WeChat. Malformed JSON is logged and nothing is shared.
        try {
            JSONObject object = new JSONObject(json);
            shareTitle = object.optString("title");
            shareDesp = object.optString("desp");
            shareUrl = object.optString("url");
            ShareUtil.getInstance().shareWithLink(_mActivity, SHARE_MEDIA.WEIXIN, shareTitle, shareDesp, shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Idle handler that sets the toolbar's right button for one action. Its return value keeps it
     * queued until the fragment is resumed.
     */
    private class ToolbarIdleHandler implements MessageQueue.IdleHandler {

        private String action;

        ToolbarIdleHandler(String action) {
            this.action = action;
        }

        @Override
        public boolean queueIdle() {
            Log.d(TAG, "queueIdle");
            // When the fragment is not resumed nothing is changed, and queueIdle returns true so
            // the handler stays and tries again at the next idle moment.
            if (isResumed()) {
                // Idle handlers on the main queue already run on the UI thread, so runOnUiThread
                // runs this block immediately.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Maps actions to codes: share 0, vote 1, live 2, chooseLiveTimeDone 3,
                        // more 4. Anything else, including "", stays -1 and falls to the default
                        // branch.
                        int code = -1;
                        switch (action) {
                            case "live":
                                code = 2;
                                break;
                            case "chooseLiveTimeDone":
                                code = 3;
                                break;
                            case "vote":
                                code = 1;
                                break;
                            case "more":
                                code = 4;
                                break;
                            case "share":
                                code = 0;
                                break;
                            default:
                                break;
                        }
                        switch (code) {
                            // Share: shows only the icon. A tap asks the page for share content
                            // and passes the raw JSON-encoded result string to the sharing dialog.
                            case 0:
                                binding.toolbar.tvRight.setVisibility(View.GONE);
                                binding.toolbar.ivRight.setVisibility(View.VISIBLE);
                                binding.toolbar.ivRight.setImageResource(R.drawable.icon_share);
                                binding.toolbar.ivRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.webview.evaluateJavascript("javascript:H5JsBridge.getShareContent()", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                ShareUtil.getInstance().showVoteDefaultSharingDialog(_mActivity, value);
                                            }
                                        });
                                    }
                                });
                                break;
                            // Vote: a text button. Resets the contact selection and seeds it with
                            // the current user before the page opens the vote page.
                            case 1:
                                binding.toolbar.tvRight.setVisibility(View.VISIBLE);
                                binding.toolbar.tvRight.setText(getString(R.string.vote_button_title));
                                binding.toolbar.ivRight.setVisibility(View.GONE);
                                ContactsManager.getInstance().clearSelectData();
                                searchMySelf();
                                binding.toolbar.tvRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.webview.loadUrl("javascript:H5JsBridge.gotoVotePage()");
                                    }
                                });
                                break;
                            // Live: same reset and seeding. The org id is read from stored user
                            // info on every tap and inserted into the script as a raw argument. If
                            // no user info is stored, the tap does nothing.
                            case 2:
                                binding.toolbar.tvRight.setVisibility(View.VISIBLE);
                                binding.toolbar.tvRight.setText(getString(R.string.live_create));
                                binding.toolbar.ivRight.setVisibility(View.GONE);
                                ContactsManager.getInstance().clearSelectData();
                                searchMySelf();
                                binding.toolbar.tvRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String str = SharedData.readString(_mActivity, "userInfo");
                                        if (!TextUtils.isEmpty(str)) {
                                            UserInfoBean bean = new Gson().fromJson(str, UserInfoBean.class);
                                            binding.webview.loadUrl("javascript:H5JsBridge.gotoLiveCreatePage("+bean.getOrgId()+")");
                                        }
                                    }
                                });
                                break;
                            // Shows a finish button that tells the page that choosing the live
                            // time is done.
                            case 3:
                                binding.toolbar.tvRight.setVisibility(View.VISIBLE);
                                binding.toolbar.tvRight.setText(getString(R.string.finish));
                                binding.toolbar.ivRight.setVisibility(View.GONE);
                                ContactsManager.getInstance().clearSelectData();
                                searchMySelf();
                                binding.toolbar.tvRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        binding.webview.loadUrl("javascript:H5JsBridge.chooseLiveTimeDone()");
                                    }
                                });
                                break;
                            // More: an icon that opens the popup menu built from itemBeanList.
                            case 4:
                                binding.toolbar.tvRight.setVisibility(View.GONE);
                                binding.toolbar.ivRight.setVisibility(View.VISIBLE);
                                binding.toolbar.ivRight.setImageResource(R.drawable.icon_more);
                                binding.toolbar.ivRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPopMenu(binding.toolbar.ivRight);
                                    }
                                });
                                break;
                            // Hides both buttons, which also covers the empty action sent after a
                            // parse failure.
                            default:
                                binding.toolbar.tvRight.setVisibility(View.GONE);
                                binding.toolbar.ivRight.setVisibility(View.GONE);
                                break;
                        }

                    }
                });
            }
            // Returns false once the toolbar was applied, so the queue drops the handler. While
            // not resumed it returns true, which keeps it queued.
            return !isResumed();
        }

    }

    /**
     * 初始化当前登录用户
     */
    private void searchMySelf() {
        //添加自己的信息
        String str = SharedData.readString(_mActivity, "userInfo");
        // No stored user info means nothing is added. Otherwise every contact row for the user's
        // usrOrgId is added to the selection under its department id.
        if (!TextUtils.isEmpty(str)) {
            UserInfoBean bean = new Gson().fromJson(str, UserInfoBean.class);
            List<Contacts> list = DatabaseUtil.getInstance().queryContactsByUsrOrgId(bean.getUsrOrgId());
            if (list != null && list.size() > 0) {
                for (Contacts e : list) {
                    ContactBean contactBean = new ContactBean(e);
                    ContactsManager.getInstance().addContactToSelectList(contactBean.getDeptId(), contactBean);
                }
            }
        }
    }

    /**
     * Suppresses the restricted-API lint warning that MenuPopupHelper triggers.
     */
    @SuppressLint("RestrictedApi")
    private void showPopMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(_mActivity, view);

        // Adds one entry per item whose res is share, edit or cancel. Any other res keeps icon at
        // 0 and is skipped, so for example res "vote" never appears.
        for (int i = 0; i < itemBeanList.size(); i++) {
            int icon = 0;
            switch (itemBeanList.get(i).getRes()) {
                case "share":
                    icon = R.mipmap.icon_menu_share;
                    break;
                case "edit":
                    icon = R.mipmap.icon_menu_edit;
                    break;
                case "cancel":
                    icon = R.mipmap.icon_menu_del;
                    break;
            }
            if (icon > 0) {
                popupMenu.getMenu().add(itemBeanList.get(i).getTitle()).setIcon(icon);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Clicks are matched back to items by title, and the first match wins. The action
                // name is put into H5JsBridge.<action>(), so "doEdit" runs H5JsBridge.doEdit().
                for (WebMenuItemBean b : itemBeanList) {
                    if (menuItem.getTitle().equals(b.getTitle())) {
                        binding.webview.loadUrl("javascript:H5JsBridge." + b.getAction() + "()");
                        break;
                    }
                }
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                Log.d(TAG, "popup menu dismiss");
            }
        });
        // PopupMenu hides icons by default; force them on through its private helper
        try {
            // If the private field cannot be read, the exception is logged and the menu still
            // shows, without icons.
            Field mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) mPopup.get(popupMenu);
            mHelper.setForceShowIcon(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.show();
    }
}

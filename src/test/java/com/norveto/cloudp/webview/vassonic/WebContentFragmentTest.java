/*
 * Drives the app's web page screen end to end under Robolectric. Each test logs in through
 * AppSession, taps a home tile, waits for a WebContentFragment with a view to be on top and keeps
 * its data binding. The page's side is played by calling the js_bridge object registered on the
 * WebView from another thread. The app's answers are read off the ShadowWebView as the last loaded
 * javascript: URL or the last evaluated script, and a script's reply is given by invoking its
 * stored callback.
 */
package com.norveto.cloudp.webview.vassonic;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.ContactsFragment;
import com.norveto.cloudp.databinding.FragmentContactsBinding;
import com.norveto.cloudp.databinding.FragmentWebviewBinding;
import com.norveto.cloudp.ui.AppSession;
import com.norveto.cloudp.ui.MainFragment;
import com.norveto.cloudp.ui.MainFragmentationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vote and live web pages: loaded with the login, and the calls between the page and the app. */
@RunWith(RobolectricTestRunner.class)
public class WebContentFragmentTest {

    /**
     * Each tile's page is a route after this hash, and the tests expect the loaded URL to carry
     * come_from=com.norveto.cloudp.
     */
    private static final String PAGES = "https://www.meeting-portal.example/wxshares/dist/index.html#/";

    private MainFragmentationActivity activity;
    private FragmentWebviewBinding page;
    private String token;

    /** Logs in as 王芳 and taps the home tab's tile with this label. */
    private void open(int label) throws Exception {
        token = AppSession.login("wangfang@harborlights.example", "abc123");
        activity = AppSession.launch();
        AppSession.clickText(AppSession.home(activity).rvActionList, activity.getString(label));
        // The fragment can be on top before it has a view, so both are waited for; the binding is
        // then read from that view's tag, which holds it only once the fragment has bound its
        // layout.
        AppSession.waitUntil("the web page", () -> activity.getTopFragment() instanceof WebContentFragment
                && ((WebContentFragment) activity.getTopFragment()).getView() != null);
        page = DataBindingUtil.getBinding(((WebContentFragment) activity.getTopFragment()).getView());
    }

    private ShadowWebView web() {
        return shadowOf(page.webview);
    }

    /** The page calls the app's js_bridge, from the WebView's own thread. */
    private void pageCalls(Consumer<SonicJavaScriptInterface> call) throws InterruptedException {
        // The cast assumes the fragment registered a SonicJavaScriptInterface under the name
        // js_bridge.
        SonicJavaScriptInterface bridge = (SonicJavaScriptInterface) web().getJavascriptInterface("js_bridge");
        // The thread is joined before the idles, so the bridge call has returned and whatever it
        // handed to the main looper is there to run.
        Thread thread = new Thread(() -> call.accept(bridge));
        thread.start();
        thread.join();
        AppSession.idle();
        AppSession.idle();
    }

    @Test
    public void theVotePageLoadsWithTheLoginAndItsButtonStartsAVote() throws Exception {
        open(R.string.vw_home_vote);
        String url = PAGES + "vote/voteList?come_from=com.norveto.cloudp";
        assertEquals(url, web().getLastLoadedUrl());
        // The cookie is the assert message, so a failure shows what the page got instead of the
        // token.
        assertTrue(CookieManager.getInstance().getCookie(url), CookieManager.getInstance().getCookie(url).contains("token=" + token));

        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"vote\"}"));
        assertEquals(View.VISIBLE, page.toolbar.tvRight.getVisibility());
        assertEquals("New vote", page.toolbar.tvRight.getText().toString());
        page.toolbar.tvRight.performClick();
        // The right button's tap reaches the page as a javascript: URL loaded into the WebView, so
        // getLastLoadedUrl shows it.
        assertEquals("javascript:H5JsBridge.gotoVotePage()", web().getLastLoadedUrl());
    }

    @Test
    public void theLivePageCreatesForTheUsersOrganisationAndConfirmsTheTime() throws Exception {
        open(R.string.vw_home_live);
        assertEquals(PAGES + "live/liveList?come_from=com.norveto.cloudp", web().getLastLoadedUrl());

        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"live\"}"));
        assertEquals("New live", page.toolbar.tvRight.getText().toString());
        page.toolbar.tvRight.performClick();
        assertEquals("javascript:H5JsBridge.gotoLiveCreatePage(201)", web().getLastLoadedUrl());

        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"chooseLiveTimeDone\"}"));
        assertEquals("Done", page.toolbar.tvRight.getText().toString());
        page.toolbar.tvRight.performClick();
        assertEquals("javascript:H5JsBridge.chooseLiveTimeDone()", web().getLastLoadedUrl());

        // anything else takes the button away
        pageCalls(bridge -> bridge.setToolbarRightButton("{}"));
        // An object without an action counts as anything else; the text button and the icon button
        // both end up GONE.
        assertEquals(View.GONE, page.toolbar.tvRight.getVisibility());
        assertEquals(View.GONE, page.toolbar.ivRight.getVisibility());
    }

    @Test
    public void whatThePageGivesToShareGoesIntoTheShareDialog() throws Exception {
        open(R.string.vw_home_vote);
        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"share\"}"));
        assertEquals(View.VISIBLE, page.toolbar.ivRight.getVisibility());
        page.toolbar.ivRight.performClick();
        // The share icon asks the page through evaluateJavascript, not loadUrl, so the reply comes
        // back through the callback, which the test calls next with the page's JSON.
        assertEquals("javascript:H5JsBridge.getShareContent()", web().getLastEvaluatedJavascript());
        web().getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"title\":\"Lunch vote\",\"desp\":\"Where shall we eat\",\"url\":\"https://www.meeting-portal.example/v/7\"}");
        AppSession.idle();

        AppSession.share("Copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lunch vote\nWhere shall we eat\nhttps://www.meeting-portal.example/v/7",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aWeChatShareGoesToWeChatWhenItIsInstalled() throws Exception {
        open(R.string.vw_home_vote);
        String share = "{\"title\":\"Lunch vote\",\"desp\":\"Where shall we eat\",\"url\":\"https://www.meeting-portal.example/v/7\"}";
        pageCalls(bridge -> bridge.weChatShare(share));
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with that name in the shadow package manager is enough for the
        // second call to start the share.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        pageCalls(bridge -> bridge.weChatShare(share));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The started intent is ACTION_SEND aimed at WeChat's package, with title, desp and url
        // joined by newlines, as in the copy test.
        assertEquals("Lunch vote\nWhere shall we eat\nhttps://www.meeting-portal.example/v/7", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMoreMenuRunsThePagesActions() throws Exception {
        open(R.string.vw_home_vote);
        // Each menu item gives res, title and action; tapping an item loads H5JsBridge followed by
        // its action name as a javascript: URL.
        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"more\",\"menuItems\":["
                + "{\"res\":\"edit\",\"title\":\"Edit\",\"action\":\"doEdit\"},"
                + "{\"res\":\"cancel\",\"title\":\"Delete\",\"action\":\"doDel\"}]}"));
        page.toolbar.ivRight.performClick();
        AppSession.idle();
        // The menu opens as a PopupWindow, found as the latest one Robolectric saw; its list has
        // one row per menu item, in the given order.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = AppSession.find(popup.getContentView(), ListView.class);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Delete", items.getAdapter().getItem(1).toString());
        // Position 1 is the second item, Delete, so its action doDel is what must reach the page.
        items.performItemClick(null, 1, items.getAdapter().getItemId(1));
        AppSession.idle();
        assertEquals("javascript:H5JsBridge.doDel()", web().getLastLoadedUrl());
    }

    @Test
    public void contactsPickedForThePageAreHandedToIt() throws Exception {
        open(R.string.vw_home_vote);
        // Waits for the local contacts of organisation 30002, so that the picker has rows when it
        // opens.
        AppSession.waitUntil("the address book", () -> !com.norveto.cloudp.util.DatabaseUtil.getInstance()
                .queryContactsByUsrOrgId("30002").isEmpty());
        // the vote page selects its author first
        pageCalls(bridge -> bridge.setToolbarRightButton("{\"action\":\"vote\"}"));
        // chooseContacts brings a ContactsFragment to the top; what is picked there comes back to
        // the page once invite is tapped.
        pageCalls(SonicJavaScriptInterface::chooseContacts);
        AppSession.waitUntil("the contact picker", () -> activity.getTopFragment() instanceof ContactsFragment);
        AppSession.idle();
        FragmentContactsBinding contacts = DataBindingUtil.getBinding(((ContactsFragment) activity.getTopFragment()).getView());
        // her row's check icon
        View row = AppSession.findText(contacts.getRoot(), "李娜");
        while (row.findViewById(R.id.image_select) == null) row = (View) row.getParent();
        // The loop above climbed from the name's text view to the first ancestor holding
        // image_select, so this taps that contact's own check icon.
        row.findViewById(R.id.image_select).performClick();
        AppSession.idle();
        contacts.buttonInvite.performClick();
        AppSession.waitUntil("the page again", () -> activity.getTopFragment() instanceof WebContentFragment);
        AppSession.idle();

        String handed = web().getLastLoadedUrl();
        // The picked contacts reach the page as a javascript: call with a JSON array, which must
        // hold both the logged-in user and the contact checked here.
        assertTrue(handed, handed.startsWith("javascript:H5JsBridge.setContactInvite(["));
        assertTrue(handed, handed.contains("王芳") && handed.contains("李娜"));
    }

    @Test
    public void backAsksThePageWhetherToGoBackOrLeave() throws Exception {
        open(R.string.vw_home_vote);
        // With canGoBack set, the toolbar's back asks the page first instead of leaving at once.
        web().setCanGoBack(true);
        page.toolbar.ivBack.performClick();
        assertEquals("javascript:H5JsBridge.backPressed()", web().getLastEvaluatedJavascript());
        // "2": the page has nothing to close itself, so the browser goes back
        web().getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        // Exactly one goBack on the WebView, and the fragment is not popped.
        assertEquals(1, web().getGoBackInvocations());
        assertTrue(activity.getTopFragment() instanceof WebContentFragment);

        // "0": leave the page
        page.toolbar.ivBack.performClick();
        web().getLastEvaluatedJavascriptCallback().onReceiveValue("0");
        AppSession.idle();
        // After the looper runs, MainFragment is on top again.
        assertTrue(activity.getTopFragment() instanceof MainFragment);
    }
}

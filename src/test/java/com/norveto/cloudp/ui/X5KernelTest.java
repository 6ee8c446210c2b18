package com.norveto.cloudp.ui;

import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.webview.PexView;
import com.norveto.cloudp.webview.WebViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * At the first start the app looks up its country by IP to choose between the X5 kernel and the
 * system WebView. The look-up service (a third party) does not answer here; the app copes with that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class X5KernelTest {

    @After
    public void close() {
        CallPage.closeAll();
        // The failed look-up sets OUT_NET to false. Set it back so every test starts with it true.
        ParamConfig.OUT_NET = true;
    }

    @Test
    public void unansweredLookupOnAnX5ModelJoinsAudioOnlyInTheSystemWebView() throws Exception {
        // This model is the X5 case; with no kernel installed, the call falls back to the system
        // WebView.
        ShadowBuild.setModel("MX5");
        CallPage.open(null);
        // OUT_NET turns false once the look-up has failed.
        AppSession.waitUntil("the failed look-up", () -> !ParamConfig.OUT_NET);

        // no X5 kernel is installed: the call goes through the system WebView, audio only
        VideoFragment call = CallPage.openLink("conference_no=9002&password=220002").findFragment(VideoFragment.class);
        assertTrue(WebViewManager.getInstance().getWebView() instanceof PexView);
        CallPage page = CallPage.current();
        page.initialised();
        // The 'audioonly' argument makes the whole call audio only.
        assertTrue(page.lastCall("makeCall"), page.lastCall("makeCall").contains("'576', 'audioonly', ''"));
        call.getView().findViewById(R.id.moreBtn).performClick();
        // With no video, switching between audio and video is not offered.
        assertFalse(call.getView().findViewById(R.id.audio_video_switch).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unansweredLookupElsewhereKeepsTheSystemWebView() throws Exception {
        // On other models the failed look-up also leaves the call in the system WebView.
        CallPage.open(null);
        AppSession.waitUntil("the failed look-up", () -> !ParamConfig.OUT_NET);
        CallPage.openLink("conference_no=9002");
        assertTrue(WebViewManager.getInstance().getWebView() instanceof PexView);
    }
}

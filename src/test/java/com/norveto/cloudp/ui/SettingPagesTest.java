/*
 * Robolectric tests of the pages under Settings, each starting with a login and a launch and
 * reaching its page through open. They check that the chosen bandwidth shows in Settings and
 * reaches the arguments of a call joined by number. They also check that About shows the version
 * and loads the terms from assets, and that a suggestion is counted and sent. The last test checks
 * that the log file is zipped and uploaded, then held back for five minutes.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.app.LogService2;
import com.norveto.cloudp.databinding.FragmentHistoryBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.norveto.cloudp.ui.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages under Settings: bandwidth, about with the terms, feedback and the log upload. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /** Logs in, opens Settings from the Me tab and the page behind the row with this id. */
    static View open(MainFragmentationActivity activity, int row) throws InterruptedException {
        // The caller must already have logged in and launched. This method only clicks the Mine
        // tab's Settings row and then the given row, and lets the transition run before returning
        // the new top page's view.
        AppSession.mineRow(activity, R.string.mine_setting);
        assertTrue(activity.getTopFragment() instanceof SettingFragment);
        ((SettingFragment) activity.getTopFragment()).getView().findViewById(row).performClick();
        AppSession.idle();
        return ((android.support.v4.app.Fragment) activity.getTopFragment()).getView();
    }

    @Test
    public void theChosenBandwidthIsUsedForCalls() throws Exception {
        AppSession.login("bob@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        View page = open(activity, R.id.layout_setting_bandwidth);
        assertTrue(activity.getTopFragment() instanceof BandwidthFragment);
        // nothing chosen yet: 576
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_576).getVisibility());

        // Picking a row moves the tick at once: the 1264 tick shows and the 576 tick hides.
        page.findViewById(R.id.layout_1264).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_1264).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_576).getVisibility());
        activity.onBackPressed();
        AppSession.idle();
        SettingFragment setting = (SettingFragment) activity.getTopFragment();
        // Back on Settings, the summary shows the chosen value with its unit.
        assertEquals("1264 kbps", ((TextView) setting.getView().findViewById(R.id.tv_setting_bandwidth)).getText().toString());

        // a meeting joined by its number gets that bandwidth
        activity.onBackPressed();
        AppSession.idle();
        MainFragment main = (MainFragment) activity.getTopFragment();
        // From the main page, the test goes to the Conference tab and then to the home action that
        // opens the meeting history page, where a number can be typed.
        AppSession.clickText(main.getView().findViewById(R.id.bottomBar), activity.getString(R.string.title_conference));
        AppSession.clickText(main.findChildFragment(HomeLoginFragment.class).getView().findViewById(R.id.rv_action_list),
                activity.getString(R.string.vw_home_meeting));
        // The history page uses data binding, so its views are reached through the binding
        // attached to the page's root view.
        FragmentHistoryBinding history = DataBindingUtil.getBinding(activity.findFragment(HistoryFragment.class).getView());
        history.mainVmrNum.setText("9009");
        history.mainConnectTwo.performClick();
        AppSession.idle();
        Bundle call = ((VideoFragment) activity.getTopFragment()).getArguments();
        // The call page receives the bandwidth chosen above as a string argument.
        assertEquals("1264", call.getString("bandwidth"));
    }

    @Test
    public void aboutShowsTheVersionAndTheTerms() throws Exception {
        AppSession.login("bob@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        View about = open(activity, R.id.layout_setting_about);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        about.findViewById(R.id.tv_about_term).performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof UserTermFragment);
        WebView terms = ((UserTermFragment) activity.getTopFragment()).getView().findViewById(R.id.wv_term_content);
        // The terms page loads a local asset file, and Robolectric's WebView shadow records the
        // last URL loaded.
        assertEquals("file:///android_asset/eula/agreenments_en.html", shadowOf(terms).getLastLoadedUrl());
    }

    @Test
    public void aSuggestionIsSent() throws Exception {
        AppSession.login("bob@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        View feedback = open(activity, R.id.layout_setting_feedback);
        assertTrue(activity.getTopFragment() instanceof FeedbackFragment);

        feedback.findViewById(R.id.layout_suggest).performClick();
        View input = feedback.findViewById(R.id.suggest_container);
        assertEquals(View.VISIBLE, input.getVisibility());
        type(input, R.id.input_edittext, "Please add a dark theme");
        // The counter shows the characters left out of 300: the typed text has 23 characters, so
        // 300 minus 23 gives 277.
        assertEquals("277/300", ((TextView) input.findViewById(R.id.tv_leftcount)).getText().toString());
        input.findViewById(R.id.submit_button).performClick();
        AppSession.waitUntil("the thanks", () -> activity.getString(R.string.feedback_submit_tip).equals(ShadowToast.getTextOfLatestToast()));
        // Once the thanks toast shows, the input section is hidden again.
        assertEquals(View.GONE, input.getVisibility());
    }

    @Test
    public void theLogIsZippedAndUploadedAtMostOnceInFiveMinutes() throws Exception {
        AppSession.login("bob@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        // what LogService2's logcat has written
        File logDir = new File(activity.getExternalFilesDir(""), LogService2.LOG_FOLDER_NAME);
        logDir.mkdirs();
        // Writes one known line into the log file the upload collects, so the zip's content can be
        // compared exactly.
        Files.write(new File(logDir, LogService2.LOG_FILE_NAME).toPath(), "I cloudp: call connected\n".getBytes(StandardCharsets.UTF_8));
        File zipDir = new File(Environment.getExternalStorageDirectory(), "cloudpZip");
        File zip = new File(zipDir, "android-1.0.0.zip");
        // Removes any zip left by an earlier run, and the zip folder if it is empty, so the file
        // read below comes from this upload.
        zip.delete();
        zipDir.delete();

        View feedback = open(activity, R.id.layout_setting_feedback);
        uploadLog(activity, feedback);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            ZipEntry entry;
            String log = null;
            while ((entry = in.getNextEntry()) != null) {
                // Only the entry named cloudp/cloudp.log is read, and any other entries are
                // skipped.
                if (entry.getName().equals("cloudp/cloudp.log")) log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            assertEquals("I cloudp: call connected\n", log);
        }

        // again at once: refused
        ShadowToast.reset();
        feedback.findViewById(R.id.layout_feedback).performClick();
        // A second tap right after an upload gets the feedback_submit_tip1 toast instead of
        // another upload.
        assertEquals(activity.getString(R.string.feedback_submit_tip1), ShadowToast.getTextOfLatestToast());

        // six minutes later it goes again, and the next five minutes are closed again
        zipDir.setLastModified(System.currentTimeMillis() - 6 * 60 * 1000);
        uploadLog(activity, feedback);
        ShadowToast.reset();
        feedback.findViewById(R.id.layout_feedback).performClick();
        // The upload just made restarts the window, so an immediate tap is refused again.
        assertEquals(activity.getString(R.string.feedback_submit_tip1), ShadowToast.getTextOfLatestToast());
    }

    private static void uploadLog(MainFragmentationActivity activity, View feedback) throws InterruptedException {
        // Clears earlier toasts so that the wait below can only be met by this upload's toast.
        ShadowToast.reset();
        feedback.findViewById(R.id.layout_feedback).performClick();
        AppSession.waitUntil("the upload", () -> activity.getString(R.string.feedback_submit_log_tip).equals(ShadowToast.getTextOfLatestToast()));
    }
}

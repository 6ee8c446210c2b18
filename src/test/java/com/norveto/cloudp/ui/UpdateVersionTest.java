/*
 * Drives the update check through two app states in Robolectric. When the installed version
 * matches the server's offer, neither the start-up check nor the about page's manual check shows
 * the offer dialog, and the manual check ends in the latest-version toast. When the package
 * manager's versionCode is forced to 0, the start-up check shows the offer, the download is
 * written to external storage, and the test reads the install intent once the process has been
 * killed. Both tests use AppSession helpers to launch, settle and poll, so each assertion runs
 * only after the asynchronous step it depends on.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check (UpdateVersionUtil, DownLoadApk): an update only when the server offers a newer version than the one installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    /** The server offers version 1.0.0 (softId 1), the app's own version. */
    private static final String OFFER = "Version 1.0.0";

    @Test
    public void theInstalledVersionIsNotOfferedAgain() throws Exception {
        AppSession.login("bob@maple-eng.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        // settle lets the start-up version check finish before this assertNull, so a missing
        // dialog means no offer was made, not that the answer has yet to arrive.
        AppSession.settle();
        assertNull(AppSession.dialogShowing(OFFER));

        // asked for on the about page
        View about = SettingPagesTest.open(activity, R.id.layout_setting_about);
        assertTrue(activity.getTopFragment() instanceof AboutFragment);
        about.findViewById(R.id.tv_about_version_check).performClick();
        // The click only starts the request, so waitUntil repeats the check until the
        // latest-version text is the most recent toast.
        AppSession.waitUntil("the answer", () -> activity.getString(R.string.latest_version_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppSession.dialogShowing(OFFER));
    }

    @Test
    public void anOlderInstallDownloadsAndInstallsTheOfferedVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Forcing the installed versionCode to 0 makes the offered 1.0.0 (softId 1) newer than the
        // install. It must happen before launch, because the start-up check reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // The download target is under Environment.getExternalStorageDirectory(), so the storage
        // state is set to mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        MainFragmentationActivity activity = AppSession.launch();
        AppSession.waitUntil("the offer", () -> AppSession.dialogShowing(OFFER) != null);
        Dialog offer = AppSession.dialogShowing(OFFER);
        assertEquals("This is the latest version", ((TextView) offer.findViewById(R.id.dialog_updata_hint_content_txt)).getText().toString());
        // not a forced update: it may be put off
        assertEquals(View.VISIBLE, offer.findViewById(R.id.dialog_updata_hint_later_btn).getVisibility());
        // Tapping promptly starts the download rather than putting the update off.
        offer.findViewById(R.id.dialog_updata_hint_promptly_btn).performClick();

        // The killed process marks the end of the download and install hand-off, so the queue of
        // started activities is read only after this point.
        AppSession.waitUntil("the installer", () -> ShadowProcess.wasKilled(Process.myPid()));
        Intent install = null;
        // Drains every started intent and keeps the last ACTION_VIEW one, because other activities
        // may have been started before the installer.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) install = started;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.norveto.cloudp.fileProvider", install.getData().getAuthority());
        // the downloaded file is the package the server hands out
        File apk = new File(Environment.getExternalStorageDirectory(), "cloudp-1.0.0.apk");
        // The downloaded file must match the packaged build under target/ byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/cloudp.ap_")), Files.readAllBytes(apk.toPath()));
    }
}

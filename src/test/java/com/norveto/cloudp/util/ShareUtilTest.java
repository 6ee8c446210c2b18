/*
 * Opens the default sharing dialog for a meeting, finds the SMS target in its list and taps it. It
 * then checks the chooser intent the activity was asked to start. The wrapped intent must be
 * ACTION_SENDTO to an empty smsto: address, with an sms_body that holds the title, the conference
 * id in the link, and the meeting number with its guest password.
 */
package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.Bean.ConferenceSimpleInfo;
import com.norveto.cloudp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    /** Sharing a meeting by SMS sends the invitation with its link, number and guest password. */
    @Test
    public void meetingInvitationGoesIntoTheSms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConferenceSimpleInfo info = new ConferenceSimpleInfo();
        info.id = "77";
        info.title = "Weekly review";
        info.inviter = "Ann";
        info.startTime = 1700000000L;
        // The end time is 3600 seconds, one hour, after the start.
        info.endTime = 1700003600L;
        info.vmrNum = "1001";
        info.guestPassword = "4321";
        info.webUrl = "https://www.videomeet.example/webapp";

        ShareUtil.getInstance().showConferenceDefaultSharingDialog(activity, info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView targets = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.container)).getChildAt(0);
        // The RecyclerView creates no item views until it is measured and laid out, so it is given
        // an exact 1080-pixel width and up to 1920 pixels of height, then laid out.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        // Targets are found by their displayed label, compared with the app's own SMS string.
        String smsLabel = activity.getString(R.string.share_type_sms);
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView target = targets.getChildAt(i).findViewById(R.id.tv_share_item_txt);
            if (smsLabel.contentEquals(target.getText())) {
                target.performClick();
            }
        }
        // Idling runs any work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();

        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser that wraps the SMS intent in EXTRA_INTENT.
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        String text = sms.getStringExtra("sms_body");
        assertTrue(text, text.contains("Weekly review"));
        assertTrue(text, text.contains("conferenceID=77"));
        assertTrue(text, text.contains("meeting number 1001, password 4321"));
    }
}

/*
 * Robolectric tests of the screen that edits the main-screen layout and its participants, driven
 * through its own widgets. start builds it with the extras VideoFragment passes. choose turns a
 * bottom dialog's WheelView to an entry and confirms it. pick runs the participant picker on the
 * intent the screen started and feeds its result back. save taps the toolbar's right button. A
 * successful save finishes with result code 1100 and JSON extras that are decoded with Gson. In
 * custom mode without a main-screen participant, saving is refused with a toast.
 */
package com.norveto.cloudp.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveto.cloudp.Bean.MainScreenLayoutBean;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.R;
import com.norveto.cloudp.view.TextBottomDialog;
import com.norveto.cloudp.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainModelActivityTest {

    /**
     * Four participants. The last one has is_video_call "NO".
     */
    private static final String PARTICIPANTS = "[{\"uuid\":\"u1\",\"display_name\":\"Alice\",\"is_video_call\":\"YES\"},"
            + "{\"uuid\":\"u2\",\"display_name\":\"Bob\",\"is_video_call\":\"YES\"},"
            + "{\"uuid\":\"u3\",\"display_name\":\"Carol\",\"is_video_call\":\"YES\"},"
            + "{\"uuid\":\"u4\",\"display_name\":\"Phone\",\"is_video_call\":\"NO\"}]";

    /** Starts the screen with the extras VideoFragment passes. */
    private MainModelActivity start() {
        Intent intent = new Intent();
        // Starts with ifAuto true and layout "1:0", so the saved values must show that both were
        // changed.
        intent.putExtra("mainscreen_json", "{\"ifAuto\":true,\"allPolling\":false,\"fixedPolling\":false,\"timer\":10}");
        intent.putExtra("layout", "1:0");
        intent.putExtra("participants_json", PARTICIPANTS);
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MainModelActivity.class, intent).setup().get();
    }

    /** Opens a setting row's bottom dialog and confirms the given entry. */
    private void choose(MainModelActivity activity, int titleId, String value) {
        activity.findViewById(titleId).performClick();
        TextBottomDialog dialog = (TextBottomDialog) ShadowDialog.getLatestDialog();
        // Idling lays out the dialog's rows, whose height is needed for the scroll below.
        ShadowLooper.idleMainLooper();
        // Turn the wheel to the entry and let go, as a finger would.
        WheelView wheel = dialog.findViewById(R.id.wv);
        int row = dialog.getValueList().indexOf(value);
        // The offset is the entry's index times one row's height, e.g. index 3 with 40-pixel rows
        // scrolls to 120.
        wheel.scrollTo(0, row * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The release lets the wheel settle on the nearest row. Idling for one second lets that
        // settling finish before the choice is confirmed.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the named participant in the picker the screen just started and hands its result back. */
    private void pick(MainModelActivity activity, String name) {
        // Takes the intent the screen started for a result, which also gives the picker its
        // extras.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MainModelSelectPartActivity picker =
                Robolectric.buildActivity(MainModelSelectPartActivity.class, started.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_parti);
        // Searches only the rows currently laid out as children of the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.layout).performClick();
            }
        }
        // Picking a participant finishes the picker, so its result code and intent are set.
        assertTrue(picker.isFinishing());
        // Hands the picker's result back under the intent the screen started.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static List<Participant> list(String json) {
        // The anonymous TypeToken subclass keeps the generic List<Participant> type for Gson.
        return new Gson().fromJson(json, new TypeToken<List<Participant>>() {
        }.getType());
    }

    private void save(MainModelActivity activity) {
        // The toolbar's right-hand text view acts as the save button.
        activity.findViewById(R.id.toolbar).findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savesChosenLayoutAndParticipants() {
        MainModelActivity activity = start();
        choose(activity, R.id.main_layout_title, activity.getString(R.string.layout_control_7));
        choose(activity, R.id.main_screen_title, activity.getString(R.string.custom));

        // The first parallel slot opens the picker for the main-screen participant: Alice, u1. The
        // grid's first cell then opens it again, and Bob, u2, ends up in the checked list.
        activity.findViewById(R.id.parallel_view_first).performClick();
        pick(activity, "Alice");
        RecyclerView grid = activity.findViewById(R.id.parallel_memeber_list);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(activity, "Bob");

        save(activity);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // 1100 is the result code that LayoutAndPollingTest feeds back to VideoFragment.
        assertEquals(1100, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        MainScreenLayoutBean bean = new Gson().fromJson(result.getStringExtra("intent_param_main_model_json"), MainScreenLayoutBean.class);
        // Choosing the custom entry turned ifAuto off in the saved settings.
        assertFalse(bean.isIfAuto());
        List<Participant> main = list(result.getStringExtra("intent_param_main_model_mainlist"));
        assertEquals(1, main.size());
        assertEquals("u1", main.get(0).getUuid());
        List<Participant> checked = list(result.getStringExtra("intent_param_main_model_checkedlist"));
        assertEquals(1, checked.size());
        assertEquals("u2", checked.get(0).getUuid());
        // The layout_control_7 entry is saved as "1:7".
        assertEquals("1:7", result.getStringExtra("intent_param_main_model_layout"));
    }

    @Test
    public void refusesToSaveWithoutMainScreenParticipant() {
        MainModelActivity activity = start();
        // Custom mode is chosen, but no main-screen participant is picked.
        choose(activity, R.id.main_screen_title, activity.getString(R.string.custom));

        save(activity);

        // The refused save leaves the screen open.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.mainmodel_cannot_save_tip), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * The constructor filters the given participants into shown and passes that same list to a new
 * ParticAdapter. updataData later refills shown in place and only needs to notify the adapter.
 * BaseBottomDialog's hooks put a ListView on that adapter into the container, show the title row
 * and title it with the count of shown participants. show then makes the window full width and
 * half the screen high.
 */
package com.norveto.cloudp.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ParticAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog of the meeting control panel listing either the joined participants
 * (ParticAdapter.CONF_CONTROL_ALL_TYPE) or those in the waiting room (CONF_CONTROL_WAIT_TYPE),
 * with the host's mute, remove, admit and deny buttons.
 */
public class ConfParticipantView extends BaseBottomDialog {
    private final Activity activity;
    private final int type;
    /**
     * Final list passed to the adapter; filter clears and refills it rather than replacing it.
     */
    private final List<Participant> shown = new ArrayList<>();
    private final ParticAdapter adapter;

    public ConfParticipantView(Activity activity, ParticAdapter.OnParticipantListener listener, boolean isHost,
                               int type, String selfUuid, ArrayList<Participant> participants) {
        super(activity);
        this.activity = activity;
        this.type = type;
        // Filtered before the adapter is built, so the adapter starts with the right rows.
        filter(participants);
        adapter = new ParticAdapter(activity, shown, listener, isHost, selfUuid, type);
    }

    /**
     * Keeps the participants this dialog lists: the waiting room for the wait type, the others
     * otherwise.
     */
    private void filter(List<Participant> participants) {
        shown.clear();
        for (Participant p : participants) {
            // Only the exact service type waiting_room counts as waiting, so a null type counts as
            // joined. For the wait type, waiting participants are kept and all others dropped;
            // every other type keeps the reverse.
            boolean waiting = "waiting_room".equals(p.getService_type());
            if (waiting == (type == ParticAdapter.CONF_CONTROL_WAIT_TYPE)) {
                shown.add(p);
            }
        }
    }

    public int getSize() {
        return shown.size();
    }

    public void startConf(boolean start) {
        adapter.setConfStart(start);
        adapter.notifyDataSetChanged();
    }

    public void updataData(ArrayList<Participant> participants) {
        filter(participants);
        adapter.notifyDataSetChanged();
        // Before the first show the title row does not exist yet; onCreate reads the count from
        // setTitle at that point instead.
        if (isShowing()) {
            ((TextView) findViewById(R.id.title)).setText(setTitle());
        }
    }

    @Override
    public View addChildView() {
        ListView listView = new ListView(activity);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public CharSequence setTitle() {
        int title = type == ParticAdapter.CONF_CONTROL_WAIT_TYPE ? R.string.vw_participants_waiting : R.string.vw_participants_joined;
        // The count fills the string's format argument, for example 3 for three shown
        // participants.
        return activity.getString(title, shown.size());
    }

    @Override
    public void setTitleLayout() {
        findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Nothing to bind; the ListView is complete once addChildView returns.
     */
    @Override
    public void initChildView() {
    }

    @Override
    public void show() {
        // On the first show, super.show creates the dialog and installs its layout, so the window
        // size is set afterwards.
        super.show();
        // Full width, half the screen high, as the live-stream dialog of the same panel.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a screen 2400 px tall gives a dialog 1200 px high.
        lp.height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        getWindow().setAttributes(lp);
    }
}

/*
 * Shows the meeting's participant list in a side container and, for the host, adds conference
 * controls. The starting state comes from the newInstance arguments, which onCreate reads. Later
 * updates arrive through setParticList and notifyHandsUp, which refresh the ParticAdapter built in
 * onCreateView. Host actions go through a popup whose clicks flip local lock, mute and nickname
 * state and report the new value to OnConfControlListener. The back arrow reports to
 * OnVideoLeftContainerListener. All listeners are set from outside through setters.
 */
package com.norveto.cloudp.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.henley.shadowlayout.ShadowLayout;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.ParticAdapter;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.listener.OnVideoLeftContainerListener;
import com.norveto.cloudp.util.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParticipantsFragment extends BaseFragment {

    /**
     * The adapter holds this same list object, so clearing and refilling it in setParticList
     * changes what the adapter shows without building a new adapter.
     */
    private List<Participant> particList = Collections.synchronizedList(new ArrayList<Participant>());
    /**
     * Local copy of the IDs with raised hands; it is refilled in place so the adapter's reference
     * stays current.
     */
    private List<String> mHandsUpList = new ArrayList<>();
    private boolean isHost;

    private String selfUuid;
    /**
     * Toggles only between "auto" and "off"; "auto" means nicknames are shown, and the popup then
     * offers to hide them.
     */
    private String showActorText = "off";
    private ParticAdapter particAdapter;
    private ParticAdapter.OnParticipantListener onParticipantListener;
    private ListView particListView;
    private PopupWindow popWindow;
    private RelativeLayout listLay;
    private OnConfControlListener confControlListener;
    private OnVideoLeftContainerListener leftContainerListener;
    private Activity mActivity;

    /**
     * Kept in step with the conference state; the next popup labels and the next toggle both start
     * from these values.
     */
    private boolean isLock, isMute;

    /**
     * Only stores the value; the popup label picks it up the next time showPopupWindow runs.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Each toggle callback receives the value after the flip, not the old one.
     */
    public interface OnConfControlListener {
        void onConfLockClick(boolean lock);

        void onMuteClick(boolean mute);

        void onShowNickClick(String showActorText);

        void onDisconnectAllClick();

        void onInviteClick();

        void onCancelClick();
    }

    /**
     * All state travels in the Bundle, so a fragment recreated by the system can rebuild it in
     * onCreate.
     */
    public static ParticipantsFragment newInstance(boolean isHost,
                                                   boolean isLock,
                                                   boolean isMute,
                                                   String selfUuid,
                                                   String showActorText,
                                                   ArrayList<Participant> participants,
                                                   ArrayList<String> handsUpList) {
        ParticipantsFragment fragment = new ParticipantsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("isLock", isLock);
        bundle.putBoolean("isMute", isMute);
        bundle.putString("selfUuid", selfUuid);
        bundle.putString("showActorText", showActorText);
        bundle.putParcelableArrayList("particList", participants);
        bundle.putStringArrayList("handsUpList", handsUpList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so this fragment must be created through
        // newInstance.
        isHost = getArguments().getBoolean("isHost");
        isLock = getArguments().getBoolean("isLock");
        isMute = getArguments().getBoolean("isMute");
        selfUuid = getArguments().getString("selfUuid");
        showActorText = getArguments().getString("showActorText");
        // When the hands-up list is null, mHandsUpList stays empty.
        ArrayList<String> handsUpList = getArguments().getStringArrayList("handsUpList");
        if (handsUpList != null) {
            mHandsUpList.clear();
            mHandsUpList.addAll(handsUpList);
        }
        ArrayList<Participant> participants = getArguments().getParcelableArrayList("particList");
        // The participants are appended to particList rather than replacing it.
        particList.addAll(participants);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept here for inflating the popup layout.
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participants, container, false);
        initView(view);
        // The listener is captured at this point, so setOnParticipantListener must be called
        // before the view is created or the adapter gets null.
        particAdapter = new ParticAdapter(getContext(), particList, onParticipantListener, isHost, selfUuid, 1);
        particAdapter.setConfStart(true);
        particAdapter.setHandsUpList(mHandsUpList);
        particListView.setAdapter(particAdapter);
        return view;
    }

    @Override
    public void onPause() {
        // The popup is dismissed and dropped on pause, so the next showPopupWindow builds a new
        // one with the click listener attached.
        super.onPause();
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    private void initView(View view) {
        particListView = view.findViewById(R.id.dialog_participantList);
        listLay = view.findViewById(R.id.list_lay);
        ImageView back = view.findViewById(com.norveto.cloudp.R.id.title_bar_back);
        TextView disconnectAll = view.findViewById(R.id.title_bar_disconnect_all);
        TextView more = view.findViewById(R.id.title_bar_more);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftContainerListener != null)
                    leftContainerListener.onDismiss();
            }
        });
        // Non-hosts get neither the disconnect-all action nor the more menu, so the popup can only
        // ever open for the host.
        if (isHost) {
            disconnectAll.setVisibility(View.VISIBLE);
            disconnectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confControlListener != null)
                        confControlListener.onDisconnectAllClick();
                }
            });
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow(view);
                }
            });
        } else {
            disconnectAll.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        }
    }

    /**
     * particAdapter exists only after onCreateView, so this method and notifyHandsUp must not be
     * called before the view is created.
     */
    public void setParticList(ArrayList<Participant> particList) {
        this.particList.clear();
        this.particList.addAll(particList);
        particAdapter.notifyDataSetChanged();
    }

    /**
     * A null argument keeps the previous hands-up IDs, but the adapter is still told to refresh.
     */
    public void notifyHandsUp(List<String> handsUpList) {
        if (handsUpList != null) {
            mHandsUpList.clear();
            mHandsUpList.addAll(handsUpList);
        }
        particAdapter.notifyHandsUp(mHandsUpList);
    }

    public void setOnParticipantListener(ParticAdapter.OnParticipantListener onParticipantListener) {
        this.onParticipantListener = onParticipantListener;
    }

    /**
     * On first use, builds the popup with a width of the list width minus 68dp on each side. For
     * example, a 1080px list at density 3 gives 1080 - 2*204 = 672px. Later calls reuse the popup
     * and only refresh its labels. The 68dp x offset when showing matches that side margin.
     */
    private void showPopupWindow(View v) {
        if (popWindow == null) {
            ShadowLayout moreView = (ShadowLayout) LayoutInflater.from(mActivity).inflate(R.layout.popwindow_partic_more, null);
            moreView.setShadowRadius(MyUtil.getInstance().dip2px(_mActivity, 10));
            popWindow = new PopupWindow(moreView, listLay.getWidth() - MyUtil.getInstance().dip2px(_mActivity, 68) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            initPopupWindow(moreView, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first. With no control listener, the method returns and no
                    // toggle is applied.
                    popWindow.dismiss();
                    if (confControlListener == null)
                        return;
                    switch (v.getId()) {
                        case R.id.tv_more_lock:
                            // The local flag flips before the callback runs, so the next popup
                            // shows the opposite action even if the caller does not confirm the
                            // change.
                            isLock = !isLock;
                            confControlListener.onConfLockClick(isLock);
                            break;
                        case R.id.tv_more_mute:
                            isMute = !isMute;
                            confControlListener.onMuteClick(isMute);
                            break;
                        case R.id.tv_more_nick:
                            // Any value other than "auto", including null, switches to "auto".
                            showActorText = "auto".equals(showActorText) ? "off" : "auto";
                            confControlListener.onShowNickClick(showActorText);
                            break;
                        case R.id.tv_more_invite:
                            confControlListener.onInviteClick();
                            break;
                        case R.id.tv_more_cancel:
                            confControlListener.onCancelClick();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            View content = popWindow.getContentView();
            initPopupWindow(content, false, null);
        }


        // These settings are applied on every show. A background drawable is set so that touches
        // outside the popup dismiss it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, MyUtil.getInstance().dip2px(_mActivity, 68), 0);
    }

    /**
     * Each label names the action a tap will take. For example, while isMute is true the mute item
     * reads as unmute.
     */
    private void initPopupWindow(View moreView, boolean setListener, View.OnClickListener clickListener) {
        TextView invite = moreView.findViewById(R.id.tv_more_invite);
        TextView mute = moreView.findViewById(R.id.tv_more_mute);
        if (isMute) {
            mute.setText(R.string.conf_invite_unmute_visitor);
        } else {
            mute.setText(R.string.conf_invite_mute_visitor);
        }
        TextView lock = moreView.findViewById(R.id.tv_more_lock);
        if (isLock) {
            lock.setText(R.string.conf_invite_unlock_conf);
        } else {
            lock.setText(R.string.conf_invite_lock_conf);
        }
        TextView nick = moreView.findViewById(R.id.tv_more_nick);
        if ("auto".equals(showActorText)) {
            nick.setText(R.string.conf_invite_hide_nick);
        } else {
            nick.setText(R.string.conf_invite_show_nick);
        }
        // Listeners are attached only when the popup is first built; reused popups keep the ones
        // they already have.
        if (setListener) {
            invite.setOnClickListener(clickListener);
            mute.setOnClickListener(clickListener);
            lock.setOnClickListener(clickListener);
            nick.setOnClickListener(clickListener);
            moreView.findViewById(R.id.tv_more_cancel).setOnClickListener(clickListener);
        }
    }

    public void setConfControlListener(OnConfControlListener confControlListener) {
        this.confControlListener = confControlListener;
    }

    public void setLeftContainerListener(OnVideoLeftContainerListener confListener) {
        this.leftContainerListener = confListener;
    }
}

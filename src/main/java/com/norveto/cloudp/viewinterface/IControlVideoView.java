/*
 * Callbacks a view implements to show conference-control results: lock, guest mute, disconnect,
 * invite, live and recording state, and the live stream list.
 */
package com.norveto.cloudp.viewinterface;

import com.norveto.cloudp.Bean.LiveStreamBean;

import java.util.ArrayList;

public interface IControlVideoView {
    void showToast(String value);

    void onLockConference(boolean webLock);

    void onMuteAllGuests(boolean muteAllGuestsLocked);

    void onDiconnectAll();

    void onInviteParticipant(boolean b, String callType);

    void onLive(int type, boolean enable, String url);

    void onRec(int type, boolean enable, String url);

    void showLiveList(ArrayList<LiveStreamBean> liveStreamBeans);

    void onStartConference(boolean enable);
}

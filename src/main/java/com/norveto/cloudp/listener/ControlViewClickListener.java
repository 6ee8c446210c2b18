/*
 * Declares the callbacks a set of call controls reports to its handler. Toggles pass a boolean for
 * the start/stop or on/off choice, and the more-menu callback passes a View.
 */
package com.norveto.cloudp.listener;

import android.view.View;

public interface ControlViewClickListener {
    void onRecordClick(boolean val);//开始结束录制

    void onShareClick(boolean val);//开始结束共享

    void onLiveClick(boolean val);//开始结束直播

    void onHandUp();

    void onAudioMute(boolean val);  //mic

    void onVideoMute(boolean val);

    void onSetToolsTimer();

    void onSendIm();

    void onLayoutClick();

    void onParticClick(boolean val);

    void onMorePop(View view);

    void onSwitchAudioVideo(String status);
}

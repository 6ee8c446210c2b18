/*
 * Callbacks through which call, roster, chat, layout and whiteboard events reach the video screen.
 * Most pass flags, or String[] arguments as received.
 */
package com.norveto.cloudp.viewinterface;

import android.view.View;

import java.util.List;

public interface IVideoView {
    void onConferenceUpdate();

    /**
     * The participant callbacks take a String[] rather than a parsed participant; an
     * implementation tracking participants must handle create, update and delete.
     */
    void onParticipantDelete(String[] pn);

    void onParticipantUpdate(String[] pn);

    void onParticipantCreate(String[] pn);

    /**
     * 创建webview
     * @param result
     */
    void onCreateWebview(View result);

    /**
     * 设置退出call的标识位
     * @param b
     */
    void onSetup(boolean b, boolean b1);

    /**
     * 设置事件
     * @param errorInfo 错误信息
     * @param connectFailed 连接状态
     */
    void onConnectError(String errorInfo, boolean connectFailed);

    void onTokenCanShare(boolean canShare);

    void onToken(String token);

    void onUuid(String[] args);

    /**
     * 更新conference状态，
     * @param isStream
     */
    void onConnect(boolean isStream);

    void onLayoutUpdate(String layout);

    void onCreateWB();

    void onResizeWhiteboard(boolean b);

    void onScaleMode(boolean send, float scaleX, float scaleY);


    void onRosterList(String[] pn);

    void onMessageData(List<String> data);

    void onSwitch();

    void onQuitConference();

    /**
     * The public modifier adds nothing here, since interface methods are already public.
     */
    public void onPollingMessage(String data);

    void onP2PShareImageFail();

    void onClose();

    void showToast(String data);

    void onQuitWhiteBoard();

    void onTerminate();

    void onUploadFiles();

    void onUploadImg();

    void onChatMessage(String[] args);

    void onLockConference(boolean isLock);

    /**
     * webLock is a boxed Boolean, so it may be null, unlike the other lock flags.
     */
    void onGetLayoutControlLock(Boolean webLock, String lockName, String state);

    void onMuteAllGuests(boolean webLock);

    void onMuteVideo(boolean muteVideo);

    void onSetMuteText(boolean mute);

    void onStatus(String[] args);

    void onCallTransfer(String[] args);

    void onGetImageScale(float v);

    void onResetSelfTimer();

    void onResetToolTimer();

    void onResetShareImage();

    void onSetEdit(boolean isEdit);
}

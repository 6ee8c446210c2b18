/*
 * Events raised by the page during a call. Each is delivered with its arguments as a String[],
 * except addPageLoadedCallback.
 */
package com.norveto.cloudp.webview;

public interface JsCallBack {
    /**
     * 创建会议
     * @param value
     */
    void onConnect(String[] value);

    /**
     * 进入会议
     * @param value
     */
    void onConferenceUpdate(String[] value);

    /**
     * 会议成员调整
     * @param value
     */
    void onParticipantUpdate(String[] value);

    /**
     * 会议成员创建
     * @param value
     */
    void onParticipantCreate(String[] value);

    /**
     * Pairs with the create and update callbacks above; a participant list stays correct only if
     * all three are handled.
     */
    void onParticipantDelete(String[] value);

    void onPresentation(String[] value);

    void onSwitch(String[] value);

    void onStatus(String[] value);

    void onTokenCanShare(String[] value);

    void onToken(String[] value);

    void onLayoutUpdate(String[] value);

    void onError(String[] value);

    void onPexDisconnect(String[] value);

    void onLocalStream(String[] value);

    void onPresentationConnected(String[] value);

    void onPresentationDisconnected(String[] value);

    void onWebSocketMessage(String[] value);

    void onUuid(String[] value);

    void onSetup(String[] value);

    /**
     * The only method here whose argument is a single String rather than an array.
     */
    void addPageLoadedCallback(String value);

    void onRoleUpdate(String[] value);

    void onRosterList(String[] value);

    void onPollingMessage(String[] value);

    void onChatMessage(String[] value);

    void onSwitchScreen(String[] value);

    void onPresentationReload(String[] value);

    void onCallTransfer(String[] value);
}

/*
 * Connects a video conference screen to the JavaScript code running in a web view. The constructor
 * takes an IVideoView, which must also be a VideoFragment. createWebview builds the page-facing
 * interfaces and picks a PexView or an X5WebView. setJavascript then registers everything with the
 * WebViewManager singleton, so that each named page event and whiteboard event reaches a handler
 * here. Calls back into the page go through executeFunction, executeECSFunction, conferenceControl
 * and executeJavaScript. Handlers share boolean flags such as isMakingCall, isReconnect, editMode,
 * isShareImg, isSharewb, otherShare and isScreenShare, and these decide which IVideoView calls
 * follow. setJavascript reads jsInterface and editorJSInterface, which only createWebview assigns,
 * so createWebview must run first.
 */
package com.norveto.cloudp.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveto.cloudp.Bean.ConferenceUpdate;
import com.norveto.cloudp.Bean.LayoutBean;
import com.norveto.cloudp.Bean.OnNotifyBean;
import com.norveto.cloudp.Bean.OnUpLoadBean;
import com.norveto.cloudp.Bean.WhiteBoardBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.app.MyApplication;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.ui.VideoFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ToastShowCentel;
import com.norveto.cloudp.view.WhiteBoard;
import com.norveto.cloudp.viewinterface.IVideoView;
import com.norveto.cloudp.webview.EditorJSInterface;
import com.norveto.cloudp.webview.JavaInterface;
import com.norveto.cloudp.webview.JsCallBack;
import com.norveto.cloudp.webview.JsInterface;
import com.norveto.cloudp.webview.PexCallback;
import com.norveto.cloudp.webview.PexEvent;
import com.norveto.cloudp.webview.PexView;
import com.norveto.cloudp.webview.PexWBEvent;
import com.norveto.cloudp.webview.QuitWhiteBoardInterface;
import com.norveto.cloudp.webview.WebDivInterface;
import com.norveto.cloudp.webview.WebDivJSInterface;
import com.norveto.cloudp.webview.WebViewManager;
import com.norveto.cloudp.webview.WhiteBoardInterface;
import com.norveto.cloudp.webview.X5WebView;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewPresenter {
    /**
     * Log tag taken from the runtime class's simple name and used by every Log call in this class
     * except the one in conferenceControl.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Receives every result and UI update from the handlers below; the constructor also casts the
     * same object to VideoFragment and stores it in fragment.
     */
    private IVideoView mVideoView;
    /**
     * A single createWebview call creates at most one of these two web views; releaseWebview
     * destroys and clears whichever one is set.
     */
    private PexView pexView;
    private X5WebView x5WebView;

    /**
     * The same object as mVideoView; it supplies the host Activity, string resources and the
     * screen orientation.
     */
    private VideoFragment fragment;

    /**
     * Handler passed to the constructor; used for the delayed fullscreen step in editWhiteBoard
     * and the delayed quit notice in quitConference.
     */
    private Handler mHandler;

    /**
     * jsInterface receives calls from the page through the "ncp" object; jsCallBack holds the
     * handlers that setJavascript attaches to named page events.
     */
    private JsInterface jsInterface;
    private JsCallBack jsCallBack;

    /**
     * These call parameters come from setParams, and the first five are passed to makeCall.
     * mainScreenJson keeps the raw text of the last "mainScreen" polling message and stays null
     * until one arrives.
     */
    private String conference, name, callType, node, bandwidth, flash, password, psdScheme, mainScreenJson;
    /**
     * Set by onUuid and compared against participant uuids in onPollingMessage and
     * onParticipantCreate; getSelfUuid returns "" while it is empty.
     */
    public String selfUuid;
    /**
     * selfToken comes from onToken; selfUrl is the local stream address set by onSwitch or
     * onLocalStream and loaded as the self video in onConnect.
     */
    private String selfToken, selfUrl = "";
    /**
     * Call and sharing state shared by all the handlers. psdStyle starts true and is changed only
     * in onSetup.
     */
    private boolean audioMute, isMutedAudio, isHost, inConference, isP2PMode, conferenceStarted, isLockConference,
            isMuteAll, isWaiting, hasRegisted, isReconnect, isConnecting, isSharewb, isChair,
            psdStyle = true, editMode, isShareImg, isScreenShare;
    /**
     * True while a whiteboard owned by someone else is shown; onNotify status 2 sets it for a
     * foreign owner, and status 3, shareWB and setShareImg clear it.
     */
    boolean otherShare;

    /**
     * isMakingCall makes the page-loaded callback place makeCall only once, until quitConference
     * or an invalid PIN error clears it. isDisconnecting hides the "disconnected by host" toast
     * after disconnect() has run.
     */
    private boolean isMakingCall, isDisconnecting;

    /**
     * index is the camera index, toggled between 0 and 1 by switchCamera. audioStatus is 0 when
     * audioMute is set and 1 otherwise, and is recomputed only by switchCamera and reloadCamera.
     */
    private int waitingCount, audioStatus, index;

    private String tempIsHost = "";

    /**
     * 白板相关
     */
    private WhiteBoard whiteBoard;
    /**
     * Assigned at the end of setJavascript; the whiteboard event handlers check it for null before
     * forwarding to it.
     */
    private WhiteBoardInterface whiteBoardInterface;
    private EditorJSInterface editorJSInterface;


    /**
     * The stored password is replayed by makeCall on page load and by reConnectConference, as long
     * as fromSheme is false.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    public boolean isMakingCall() {
        return isMakingCall;
    }

    /**
     * Returns "" instead of null or empty, so callers can compare it without a null check.
     */
    public String getSelfUuid() {
        return TextUtils.isEmpty(selfUuid) ? "" : selfUuid;
    }

    public String getSelfToken() {
        return selfToken;
    }

    /**
     * Any change to the own image-share state also drops the flag that marks someone else's
     * whiteboard as shown.
     */
    public void setShareImg(boolean shareImg) {
        if (otherShare) {
            otherShare = false;
        }
        isShareImg = shareImg;
    }

    public void setSharewb(boolean sharewb) {
        isSharewb = sharewb;
    }

    /**
     * Null until the first "mainScreen" polling message arrives.
     */
    public String getMainScreenJson() {
        return mainScreenJson;
    }

    /**
     * Builds the editor close handler, jsInterface, jsCallBack, the web view and the WhiteBoard.
     * The web view and the whiteboard are only created when their fields are null, so a repeated
     * call reuses them.
     */
    public void createWebview() {
        // The page reports the editor close result here. Only the result "success" leaves edit
        // mode; the whiteboard updates are posted to the UI thread, while mVideoView.onClose runs
        // right away on the calling thread.
        editorJSInterface = new EditorJSInterface(new QuitWhiteBoardInterface() {
            @Override
            public void onClose(String result) {
                Log.d(TAG, "setEditorInterface  onClose" + result);
                if ("success".equals(result)) {
                    editMode = false;
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            whiteBoard.setEditable(false);
                            conferenceControl("isFullScreen", "hide");
                            conferenceControl("setEnEditable", false);
                        }
                    });
                    mVideoView.onClose();
                }
            }
        });
        // Read once here; the jsInterface callbacks skip their UI work when it is null.
        final Activity hostActivity = fragment.getActivity();
        jsInterface = new JsInterface() {

            @Override
            public void onSelfVideoTimeUpdate() {
                if (isMakingCall && hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.onResetSelfTimer();
                        }
                    });
                }
            }

            @Override
            public void onLoadup() {
                Log.d(TAG, "setPexViewInterface onLoadup");
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (whiteBoard != null) {
                                whiteBoard.setEnv();
                            }
                        }
                    });
                }
            }

            @Override
            public void onInitialised() {
                Log.d(TAG, "setPexViewInterface onInitialised ");
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebViewManager.getInstance().setCallBack();
                        }
                    });
                }
            }


        };
        jsCallBack = new JsCallBack() {

            @Override
            public void addPageLoadedCallback(String value) {
                Log.d(TAG, "addPageLoadedCallback args:" + value);
                if (!isMakingCall) {
                    isMakingCall = true;
                    boolean shouldMh = SharedData.readBoolean(MyApplication.getInstance().getApplicationContext(), ParamConfig.IS_HD_MODE) &&
                            !TextUtils.isEmpty(SharedData.readString(MyApplication.getInstance().getApplicationContext(), "token"));

                    executeFunction("makeCall", node, conference, name, bandwidth, callType, "", shouldMh,
                            fromSheme ? psdScheme : password);
                }
                conferenceControl("setCamIndex", index);

            }

            @Override
            public void onCallTransfer(String[] args) {
                Log.d(TAG, "onCallTransfer onEvent:" + args[0]);
                conference = args[0];
                mVideoView.onCallTransfer(args);
            }

            @Override
            public void onWebSocketMessage(String[] args) {
                Log.d(TAG, "onWebSocketMessage onEvent:" + args[0]);
                for (int i = 0; i < args.length; i++) {
                    try {
                        Log.d(TAG, "onWebSocketMessage onEvent:" + args[i]);
                        Type type = new TypeToken<ArrayList<String>>() {}.getType();
                        ArrayList<String> data = new Gson().fromJson(args[i], type);
                        mVideoView.onMessageData(data);
                    } catch (Exception e) {
                        Log.d(TAG, "gson parse error");
                    }
                }
            }

            @Override
            public void onPollingMessage(String[] args) {
                Log.d(TAG, "onPollingMessage onEvent:" + args[0]);
                try {
                    JSONObject msgJSONObject = new JSONObject(args[0]);
                    int msgType = -1;
                    String type = msgJSONObject.optString("type");
                    switch (type) {
                        case "mainScreen":
                            msgType = 0;
                            break;
                        case "msModeLock":
                            msgType = 1;
                            break;
                        default:
                            break;
                    }
                    switch (msgType) {
                        case 0:
                            // Stores the whole raw message, not just a field, so later lock
                            // callbacks can pass the current main-screen layout along.
                            mainScreenJson = args[0];
                            mVideoView.onPollingMessage(mainScreenJson);
                            break;
                        case 1:
                            // isSelfLayoutControl records whether the message is about us. The
                            // view call is chosen in order: our uuid with state "lock" gives
                            // (true, uuid); otherwise "timeout" gives (false, null); anything else
                            // gives (false, uuid). So our own "timeout" reports no holder, and
                            // another participant's "lock" reports that participant.
                            String uuid = msgJSONObject.optString("uuid");
                            String state = msgJSONObject.optString("state");

                            if (selfUuid.equals(uuid)) {
                                isSelfLayoutControl = true;
                            } else {
                                isSelfLayoutControl = false;
                            }

                            if (selfUuid.equals(uuid) && state.equals("lock")) {
                                isLayoutControLock = true;
                                mVideoView.onGetLayoutControlLock(true, uuid, mainScreenJson);
                            } else if (state.equals("timeout")) {
                                isLayoutControLock = false;
                                mVideoView.onGetLayoutControlLock(false, null, mainScreenJson);
                            } else {
                                isLayoutControLock = false;
                                mVideoView.onGetLayoutControlLock(false, uuid, mainScreenJson);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUuid(String[] args) {
                Log.d(TAG, "onUuid onEvent:" + args[0]);
                mVideoView.onUuid(args);
                for (String s : args) {
                    Log.d(TAG, "onUuid onEvent:" + s);
                    selfUuid = args[0];
                }
            }

            @Override
            public void onStatus(String[] args) {
                mVideoView.onStatus(args);
            }

            @Override
            public void onToken(String[] args) {
                Log.d(TAG, "onToken onEvent:" + args[0]);
                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "onToken onEvent:" + args[i]);
                    selfToken = args[0];
                    mVideoView.onToken(selfToken);
                }
            }

            @Override
            public void onTokenCanShare(String[] args) {
                Log.d(TAG, "onToken onTokenCanShare:" + args[0]);
                mVideoView.onTokenCanShare(Boolean.parseBoolean(args[0]));
            }

            @Override
            public void onSwitchScreen(String[] args) {
                Log.d(TAG, "onSwitchScreen onEvent:" + args[0]);
            }

            @Override
            public void onSwitch(String[] args) {
                Log.d(TAG, "onSwitch onEvent:" + args[0]);
                for (int i = 0; i < args.length; i++) {
                    selfUrl = args[0];
                    conferenceControl("loadSelfVideo", args[0]);
                    mVideoView.onSwitch();
                }
            }

            @Override
            public void onConferenceUpdate(String[] args) {
                Log.d(TAG, "onConferenceUpdate onEvent:" + args[0]);
                for (int i = 0; i < args.length; i++) {
                    try {
                        Type type = new TypeToken<ConferenceUpdate>() {}.getType();
                        ConferenceUpdate conferenceUpdate = new Gson().fromJson(args[i], type);
                        isLockConference = conferenceUpdate.isLocked();
                        conferenceStarted = conferenceUpdate.isStarted();
                        mVideoView.onConferenceUpdate();
                        mVideoView.onMuteAllGuests(conferenceUpdate.isGuests_muted());
                    } catch (Exception e) {
                        Log.d(TAG, "gson parse error");
                    }
                }
            }

            @Override
            public void onLocalStream(String[] args) {
                selfUrl = args[0];
            }

            @Override
            public void onSetup(String[] args) {
                if (isReconnect) {
                    if (TextUtils.isEmpty(password)) {
                        executeFunction("connect");
                    } else {
                        executeFunction("connect", password);
                    }
                    fromSheme = false;
                } else {
                    if (fromSheme) {
                        // psdStyle rule, used in two places: callType "none" forces true;
                        // otherwise "required" gives true and "optional" gives false, and any
                        // other value leaves psdStyle unchanged.
                        if ("none".equalsIgnoreCase(callType)) {
                            psdStyle = true;
                        } else if ("required".equals(args[0])) {
                            psdStyle = true;
                        } else if ("optional".equals(args[0])) {
                            psdStyle = false;
                        }
                        if (TextUtils.isEmpty(psdScheme)) {
                            executeFunction("connect");
                        } else {
                            executeFunction("connect", psdScheme);
                        }
                        // kept as the password a reconnect replays
                        password = psdScheme;
                        fromSheme = false;
                    } else if ("none".equals(args[0])) {
                        // Goes through connect so the stored password is also cleared to "".
                        connect("");
                    } else {
                        if (!TextUtils.isEmpty(password)) {
                            connect(password);
                        } else {
                            if ("none".equalsIgnoreCase(callType)) {
                                psdStyle = true;
                            } else if ("required".equals(args[0])) {
                                psdStyle = true;
                            } else if ("optional".equals(args[0])) {
                                psdStyle = false;
                            }
                            mVideoView.onSetup(isReconnect, psdStyle);
                        }
                    }
                }
            }

            @Override
            public void onConnect(String[] args) {
                Log.e(TAG, "onConnect " + (args != null && args.length > 0 ? Arrays.toString(args) : "null strings"));
                isConnecting = false;
                mVideoView.onConnect(isReconnect);
                inConference = true;
                String wsUrl = String.format("wss://%s/cloudpServer/websocket/connect?info=%s_%s_%s",
                        "api.meeting.example", conference, selfUuid, isChair);
                executeFunction("startWebSocket", wsUrl);
                WebViewManager.getInstance().runWBCallbacks();
                // The whiteboard is registered at most once per presenter, because hasRegisted is
                // never reset. A participant in the waiting room skips this step, and
                // onParticipantCreate registers later, once that participant is admitted. On a
                // reconnect the flag is set but registration is skipped.
                if (!isWaiting && !hasRegisted) {
                    hasRegisted = true;
                    if (!isReconnect) {
                        Log.d(TAG, "isReconnect registWhiteBorad onConnect");
                        // Registration runs 1 second later on a Handler bound to the current
                        // thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                whiteBoard.registWhiteBorad(conference);
                            }
                        }, 1000);
                    }
                }
                // callType "none" skips all media and layout setup below. An empty callType loads
                // the self video and hides the mute layer; a non-empty one shows the mute layer
                // instead.
                if (!callType.equals("none")) {
                    if(TextUtils.isEmpty(callType)){
                        conferenceControl("loadSelfVideo", selfUrl);
                    }

                    if (args.length > 0 && args[0] != null) {
                        Log.d(TAG, "onConnect:" + args[0]);
                        if (!TextUtils.isEmpty(callType)) {
                            conferenceControl("showMuteLay", null);
                        } else {
                            conferenceControl("hideMuteLay", null);
                        }
                        // Shows the whiteboard area again when our own or someone else's
                        // whiteboard is still being shared, for example after a reconnect.
                        if (isSharewb || otherShare) {
                            conferenceControl("showWhiteboard", true);
                        }
                        conferenceControl("loadVideo", args[0]);

                    }
                    // The mute text is shown only when no whiteboard or image is shared.
                    mVideoView.onSetMuteText(!isSharewb && !isShareImg && !otherShare);

                    // Tells the page the current orientation; on a first connect the Activity is
                    // then forced to landscape, which may report a new orientation later.
                    if (fragment.getActivity().getResources()
                            .getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT) {
                        conferenceControl("screenChange", "vertical");
                    } else {
                        conferenceControl("screenChange", "horizontal");
                    }

                    if (isReconnect) {
                        conferenceControl("setEnEditable", editMode);
                    }
                    if (!isReconnect) {
                        fragment.getActivity().setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    // After a reconnect the previous presentation is restored: our own
                    // peer-to-peer image is reloaded from sharePicUrl, otherwise the page is asked
                    // to recover the presentation.
                    if (isReconnect) {
                        if (isP2PMode && isP2PSelfSharedImg) {
                            conferenceControl("loadImg", sharePicUrl);
                            conferenceControl("showImage", null);
                        } else {
                            executeFunction("recoverPresentation");
                        }
                    }

                }
                // Cleared last because the branches above read it; the next onSetup then takes the
                // non-reconnect path.
                isReconnect = false;
            }

            @Override
            public void onError(String[] args) {
                Log.d(TAG, "onError" + args[0]);
                isConnecting = false;
                if ("Call Failed: Invalid PIN".equals(args[0])) {
                    isMakingCall = false;
                }
                mVideoView.onConnectError(args[0], psdStyle);
            }

            @Override
            public void onPexDisconnect(String[] args) {
                Log.d(TAG, "onPexDisconnect" + args[0]);
                if ("API initiated conference termination".equals(args[0])) {
                    mVideoView.showToast(fragment.getActivity().getString(R.string.calldown_host));
                } else if ("Call rejected".equals(args[0])) {
                    mVideoView.showToast(fragment.getActivity().getString(R.string.calldown));
                } else if (!isDisconnecting && "Disconnected by another participant".equals(args[0])) {
                    mVideoView.showToast(fragment.getActivity().getString(R.string.disconnected_by_host));
                } else if ("Conference terminated by another participant".equals(args[0])) {
                    mVideoView.showToast(fragment.getActivity().getString(R.string.conference_terminated_by_host));
                } else if ("Timeout waiting for conference host to join or permit access to locked conference".equals(args[0])) {
                    mVideoView.showToast(fragment.getActivity().getString(R.string.timeout_waiting_error));
                }
                quitConference();
            }

            @Override
            public void onLayoutUpdate(String[] args) {
                Log.d(TAG, "onLayoutUpdate");
                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "onLayoutUpdate:" + args[i]);
                    try {
                        LayoutBean layoutBean = new Gson().fromJson(args[i], LayoutBean.class);
                        mVideoView.onLayoutUpdate(layoutBean.view);
                    } catch (Exception e) {
                        Log.d(TAG, "gson parse error");
                    }
                }
            }

            @Override
            public void onPresentation(String[] args) {
                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "onPresentation:" + args[i]);
                }
                if (isP2PMode && isP2PSelfSharedImg) {
                    Log.d(TAG, "onPresentation : p2p mode,return!!!");
                    boolean shouldShow = Boolean.parseBoolean(args[0]);
                    mVideoView.onSetMuteText(!shouldShow);
                    if (!shouldShow) {
                        conferenceControl("hideImage", null);
                    }
                    return;
                } else {
                    // Presentation events whose source starts with "ecs_" or "x_ecs_" are ignored
                    // here.
                    if (args.length > 1 &&
                            !TextUtils.isEmpty(args[1]) &&
                            (args[1].startsWith("ecs_") || args[1].startsWith("x_ecs_"))) {
                        return;
                    }

                    if (Boolean.parseBoolean(args[0])) {
                        isScreenShare = true;

                        if (whiteBoard != null && whiteBoard.isJoinWB()) {
                            whiteBoard.qiutWB();
                        }

                        executeFunction("getPresentation");
                    } else if (isScreenShare) {
                        if (!TextUtils.isEmpty(callType)) {
                            mVideoView.onSetMuteText(true);
                            conferenceControl("showMuteLay", null);
                        }
                        editMode = false;
                        isScreenShare = false;
                        executeFunction("stopPresentation");
                    } else {
                        // A stop event for a screen share we never started changes nothing, so the
                        // mute text is left as it was.
                        return;
                    }
                }

                // Edit mode is dropped whenever someone else's whiteboard or a screen share is
                // shown. The mute text is then shown only when nothing is being shared.
                if (otherShare || isScreenShare) {
                    editMode = false;
                }
                if (!TextUtils.isEmpty(callType)) {
                    if (isShareImg || otherShare || editMode || isScreenShare) {
                        mVideoView.onSetMuteText(false);
                    } else {
                        mVideoView.onSetMuteText(true);
                    }
                }

            }

            @Override
            public void onPresentationReload(String[] args) {
                Log.d(TAG, "onPresentationReload");
                if (args.length > 0) {
                    sharePicUrl = args[0];
                }
                if (isConnecting) {
                    return;
                }

                if (isP2PMode && isP2PSelfSharedImg) {
                    mVideoView.onSetMuteText(false);
                    conferenceControl("loadImg", sharePicUrl);
                    conferenceControl("showImage", null);
                    MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                }
            }

            @Override
            public void onPresentationConnected(String[] args) {
                MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "onPresentationConnected:" + args[i]);
                    /**
                     * 播放共享过来的视频
                     */
                    conferenceControl("loadShareVideo", args[i]);
                    conferenceControl("showShareVideo", null);
                }
            }

            @Override
            public void onPresentationDisconnected(String[] args) {
                MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                conferenceControl("hideShareVideo", null);
            }

            @Override
            public void onRosterList(String[] args) {
                mVideoView.onRosterList(args);
            }

            @Override
            public void onRoleUpdate(String[] args) {
                if ("GUEST".equals(args[0]) && "waiting_room".equals(args[1])) {
                    isWaiting = true;
                } else {
                    isWaiting = false;
                }
                isChair = "HOST".equalsIgnoreCase(args[0]);
            }

            @Override
            public void onParticipantCreate(String[] args) {
                Log.e(TAG, "onParticipantCreate " + (args != null && args.length > 0 ? Arrays.toString(args) : "null strings"));
                mVideoView.onParticipantCreate(args);

                if (args != null && args.length > 0) {
                    for (String s : args) {
                        Log.e(TAG, "onParticipantCreate : " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String uuid = jsonObject.optString("uuid");
                            if (!TextUtils.isEmpty(uuid)) {
                                if (uuid.equalsIgnoreCase(selfUuid) && isWaiting) {
                                    isWaiting = false;
                                    if (!hasRegisted) {
                                        hasRegisted = true;
                                        if (!isReconnect) {
                                            Log.d(TAG, "isReconnect registWhiteBorad onParticipantCreate");
                                            whiteBoard.registWhiteBorad(conference);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onParticipantUpdate(String[] args) {
                Log.d(TAG, "onParticipantUpdate");
                mVideoView.onParticipantUpdate(args);
            }

            @Override
            public void onParticipantDelete(String[] args) {
                Log.d(TAG, "onParticipantDelete");
                mVideoView.onParticipantDelete(args);
            }

            @Override
            public void onChatMessage(String[] args) {
                Log.d(TAG, "onChatMessage");
                mVideoView.onChatMessage(args);
            }
        };
        // Picks the web view: ParamConfig.OUT_NET always uses PexView. Otherwise X5WebView is used
        // when MyUtil allows the X5 kit and accepts the installed TBS version, and PexView in all
        // other cases. The view is only built when its field is null, and it is handed to
        // mVideoView.
        if (ParamConfig.OUT_NET) {
            Log.d(TAG, "LOAD NATIVE KIT");
            if (pexView == null) {
                pexView = new PexView(hostActivity);
                WebViewManager.getInstance().initWebView(pexView, null, hostActivity, "1.0.0");
                mVideoView.onCreateWebview(pexView);
            }
        } else {
            if (MyUtil.getInstance().userX5kit() && MyUtil.getInstance().isInX5AvilableVersion(QbSdk.getTbsVersion(fragment.getActivity().getApplicationContext()))) {
                Log.d(TAG, "LOAD X5 KIT");
                if (x5WebView == null) {
                    x5WebView = new X5WebView(hostActivity);
                    WebViewManager.getInstance().initWebView(x5WebView, null, hostActivity, "1.0.0");
                    mVideoView.onCreateWebview(x5WebView);
                }
            } else {
                Log.d(TAG, "LOAD NATIVE KIT");
                if (pexView == null) {
                    pexView = new PexView(hostActivity);
                    Log.d(TAG, "pexview:" + pexView);
                    WebViewManager.getInstance().initWebView(pexView, null, hostActivity, "1.0.0");
                    mVideoView.onCreateWebview(pexView);
                }
            }
        }

        // One WhiteBoard per presenter; the handlers and public methods below use it without null
        // checks.
        if (whiteBoard == null) {
            whiteBoard = new WhiteBoard(hostActivity);
        }
    }


    /**
     * Registers the JS interfaces and event callbacks on the web view.
     */
    public void setJavascript() {
        // Exposes jsInterface to the page as "ncp" and the editor close handler as
        // "whiteBoardClose".
        WebViewManager.getInstance().addJavascript(new JavaInterface(jsInterface), "ncp");
        WebViewManager.getInstance().addJavascript(editorJSInterface, "whiteBoardClose");
        // Each call event below is forwarded to the jsCallBack method of the same name. jsCallBack
        // is read when the event fires, not when it is registered.
        WebViewManager.getInstance().addPageLoadedCallback(new PexCallback() {
            @Override
            public void callback(String value) {
                jsCallBack.addPageLoadedCallback(value);
            }
        });
        WebViewManager.getInstance().setEvent("onCallTransfer", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onCallTransfer(args);
            }
        });
        WebViewManager.getInstance().setEvent("onWebSocketMessage", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onWebSocketMessage(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPollingMessage", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPollingMessage(args);
            }
        });
        WebViewManager.getInstance().setEvent("onUuid", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onUuid(args);
            }
        });
        WebViewManager.getInstance().setEvent("onStatus", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onStatus(args);
            }
        });
        WebViewManager.getInstance().setEvent("onToken", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onToken(args);
            }
        });
        WebViewManager.getInstance().setEvent("onTokenCanShare", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onTokenCanShare(args);
            }
        });
        WebViewManager.getInstance().setEvent("onSwitchScreen", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onSwitchScreen(args);
            }
        });
        WebViewManager.getInstance().setEvent("onSwitch", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onSwitch(args);
            }
        });
        WebViewManager.getInstance().setEvent("onConferenceUpdate", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onConferenceUpdate(args);
            }
        });
        WebViewManager.getInstance().setEvent("onLocalStream", new PexEvent() {
            @Override
            public void onEvent(String[] args) {

            }
        });
        WebViewManager.getInstance().setEvent("onSetup", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onSetup(args);
            }
        });
        WebViewManager.getInstance().setEvent("onConnect", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onConnect(args);
            }
        });
        WebViewManager.getInstance().setEvent("onError", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onError(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPexDisconnect", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPexDisconnect(args);
            }
        });
        WebViewManager.getInstance().setEvent("onLayoutUpdate", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onLayoutUpdate(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPresentation", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPresentation(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPresentationReload", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPresentationReload(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPresentationConnected", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPresentationConnected(args);
            }
        });
        WebViewManager.getInstance().setEvent("onPresentationDisconnected", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onPresentationDisconnected(args);
            }
        });
        WebViewManager.getInstance().setEvent("onRosterList", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onRosterList(args);
            }
        });
        WebViewManager.getInstance().setEvent("onRoleUpdate", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onRoleUpdate(args);
            }
        });
        WebViewManager.getInstance().setEvent("onParticipantCreate", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onParticipantCreate(args);
            }
        });
        WebViewManager.getInstance().setEvent("onParticipantUpdate", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onParticipantUpdate(args);
            }
        });
        WebViewManager.getInstance().setEvent("onParticipantDelete", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onParticipantDelete(args);
            }
        });
        WebViewManager.getInstance().setEvent("onChatMessage", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                jsCallBack.onChatMessage(args);
            }
        });
        // A started screen share makes the view upload the image.
        WebViewManager.getInstance().setEvent("onScreenshareConnected", new PexEvent() {
            @Override
            public void onEvent(String[] args) {

                Log.d(TAG, "onScreenshareConnected pexip:onEvent:");
                mVideoView.onUploadImg();

            }
        });
        // Clears the peer-to-peer image flag, then handles each reason. "Presentation ended" or
        // "Presentation stolen" dismisses the dialog, hides the image and resets the share UI; any
        // other reason shows a sharing error. For example, with callType "audioonly" and
        // otherShare true, the mute text is first set to true and then, by the check below, back
        // to false.
        WebViewManager.getInstance().setEvent("onScreenshareStopped", new PexEvent() {
            @Override
            public void onEvent(String[] args) {

                Log.d(TAG, "onScreenshareStopped");
                isP2PSelfSharedImg = false;

                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "pexip:onScreenshareStopped:" + args[i]);
                    if ("Presentation ended".equals(args[i]) || "Presentation stolen".equals(args[i])) {
                        MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                        isShareImg = false;
                        conferenceControl("hideImage", null);
                        if (!TextUtils.isEmpty(callType)) {
                            editMode = false;
                            mVideoView.onSetMuteText(true);
                            conferenceControl("showMuteLay", null);
                        }
                        mVideoView.onResetShareImage();
                        if (!TextUtils.isEmpty(callType)) {
                            if (isShareImg || otherShare || editMode) {
                                mVideoView.onSetMuteText(false);
                            } else {
                                mVideoView.onSetMuteText(true);
                            }
                        }
                    } else {
                        mVideoView.showToast(fragment.getActivity().getString(R.string.sharing_error));
                    }
                }
            }
        });
        // Only clears the peer-to-peer image flag; the reasons are just logged.
        WebViewManager.getInstance().setEvent("onScreenshareMissing", new PexEvent() {
            @Override
            public void onEvent(String[] args) {
                Log.d(TAG, "onScreenshareMissing");
                isP2PSelfSharedImg = false;
                for (int i = 0; i < args.length; i++) {
                    Log.d(TAG, "pexip:onScreenshareMissing:" + args[i]);
                }

            }
        });


        // The page reports size changes of the shared area, passed on to the view, and drag state,
        // kept in isDivMove.
        WebViewManager.getInstance().addJavascript(new WebDivJSInterface(new WebDivInterface() {
            @Override
            public void onShareResize(boolean hasFullScreen) {
                mVideoView.onResizeWhiteboard(hasFullScreen);
            }

            @Override
            public void onDivMove(boolean isMove) {
                isDivMove = isMove;
            }
        }), "webDivJSInterface");
        /**
         * 白板
         */
        WebViewManager.getInstance().addPageLoadedWBCallback(new PexCallback() {
            @Override
            public void callback(String status) {

            }
        });
        // Each whiteboard event is forwarded to the whiteBoardInterface method of the same name.
        // Events that arrive before whiteBoardInterface is assigned at the end of this method are
        // dropped.
        WebViewManager.getInstance().setWBEvent("onCreateWhiteBoard", new PexWBEvent() {
            @Override
            public void onEvent(String returnValues) {
                if (whiteBoardInterface != null) {
                    whiteBoardInterface.onCreateWhiteBoard(returnValues);
                }
            }
        });
        WebViewManager.getInstance().setWBEvent(
                "onNotify", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onNotify(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onQuit", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onQuit(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onTerminate", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onTerminate(returnValues);
                        }
                    }
                });
        // After the join is handled, the page is asked whether an image is being shared. The reply
        // is not examined; when it arrives, the whiteboard size is always queried.
        WebViewManager.getInstance().setWBEvent(
                "onJoin", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onJoin(returnValues);
                        }
                        WebViewManager.getInstance().evalECSFunction("isImageSharing", new PexCallback() {
                            @Override
                            public void callback(String status) {
                                getImgWidthAndHeight();
                            }
                        });

                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onRegister", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onRegister(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onUnRegister", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onUnRegister(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onUndo", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onUpLoadImg", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onUpLoadImg(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onDisconnect", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onDisconnect(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onInquire", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onInquire(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onGetLoginInfo", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onGetLoginInfo(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onGotoPage", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        //reset image
                        mVideoView.onGetImageScale(1);
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onGotoPage(returnValues);
                        }
                    }
                });
        WebViewManager.getInstance().setWBEvent(
                "onUploadFiles", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        if (whiteBoardInterface != null) {
                            whiteBoardInterface.onUploadFiles(returnValues);
                        }
                    }
                });
        // Reads "scale" as text, so both {"scale":"1.5"} and {"scale":1.5} give 1.5. A missing
        // field yields "", which throws NumberFormatException and is caught, so the view keeps its
        // current scale.
        WebViewManager.getInstance().setWBEvent(
                "onScale", new PexWBEvent() {
                    @Override
                    public void onEvent(String returnValues) {
                        try {
                            JSONObject json = new JSONObject(returnValues);
                            float scale = Float.parseFloat(json.optString("scale"));
                            mVideoView.onGetImageScale(scale);
                        } catch (NumberFormatException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


        // Whiteboard logic behind the events above; every method here uses whiteBoard and fragment
        // without null checks.
        whiteBoardInterface = new WhiteBoardInterface() {
            @Override
            public void onCreateWhiteBoard(String string) {
                Log.d(TAG, "pexip:onCreateWhiteBoard string:" + string);
                MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int status = jsonObject.getInt("status");
                    if (status == 2) {

                    } else if (status == 0 || status == -1) {
                        if (whiteBoard.isJoinWB() && whiteBoard.isSelfWhiteBoard()) {
                            return;
                        }
                        mVideoView.showToast(fragment.getActivity().getString(R.string.sharing_error));
                        mVideoView.onResetShareImage();
                        Log.d(TAG, "whiteBoard.isSelfWhiteBoard():" + whiteBoard.isSelfWhiteBoard());
                        if (whiteBoard.isSelfWhiteBoard()) {
                            whiteBoard.qiutWB();
                        }
                        // Empty callType hides the whiteboard area; otherwise edit mode ends and
                        // the mute layer returns.
                        if (TextUtils.isEmpty(callType)) {
                            conferenceControl("showWhiteboard", false);
                        } else {
                            editMode = false;
                            conferenceControl("showMuteLay", null);
                        }
                        if (!TextUtils.isEmpty(callType)) {
                            mVideoView.onSetMuteText(true);
                        }
                        mVideoView.onQuitWhiteBoard();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onJoin(String string) {
                Log.d(TAG, "pexip:onJoin string：" + string);

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int ownerId = jsonObject.getInt("ownerId");
                    String conferenceID = jsonObject.getString("conferenceId");

                    //加入白板
                    if (ownerId == 6) {
                        whiteBoard.setJoinWB(true);
                        if (editMode) {
                            conferenceControl("isFullScreen", "show");
                            whiteBoard.setEditable(true);
                        } else {
                            conferenceControl("isFullScreen", "hide");
                            whiteBoard.setEditable(false);
                        }
                        //ownerid=6时，可能是成员，也有可能是自己
                        if (!whiteBoard.isSelfWhiteBoard() && editMode) {
                            mVideoView.onCreateWB();
                            editWhiteBoard();
                        }
                    } else if (ownerId == 7) {
                        //加入共享
                        conferenceControl("showWhiteboard", false);

                        if (!TextUtils.isEmpty(callType)) {
                            mVideoView.onSetMuteText(true);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTerminate(String string) {
                Log.d(TAG, "pexip:onTerminate " + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int status = jsonObject.optInt("status");
                    if (status == -1) {
                        MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                        mVideoView.showToast(fragment.getActivity().getString(R.string.stop_sharing_error));
                    } else {
                        whiteBoard.setJoinWB(false);
                        if (TextUtils.isEmpty(callType)) {
                            if (!otherShare) {
                                if (editMode) {
                                    editMode = false;
                                    conferenceControl("isFullScreen", "hide");
                                    whiteBoard.setEditable(false);
                                }
                                conferenceControl("showWhiteboard", false);

                            }
                        } else {
                            editMode = false;
                            if (!otherShare) {
                                conferenceControl("showMuteLay", null);
                            }
                        }
                        if (!TextUtils.isEmpty(callType)) {
                            if (!otherShare && !isScreenShare) {
                                mVideoView.onSetMuteText(true);
                            }
                        }

                        mVideoView.onTerminate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onQuit(String string) {
                Log.d(TAG, "pexip:onQuit ");
                whiteBoard.setJoinWB(false);
                if (TextUtils.isEmpty(callType)) {
                    if (!otherShare) {
                        if (editMode) {
                            editMode = false;
                            conferenceControl("isFullScreen", "hide");
                            whiteBoard.setEditable(true);
                        }
                        conferenceControl("showWhiteboard", false);
                    }
                } else {
                    editMode = false;
                    if (!otherShare) {
                        conferenceControl("showMuteLay", null);
                    }
                }
                if (!TextUtils.isEmpty(callType)) {
                    if (!otherShare) {
                        mVideoView.onSetMuteText(true);
                    }
                }

                mVideoView.onTerminate();
            }

            @Override
            public void onNotify(String returnValues) {
                Log.d(TAG, "pexip:onNotify returnValues:" + returnValues);

                try {
                    Gson gson = new Gson();
                    OnNotifyBean onNotifyBean = gson.fromJson(returnValues, OnNotifyBean.class);
                    whiteBoard.setWbOwner(onNotifyBean.ownerId);

                    int status = onNotifyBean.status;
                    MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                    if (2 == status) {
                        Log.d(TAG, "whiteBoard.isSelfWhiteBoard():" + whiteBoard.isSelfWhiteBoard());
                        executeECSFunction("joinWhiteBoard", onNotifyBean.ownerId, whiteBoard.getDIV());

                        // A foreign board replaces our own image or whiteboard share and sets
                        // otherShare. On our own board, isSharewb is the opposite of isShareImg;
                        // for example, an image share (isShareImg true) gives false, because that
                        // board carries the image.
                        if (!whiteBoard.isSelfWhiteBoard()) {
                            if (isShareImg) {
                                isShareImg = false;
                                mVideoView.onResetShareImage();
                            }
                            if (isSharewb) {
                                mVideoView.onQuitWhiteBoard();
                                isSharewb = false;
                            }
                            otherShare = true;
                        } else {
                            isSharewb = !isShareImg;
                            otherShare = false;
                        }
                        mVideoView.onSetEdit(true);
                        mVideoView.onSetMuteText(false);
                        conferenceControl("createWhiteBoard", null);

                        if (editMode) {
                            conferenceControl("isFullScreen", "show");
                            whiteBoard.setEditable(true);
                        } else {
                            conferenceControl("isFullScreen", "hide");
                            whiteBoard.setEditable(false);
                        }


                    } else if (3 == status) {
                        // When the board ends, a non-empty callType clears otherShare and restores
                        // the mute layer only if the board was someone else's.
                        whiteBoard.setJoinWB(false);
                        if (TextUtils.isEmpty(callType)) {
                            if (editMode) {
                                editMode = false;
                                conferenceControl("isFullScreen", "hide");
                                whiteBoard.setEditable(false);
                            }
                            conferenceControl("showWhiteboard", false);
                        } else {
                            editMode = false;
                            if (otherShare) {
                                otherShare = false;
                                conferenceControl("showMuteLay", null);
                            }
                        }
                        if (!TextUtils.isEmpty(callType)) {
                            if (!otherShare && !isScreenShare) {
                                mVideoView.onSetMuteText(true);
                            }
                        }
                        if (isScreenShare) {
                            mVideoView.onResetShareImage();
                        }
                        mVideoView.onTerminate();
                    }

                } catch (Exception e) {
                    Log.d(TAG, "gson parse error");
                }
            }

            @Override
            public void onDisconnect(String string) {
                Log.d(TAG, "pexip:onDisconnect ");
                whiteBoard.setJoinWB(false);
            }

            @Override
            public void onRegister(String string) {
                Log.d(TAG, "onRegister string " + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int status = jsonObject.getInt("status");
                    if (status == 11) {
                        //设置登录白板信息  username passwrod
                        executeECSFunction("getLoginInfo");
                    } else if (status == 4) {
                        //白板正常注册
                        whiteBoard.setRegist(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpLoadImg(String onUpLoadImgResult) {
                Log.d(TAG, "pexip:onUpLoadImg string" + onUpLoadImgResult);
                MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                try {
                    OnUpLoadBean onUpLoadBean = new Gson().fromJson(onUpLoadImgResult, OnUpLoadBean.class);
                    if (8 == onUpLoadBean.status) {
                        whiteBoard.createWhiteBoard("share_image", onUpLoadBean.imgId);
                    }
                } catch (Exception e) {
                    ToastShowCentel.show(fragment.getActivity(), fragment.getActivity().getString(R.string.upload_error));
                    mVideoView.onResetShareImage();
                }
            }

            @Override
            public void onInquire(String string) {
                Log.d(TAG, "pexip:onInquire string:" + string);
                executeECSFunction("setInquireState", "yes");
            }

            @Override
            public void onGetLoginInfo(String string) {
                Log.d(TAG, "pexip:onGetLoginInfo string :" + string);
                try {
                    Gson gson = new Gson();
                    WhiteBoardBean whiteBoardBean = gson.fromJson(string, WhiteBoardBean.class);
                    if ("success".equals(whiteBoardBean.status)) {
                        whiteBoard.setUsername(whiteBoardBean.username);
                        SharedData.addString(fragment.getActivity(), "username", whiteBoardBean.username);
                        SharedData.addString(fragment.getActivity(), "password", whiteBoardBean.password);
                        executeECSFunction("registerWhiteBoard", conference.split("@")[0],
                                whiteBoardBean.username, whiteBoardBean.password, "prd");

                        Log.d(TAG, "BuildConfig.WHITE_BOARD_ENV :prd");
                    }
                } catch (Exception e) {
                    Log.d(TAG, "gson parse error");
                }
            }

            @Override
            public void onUnRegister(String string) {
                Log.d(TAG, "pexip:onUnRegister ");
                whiteBoard.setRegist(false);
            }

            @Override
            public void onGotoPage(String string) {
                Log.d(TAG, "pexip:onGotoPage id ---->>>>" + string);
            }

            @Override
            public void onUploadFiles(String string) {
                Log.d(TAG, "pexip:onUploadFiles id ---->>>>" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String slidesId = jsonObject.optString("slidesId");

                    if (TextUtils.isEmpty(slidesId) || slidesId.equals("null")) {
                        Log.e(TAG, "上传文件失败：" + string);
                        MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
                        mVideoView.showToast(fragment.getActivity().getString(R.string.sharing_error));
                        mVideoView.onResetShareImage();
                    } else {
                        whiteBoard.createWhiteBoard("share_image", slidesId);
                        mVideoView.onUploadFiles();
                    }
                } catch (Exception e) {
                    ToastShowCentel.show(fragment.getActivity(), fragment.getActivity().getString(R.string.upload_error));
                    mVideoView.onResetShareImage();
                    Log.d(TAG, "whiteBoard.isSelfWhiteBoard():" + whiteBoard.isSelfWhiteBoard());
                    if (whiteBoard.isSelfWhiteBoard()) {
                        whiteBoard.qiutWB();
                    }
                }
            }
        };

    }

    /**
     * Two separate page queries: the width reply calls the view with height 0, and the height
     * reply calls it with width 0. A reply that is not a number is caught and skipped. The replies
     * arrive separately, so the view must merge them.
     */
    private void getImgWidthAndHeight() {
        WebViewManager.getInstance().evalECSFunction("getWhiteboardWidth", new PexCallback() {
            @Override
            public void callback(String status) {
                try {
                    mVideoView.onScaleMode(true, Float.parseFloat(status), 0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewManager.getInstance().evalECSFunction("getWhiteboardHeight", new PexCallback() {
            @Override
            public void callback(String status) {
                try {
                    mVideoView.onScaleMode(true, 0, Float.parseFloat(status));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * view must be a VideoFragment, or the cast throws ClassCastException.
     */
    public VideoViewPresenter(IVideoView view, Handler handler) {
        mVideoView = view;
        mHandler = handler;
        fragment = (VideoFragment) mVideoView;
    }

    /**
     * Sends the call to the page through evalECSFunction; used by the whiteboard calls.
     */
    private <T> void executeECSFunction(String function, T... args) {
        WebViewManager.getInstance().evalECSFunction(function, args);
    }

    /**
     * Sends the call to the page through evaluateFunction; used for call control such as makeCall,
     * connect and disconnect.
     */
    private <T> void executeFunction(String function, T... args) {
        WebViewManager.getInstance().evaluateFunction(function, args);
    }

    /**
     * Sends a single argument, which may be null, to the page's conference controls; each call is
     * logged.
     */
    private <T> void conferenceControl(String function, T args) {
        Log.e("28850949", "conferenceControl : name = " + function + ",args = " + args);
        WebViewManager.getInstance().conferenceControl(function, args);
    }

    /**
     * Set by setParams. While true, makeCall and reConnectConference send psdScheme instead of
     * password. It is cleared after onSetup uses it and by quitConference.
     */
    public boolean fromSheme;

    /**
     * Stores the parameters used when making the call.
     */
    public void setParams(String node, String conference, String name,
                          String bandwidth, String callType, String flash, String psdScheme, boolean fromSheme) {
        // Must be called before the page loads, because the page-loaded callback reads these
        // fields to place makeCall.
        this.node = node;
        this.conference = conference;
        this.name = name;
        this.bandwidth = bandwidth;
        this.callType = callType;
        this.flash = flash;
        this.psdScheme = psdScheme;
        this.fromSheme = fromSheme;
    }

    public void connect(String password) {
        // The password is stored first, so a later reconnect replays it; null or empty connects
        // without a PIN.
        this.password = password;
        if (TextUtils.isEmpty(this.password)) {
            executeFunction("connect");
        } else {
            executeFunction("connect", this.password);
        }
    }

    /**
     * Turns on editing of the shown whiteboard. Fullscreen is sent 300 ms later on mHandler, after
     * the page has been told to show the board and allow editing.
     */
    public void editWhiteBoard() {
        editMode = true;
        whiteBoard.setEditable(true);
        conferenceControl("showWhiteboard", true);
        conferenceControl("setEnEditable", true);
        mVideoView.onSetMuteText(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                conferenceControl("isFullScreen", "show");
            }
        }, 300);


    }

    /**
     * Toggles the lock locally, updates the view at once, then sends the request; the next
     * onConferenceUpdate overwrites the flag with the server's value.
     */
    public void lockConference() {
        isLockConference = !isLockConference;
        mVideoView.onLockConference(isLockConference);
        mVideoView.onConferenceUpdate();
        executeFunction("setConferenceLock", isLockConference);
    }

    /**
     * Only runs while in a conference and not already reconnecting. It clears the shared image and
     * video, then places makeCall again with the same parameters. isReconnect makes the following
     * onSetup reuse the stored PIN and makes onConnect restore the previous state.
     */
    public void reConnectConference() {
        Log.d(TAG, "reConnectConference");
        if (inConference && !isReconnect) {
            conferenceControl("hideImage", null);
            conferenceControl("hideShareVideo", null);

            boolean shouldMh = SharedData.readBoolean(MyApplication.getInstance().getApplicationContext(), ParamConfig.IS_HD_MODE) &&
                    !TextUtils.isEmpty(SharedData.readString(MyApplication.getInstance().getApplicationContext(), "token"));
            executeFunction("makeCall", node, conference, name, bandwidth, callType, "", shouldMh, fromSheme ? psdScheme : password);
            isReconnect = true;
        }
    }

    /**
     * Only "audioonly" is kept as a call type; any other value becomes "". For example,
     * "audioonly" during a call with callType "" switches to audio only. isReconnect is set so the
     * setup that follows is handled as a reconnect.
     */
    public void changeCallTypeInMeeting(String type) {
        if (type != null && !type.equals(callType)) {
            if ("audioonly".equals(type)) {
                callType = type;
            } else {
                callType = "";
            }

            conferenceControl("hideImage", null);
            conferenceControl("hideShareVideo", null);

            executeFunction("changeCallType", callType);
            isReconnect = true;
        }
    }

    public void sendShareImageList(List<String> imgName) {
        whiteBoard.sendImgListStream(imgName);
    }

    /**
     * Quits the board only when we own it; otherwise nothing happens.
     */
    public void cancelShareImage() {
        if (whiteBoard.isSelfWhiteBoard()) {
            whiteBoard.qiutWB();
        }
    }

    /**
     * Set through setP2PSelfSharedImg and cleared by the screen-share stopped and missing events.
     * Together with isP2PMode, it routes presentation events to our own image display.
     */
    private boolean isP2PSelfSharedImg = false;

    /**
     * Starting presents with "screen_http"; stopping calls present with no arguments and hides the
     * image on the page.
     */
    public void p2pShareImg(boolean shouldShareImg) {
        if (shouldShareImg) {
            executeFunction("present", "screen_http");
        } else {
            executeFunction("present");
            executeJavaScript("hideImage", null);
        }
    }

    /**
     * Starting drops our own image share, clears otherShare, shows a progress dialog and asks for
     * a "share_wb" board; the dialog is dismissed by a later whiteboard event. Stopping leaves our
     * own board and resets the call UI right away, without waiting for the page.
     */
    public void shareWB(boolean shouldShare) {

        isSharewb = shouldShare;
        Log.d(TAG, "pexip: shareWB isShareWb = " + shouldShare + ", isShareImg = " + isShareImg);
        if (shouldShare) {
            if (isShareImg) {
                isShareImg = false;
                mVideoView.onResetShareImage();
            }
            otherShare = false;
            MyUtil.getInstance().startProgressDialog(fragment.getActivity(), fragment.getString(R.string.sharing));
            whiteBoard.createWhiteBoard("share_wb", "");

        } else {
            Log.d(TAG, "whiteBoard.isSelfWhiteBoard():" + whiteBoard.isSelfWhiteBoard());
            MyUtil.getInstance().startProgressDialog(fragment.getActivity(), fragment.getString(R.string.stop_sharing));
            if (whiteBoard.isSelfWhiteBoard()) {
                whiteBoard.qiutWB();
            }

            editMode = false;
            if (TextUtils.isEmpty(callType)) {
                conferenceControl("showWhiteboard", false);
            } else {
                conferenceControl("showMuteLay", null);
            }
            if (!TextUtils.isEmpty(callType)) {
                mVideoView.onSetMuteText(true);
            }
        }


    }


    public void handUp(boolean shouldUp) {
        // Sends handUp or handDown with the current conference name.
        if (shouldUp) {
            executeFunction("handUp", conference);
        } else {
            executeFunction("handDown", conference);
        }
    }

    /**
     * Updates the page's video control and the call itself, then tells the view.
     */
    public void muteVideo(boolean shouldMute) {
        conferenceControl("muteVideo", shouldMute);
        executeFunction("muteVideo", shouldMute);
        mVideoView.onMuteVideo(shouldMute);
    }

    /**
     * quit the meeting
     */
    public void quitConference() {
        Log.d(TAG, "qiutConference disconnect");
        // Resets the call flags so a new call can start, then closes the websocket and
        // disconnects. hasRegisted is not reset, so onConnect will not register the whiteboard
        // again on this presenter.
        MyUtil.getInstance().stopProgressDialog(fragment.getActivity());
        isReconnect = false;
        inConference = false;
        isConnecting = false;
        isMakingCall = false;
        fromSheme = false;
        whiteBoard.unregistWB();
        executeFunction("closeSocket");
        executeFunction("disconnect");
        // The view is told 500 ms later on mHandler, after the close and disconnect calls have
        // been sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoView.onQuitConference();
            }
        }, 500);

    }

    /**
     * Toggles the camera index between 0 and 1 and reloads the device.
     */
    public void switchCamera() {
        // Swaps index between 0 and 1; any other value stays as it is. For example, index 0 with
        // audioMute true sends setCamIndex 1 and then device(1, 0).
        if (index == 0) {
            index = 1;
        } else if (index == 1) {
            index = 0;
        }

        if (audioMute) {
            audioStatus = 0;
        } else {
            audioStatus = 1;
        }
        Log.d(TAG, "audioMute:" + audioMute + "audioStatus:" + audioStatus);
        conferenceControl("setCamIndex", index);
        executeFunction("device", index, audioStatus);
    }

    /**
     * reload local camera
     */
    public void reloadCamera() {
        // Reopens the device with the current camera index, recomputing audioStatus from audioMute
        // first.
        if (audioMute) {
            audioStatus = 0;
        } else {
            audioStatus = 1;
        }
        Log.d(TAG, "audioMute:" + audioMute + "audioStatus:" + audioStatus);
        executeFunction("device", index, audioStatus);

    }

    /**
     * disconnect all participants
     */
    public void disconnect() {
        // The flag is never cleared, so the "disconnected by host" toast stays hidden for the rest
        // of this presenter's life.
        isDisconnecting = true;
        executeFunction("disconnectAll");
    }

    public void muteAudio() {
        // Sends the stored audioMute value, so callers set it with setAudioMute first.
        executeFunction("muteAudio", audioMute);
    }

    public void muteRemote(boolean isMute) {
        conferenceControl("muteRemote", isMute);
    }

    public void muteAllGuests() {
        // Toggles locally, shows the matching toast and updates the view before sending;
        // onConferenceUpdate later reports the server's guests-muted state to the view.
        isMuteAll = !isMuteAll;
        if (isMuteAll) {
            mVideoView.showToast(fragment.getActivity().getString(R.string.mute_all_tip));
        } else {
            mVideoView.showToast(fragment.getActivity().getString(R.string.unmute_all_tip));
        }

        mVideoView.onMuteAllGuests(isMuteAll);
        executeFunction("setMuteAllGuests", isMuteAll);
    }

    public void showSelf() {
        conferenceControl("showSelf", null);
    }

    public void sendMsg(String str) {
        // String concatenation turns a null message into the text "null".
        executeFunction("sendChatMessage", "" + str);
    }

    public void changeLayout(String value) {
        executeFunction("changeLayout", value);
    }

    public void resetSelf(boolean isPortrait) {
        // Only in landscape with callType exactly "" is the device reopened. audioStatus is the
        // last value from switchCamera or reloadCamera, or 0 if neither has run.
        if (!isPortrait) {
            if ("".equals(callType)) {
                executeFunction("device", index, audioStatus);
            }
        }
    }

    public void scrollImg(float x, float y) {
        executeECSFunction("dragTo", x, y);
    }

    public void zoomingImg(float scale) {
        // Scale is sent as two decimals, for example 1.5 becomes "1.50", always with a decimal
        // point.
        executeECSFunction("zoom", String.format(Locale.US, "%.2f", scale));
    }

    public void switchScreen(String id) {
        conferenceControl("switchScreenByEvent", id);
    }

    public void gotoPage(int pageNum) {
        executeECSFunction("gotoPage", pageNum);
    }

    public void setParticipant(String uuid, boolean isMuted) {
        executeFunction("setParticipantMute", uuid, isMuted);
    }

    public void disconnectParticipant(String uuid) {
        executeFunction("disconnectParticipant", uuid);
    }

    public void unlockParticipant(String uuid) {
        executeFunction("unlockParticipant", uuid);
    }

    public void changeScreenDirection(String value) {
        conferenceControl("screenChange", value);
    }

    public void getMediaStatistics() {
        executeFunction("getMediaStatistics");
    }

    public void getSmallViewClick() {
        // The page function's reply is read as a boolean; anything other than "true" resets the
        // view's tool timer.
        executeJavaScript("getSmallViewClick", new PexCallback() {
            @Override
            public void callback(String status) {
                try {
                    if (!Boolean.parseBoolean(status)) {
                        mVideoView.onResetToolTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void releaseWebview() {
        // Each view gets loadMyUrl(null) and is then destroyed; its field is cleared, so the next
        // createWebview builds a new one.
        if (pexView != null) {
            pexView.loadMyUrl(null);
            pexView.destroyWebview();
            pexView = null;
        }

        if (x5WebView != null) {
            x5WebView.loadMyUrl(null);
            x5WebView.destroyWebview();
            x5WebView = null;
        }
    }

    private <T> void executeJavaScript(String function, PexCallback callback) {
        // Calls a page function with no arguments; for example, "hideImage" becomes
        // "javascript:hideImage()".
        WebViewManager.getInstance().exacuteJavascript("javascript:" + function + "()", callback);
    }


    public void setP2PSelfSharedImg(boolean p2PSelfSharedImg) {
        isP2PSelfSharedImg = p2PSelfSharedImg;
    }

    public String getConference() {
        return conference;
    }

    public String getName() {
        return name;
    }

    public String getCallType() {
        return callType;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    public boolean isMutedAudio() {
        return isMutedAudio;
    }

    public void setMutedAudio(boolean mutedAudio) {
        isMutedAudio = mutedAudio;
    }

    public boolean isHost() {
        return isHost;
    }

    public boolean isDivMove() {
        return isDivMove;
    }

    public void setHost(boolean host, String temp) {
        // Stores the host flag together with the accompanying string, which getTempIsHost returns.
        isHost = host;
        tempIsHost = temp;
    }

    public String getTempIsHost() {
        return tempIsHost;
    }

    public boolean isInConference() {
        return inConference;
    }

    public boolean isLockConference() {
        return isLockConference;
    }

    public boolean isWaiting() {
        return isWaiting;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Also cleared by onConnect, onError and quitConference; while it is true,
     * onPresentationReload only stores the image address.
     */
    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public boolean isPsdStyle() {
        return psdStyle;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isShareImg() {
        return isShareImg;
    }

    public boolean isSharewb() {
        return isSharewb;
    }

    /**
     * True while someone else's share is shown or a whiteboard is joined; returns false before
     * createWebview has created the WhiteBoard.
     */
    public boolean isShowShare() {
        return otherShare || (whiteBoard != null && whiteBoard.isJoinWB());
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public boolean isOtherShare() {
        return otherShare;
    }

    public boolean isP2PMode() {
        return isP2PMode;
    }

    public void setP2PMode(boolean p2pMode) {
        isP2PMode = p2pMode;
    }

    /**
     * Returned as a boxed Boolean; both fields start as false and change only on "msModeLock"
     * polling messages.
     */
    public Boolean getLayoutControLock() {
        return isLayoutControLock;
    }

    public Boolean getSelfLayoutControl() {
        return isSelfLayoutControl;
    }

    /**
     * Updated from the page through webDivJSInterface whenever the shared area starts or stops
     * being dragged.
     */
    private boolean isDivMove;
    private Boolean isLayoutControLock = false;
    private Boolean isSelfLayoutControl = false;

    /**
     * Last image address from onPresentationReload; reloaded by onConnect when a reconnect happens
     * during our own peer-to-peer image share.
     */
    private String sharePicUrl;
}

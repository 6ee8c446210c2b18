/*
 * Presenter for the in-call conference controls of a video screen. User actions such as starting
 * the conference, inviting, locking, muting all, changing the layout, polling, recording and live
 * streaming go out as JavaScript calls through the WebViewManager singleton. JSON replies come
 * back through listeners that setJavascript registers, and those listeners update the
 * IControlVideoView. Recording and live streaming take two steps. getPermission replies to
 * onGetPermission, which calls startRec for type "1" or getLiveList for type "2". For live, the
 * list is shown and a later startLive sends the chosen item. Requests and callbacks share
 * recordStreamItem, liveStreamBean, the isSelfRecord/isSelfLive flags, and the node, conference,
 * password and token strings.
 */
package com.norveto.cloudp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveto.cloudp.Bean.ConferenceStreamBean;
import com.norveto.cloudp.Bean.LiveStreamBean;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.Bean.PollingParticipant;
import com.norveto.cloudp.Bean.RecordStreamBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.ui.VideoFragment;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.viewinterface.IControlVideoView;
import com.norveto.cloudp.webview.PexEvent;
import com.norveto.cloudp.webview.WebViewManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlVideoViewPresenter {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    private Activity context;
    private VideoFragment fragment;
    private IControlVideoView iControlVideoView;
    /**
     * Set by setParams and used there only to decide whether the password argument replaces the
     * stored one.
     */
    private boolean fromSheme = false;
    private String node;
    private String conference;
    private String name;
    private String bandwidth;
    private String flash;
    private String password;
    private String callType;
    /**
     * Starts as "1:0" and is overwritten by setLayoutStr, overrideLayout and setPolling, so it
     * holds the last layout sent or set.
     */
    private String layoutStr = "1:0";
    /**
     * Holds the last value passed to lockConference; no callback in this class changes it.
     */
    private boolean isLockConference = false;
    /**
     * Holds the last value passed to muteAllGuests; no callback in this class changes it.
     */
    private boolean isMuteAll = false;
    /**
     * Set true by startRec/stopRec and cleared by every recording reply, onStreamError and
     * recStopedByOther; an empty onGetPermission reply uses it to decide whether to reset the
     * recording view.
     */
    private boolean isSelfRecord = false;//是否是本人开启录制
    /**
     * Set true by startLive/stopLive and cleared by every live reply, onStreamError and
     * liveStopedByOther; an empty onGetPermission reply uses it to decide whether to reset the
     * live view.
     */
    private boolean isSelfLive = false;//是否是本人开启的直播
    /**
     * Non-null while a recording is known to run: startRec sends only when it is null and stopRec
     * only when it is not. onStartRec and onStreamStatus build it; a successful onStopRec or
     * recStopedByOther clears it.
     */
    private RecordStreamBean recordStreamItem;
    /**
     * The live item picked from the list, later filled with stream data by onStartLive or rebuilt
     * by onStreamStatus. Non-null gates stopLive and stopStream; stop success, start failures and
     * liveStopedByOther set it back to null.
     */
    private LiveStreamBean liveStreamBean;
    /**
     * Replaced by each successful onGetLiveList reply.
     */
    private ArrayList<LiveStreamBean> liveStreamList;
    /**
     * Last actors array passed to overrideLayout; null until then.
     */
    private String[] actors;
    /**
     * Last value passed to overrideLayout, starting at "off"; setPolling also sends it as
     * "aliasShow".
     */
    private String showActorText = "off";
    /**
     * Sent as "pollingOwner" by setPolling; null until setSelfUuid is called.
     */
    private String selfUuid;
    /**
     * Used by onGetPermission when it calls startRec, so it must already be set through setToken
     * or an earlier start/stop call; getPermission does not store its own token.
     */
    private String token;

    public ControlVideoViewPresenter(Activity context, IControlVideoView iControlVideoView) {
        this.context = context;
        this.iControlVideoView = iControlVideoView;
        // The cast means the view passed in must be a VideoFragment, otherwise construction throws
        // ClassCastException; fragment supplies getActivity() strings and getHandList() for
        // polling.
        this.fragment = (VideoFragment) this.iControlVideoView;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String[] getActors() {
        return actors;
    }

    public String getShowActorText() {
        return showActorText;
    }

    public String getLayoutStr() {
        return layoutStr;
    }

    public void setLayoutStr(String layoutStr) {
        this.layoutStr = layoutStr;
    }

    public boolean isLockConference() {
        return isLockConference;
    }

    public boolean isMuteAll() {
        return isMuteAll;
    }

    public boolean isSelfRecord() {
        return isSelfRecord;
    }

    public RecordStreamBean getRecordStreamItem() {
        return recordStreamItem;
    }

    public boolean isSelfLive() {
        return isSelfLive;
    }

    public LiveStreamBean getLiveStreamBean() {
        return liveStreamBean;
    }

    /**
     * Only the part of conferenceName before the first "@" is kept when split yields several
     * pieces, e.g. "room@host" gives "room". A string without "@" is kept whole, and so is
     * "room@", because split drops trailing empty strings and returns length 1. A null
     * conferenceName throws. The password is replaced only for scheme launches; otherwise
     * setPassword decides it.
     */
    public void setParams(String node, String conferenceName, String name, String bandwidth, String callType, String flash, String password, boolean fromScheme) {
        this.node = node;
        String[] confs = conferenceName.split("@");
        if (confs.length == 1) {
            this.conference = conferenceName;
        } else {
            this.conference = confs[0];
        }
        this.name = name;
        this.bandwidth = bandwidth;
        this.callType = callType;
        this.flash = flash;
        this.fromSheme = fromScheme;
        if (fromScheme) {
            this.password = password;
        }
    }

    /**
     * 设置JS回调监听
     */
    public void setJavascript() {
        /**
         * 与会者邀请
         */
        WebViewManager.getInstance().setEvent("onDialOut", new PexEvent() {
            // The reply's first value is JSON. Only status "success" with a non-empty "result"
            // array counts as success, and the first element, cast to String, goes to
            // onInviteParticipant(true, ...). Any other status reports (false, ""). A JSON parse
            // error is only printed, and the view is not told.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onDialOut :" + "returnValues:" + returnValues[0]);
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.optString("status");
                        String httpStatus = jsonObject.optString("http_status");
                        JSONArray array = jsonObject.optJSONArray("result");
                        if ("success".equals(status) && array.length() > 0) {
                            iControlVideoView.onInviteParticipant(true, (String) array.get(0));
                            return;
                        }
                        iControlVideoView.onInviteParticipant(false, "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        /**
         * startRecNew回调
         */
        WebViewManager.getInstance().setStreamEvent("onStartRec", new PexEvent() {
            // isSelfRecord is cleared first because any reply ends the request. Every path that
            // does not return early falls through to the generic failure at the end: an empty
            // array, a code other than "0", "95" or "101", or a JSON or date parse error.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onStartRec :" + "returnValues:" + Arrays.toString(returnValues));
                isSelfRecord = false;
                /**
                 * 显示的开始时间 = 当前时间 - Y
                 * Y = (返回参数中的时间戳) - (startTime)
                 */
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        Gson gson = new Gson();
                        ConferenceStreamBean streamBean = gson.fromJson(jsonObject.optString("data"), ConferenceStreamBean.class);
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        DateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                        String time = jsonObject.optString("time");
                        // "time" is the reply's own timestamp, parsed to whole seconds; when it is
                        // empty the device's current time stands in, which makes the offset below
                        // depend only on startTime.
                        Date dateInterface = TextUtils.isEmpty(time) ? new Date() : sdf.parse(time);
                        // "0" and "95" take the same success path and differ only in the toast
                        // text; "101" is a known failure whose text comes from ErrorcodeUtils.
                        if ("0".equals(code) || "95".equals(code)) {
                            // All three fields are required, because the record item needs the
                            // participant id, the file name (later the stopRecNew key) and the HD
                            // URL.
                            if (streamBean == null || TextUtils.isEmpty(streamBean.getParticipantId())
                                    || TextUtils.isEmpty(streamBean.getFileName())
                                    || TextUtils.isEmpty(streamBean.getLiveUrlHD())) {
                                //字段为空，启动录制失败
                                iControlVideoView.showToast(context.getString(R.string.start_rec_failed));
                                iControlVideoView.onRec(1, false, "");
                                MyUtil.getInstance().stopProgressDialog(context);
                                return;
                            }
                            Date dateServer = TextUtils.isEmpty(streamBean.getStartTime()) ? new Date() : sdf.parse(streamBean.getStartTime());
                            // Y is how long the recording had run by the time the reply was made.
                            // For example, time 10:05:00 and startTime 10:00:00 give Y = 300000
                            // ms, and a device clock at 14:00:00 shows the start as 13:55:00. The
                            // elapsed display then matches the server even when the clocks differ.
                            long Y = dateInterface.getTime() - dateServer.getTime();
                            Date curDate = new Date(System.currentTimeMillis() - Y);
                            String starTimeString = sdf.format(curDate);
                            // A fresh item is made on each success; here the HD URL fills both
                            // RtmpUrl and LiveHD, unlike onStreamStatus, which takes RtmpUrl from
                            // the reply.
                            recordStreamItem = new RecordStreamBean();
                            recordStreamItem.setRecordName(streamBean.getFileName());
                            recordStreamItem.setUuid(streamBean.getParticipantId());
                            recordStreamItem.setAppName(streamBean.getOrgId());
                            recordStreamItem.setRtmpUrl(streamBean.getLiveUrlHD());
                            recordStreamItem.setLiveHD(streamBean.getLiveUrlHD());
                            recordStreamItem.setLiveSD(streamBean.getLiveUrl());
                            iControlVideoView.showToast("0".equals(code) ? context.getString(R.string.control_conf_rec) : context.getString(R.string.errorcode_95));
                            // In this class onRec's first argument is 1 for a start outcome and 2
                            // for a stop outcome; the third carries the computed start time only
                            // on a successful start.
                            iControlVideoView.onRec(1, true, starTimeString);
                            MyUtil.getInstance().stopProgressDialog(context);
                            return;
                        } else if ("101".equals(code)) {
                            iControlVideoView.showToast(ErrorcodeUtils.getErrorMsg(context, code));
                            iControlVideoView.onRec(1, false, "");
                            MyUtil.getInstance().stopProgressDialog(context);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Shared failure ending: toast, start reported as failed, progress dialog
                // dismissed.
                iControlVideoView.showToast(context.getString(R.string.start_rec_failed));
                iControlVideoView.onRec(1, false, "");
                MyUtil.getInstance().stopProgressDialog(context);
            }
        });
        /**
         * stopRecNew回调
         */
        WebViewManager.getInstance().setStreamEvent("onStopRec", new PexEvent() {
            @Override
            public void onEvent(String[] returnValues) {
                for (String string : returnValues) {
                    Log.d(TAG, "onStopRec :" + "string:" + string);
                }
                // Success is code "0" or "96". recordStreamItem is cleared only then, so after a
                // failed stop the item stays and stopRec can send again.
                isSelfRecord = false;
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        if ("0".equals(code) || "96".equals(code)) {
                            iControlVideoView.showToast("0".equals(code) ? context.getString(R.string.control_conf_stoprec) : context.getString(R.string.errorcode_96));
                            iControlVideoView.onRec(2, true, "");
                            MyUtil.getInstance().stopProgressDialog(context);
                            recordStreamItem = null;
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                iControlVideoView.showToast(context.getString(R.string.stop_rec_failed));
                iControlVideoView.onRec(2, false, "");
                MyUtil.getInstance().stopProgressDialog(context);
            }
        });
        /**
         * getLiveList可获取停点列表，回调
         */
        WebViewManager.getInstance().setStreamEvent("onGetLiveList", new PexEvent() {
            // Only code "0" is treated as success. On success the list goes to the view and the
            // progress dialog is not dismissed here; only the failure ending closes it.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onGetLiveList :" + "returnValues:" + Arrays.toString(returnValues));
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        if ("0".equals(code)) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<LiveStreamBean> type at runtime, so Gson builds
                            // LiveStreamBean elements.
                            TypeToken<ArrayList<LiveStreamBean>> typeToken = new TypeToken<ArrayList<LiveStreamBean>>() {
                            };
                            liveStreamList = gson.fromJson(jsonObject.optString("data"), typeToken.getType());
                            iControlVideoView.showLiveList(liveStreamList);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                iControlVideoView.showToast(context.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(context);
            }
        });
        /**
         * startLiveNew回调
         */
        WebViewManager.getInstance().setStreamEvent("onStartLive", new PexEvent() {
            // Same timing scheme as onStartRec, but it uses liveStartTime. It fills the existing
            // liveStreamBean chosen through startLive instead of creating a new one. Success is
            // "0" or "93", "102" is a known failure, and every failure ending sets liveStreamBean
            // to null.
            @Override
            public void onEvent(String[] returnValues) {
                for (String string : returnValues) {
                    Log.d(TAG, "onStartLive :" + "string:" + string);
                }
                isSelfLive = false;
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        Gson gson = new Gson();
                        ConferenceStreamBean streamBean = gson.fromJson(jsonObject.optString("data"), ConferenceStreamBean.class);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                        String time = jsonObject.optString("time");
                        Date dateInterface = TextUtils.isEmpty(time) ? new Date() : sdf.parse(time);
                        if ("0".equals(code) || "93".equals(code)) {
                            if (streamBean == null || TextUtils.isEmpty(streamBean.getParticipantId())
                                    || TextUtils.isEmpty(streamBean.getFileName())
                                    || TextUtils.isEmpty(streamBean.getLiveUrlHD())) {
                                //字段为空，启动直播失败
                                iControlVideoView.showToast(
                                        "0".equals(code) ? context.getString(R.string.control_conf_live) : context.getString(R.string.errorcode_93_1));
                                // With a required field missing, the start is reported as failed
                                // even though the toast text is still chosen by code.
                                iControlVideoView.onLive(1, false, "");
                                MyUtil.getInstance().stopProgressDialog(context);
                                return;
                            }
                            // Keeps only the first 19 characters, the length of "yyyy-MM-dd
                            // HH:mm:ss". A value such as "…12:30:45.123" (23 chars) becomes
                            // "…12:30:45" so the seconds-only format parses it.
                            if(streamBean.getLiveStartTime() != null && streamBean.getLiveStartTime().length()>18){
                                streamBean.setLiveStartTime(streamBean.getLiveStartTime().substring(0,19));
                            }
                            Date dateServer = TextUtils.isEmpty(streamBean.getLiveStartTime()) ? new Date() : sdf.parse(streamBean.getLiveStartTime());
                            long Y = dateInterface.getTime() - dateServer.getTime();
                            Date curDate = new Date(System.currentTimeMillis() - Y);
                            String starTimeString = sdf.format(curDate);

                            // Fields are copied into the selected item instead of replacing it, so
                            // values that came from the live list, such as the id used by
                            // startLive, are kept.
                            liveStreamBean.setUuid(streamBean.getParticipantId());
                            liveStreamBean.setOrgId(streamBean.getOrgId());
                            // The plain live URL is preferred and the HD URL is the fallback when
                            // it is empty; onStreamStatus applies the same rule.
                            if (TextUtils.isEmpty(streamBean.getLiveUrl())) {
                                liveStreamBean.setLiveUrl(streamBean.getLiveUrlHD());
                            } else {
                                liveStreamBean.setLiveUrl(streamBean.getLiveUrl());
                            }
                            liveStreamBean.setLiveId(streamBean.getLiveId());
                            liveStreamBean.setRtmpUrl(streamBean.getRtmpUrl());
                            liveStreamBean.setRtmpName(streamBean.getFileName());
                            iControlVideoView.showToast(
                                    "0".equals(code) ? context.getString(R.string.control_conf_live) : context.getString(R.string.errorcode_93));
                            iControlVideoView.onLive(1, true, starTimeString);
                            MyUtil.getInstance().stopProgressDialog(context);
                            return;
                        } else if ("102".equals(code)) {
                            iControlVideoView.showToast(ErrorcodeUtils.getErrorMsg(context, code));
                            iControlVideoView.onLive(1, false, "");
                            MyUtil.getInstance().stopProgressDialog(context);
                            liveStreamBean = null;
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                iControlVideoView.showToast(context.getString(R.string.start_live_failed));
                iControlVideoView.onLive(1, false, "");
                MyUtil.getInstance().stopProgressDialog(context);
                liveStreamBean = null;
            }
        });
        /**
         * stopLiveNew回调
         */
        WebViewManager.getInstance().setStreamEvent("onStopLive", new PexEvent() {
            // Success is "0" or "94" and clears liveStreamBean; on failure the item is kept so
            // stopLive can send again.
            @Override
            public void onEvent(String[] returnValues) {
                for (String string : returnValues) {
                    Log.d(TAG, "onStopLive :" + "string:" + string);
                }
                isSelfLive = false;
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        if ("0".equals(code) || "94".equals(code)) {
                            iControlVideoView.showToast(
                                    "0".equals(code) ? context.getString(R.string.control_conf_stoplive) : context.getString(R.string.errorcode_94));
                            iControlVideoView.onLive(2, true, "");
                            MyUtil.getInstance().stopProgressDialog(context);
                            liveStreamBean = null;
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                iControlVideoView.showToast(context.getString(R.string.stop_live_failed));
                iControlVideoView.onLive(2, false, "");
                MyUtil.getInstance().stopProgressDialog(context);
            }
        });
        /**
         * 会议结束回调
         */
        WebViewManager.getInstance().setEvent("onDisconnectAll", new PexEvent() {
            // The payload is only logged; the view is told that everyone was disconnected.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onDisconnectAll :" + "returnValues:" + returnValues[0]);
                iControlVideoView.onDiconnectAll();
            }
        });
        /**
         * 设置当前录制或直播状态
         */
        WebViewManager.getInstance().setStreamEvent("onStreamStatus", new PexEvent() {
            // Rebuilds recordStreamItem or liveStreamBean from a status reply and reports a
            // running stream, with no toast or dialog change. A file name containing "live" means
            // a live stream; any other means a recording. Because the two conditions are
            // complements, exactly one branch runs. Only code "0" with data acts. Parse errors,
            // JSON errors and null pointers, such as a missing file name, are printed and leave
            // state unchanged.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onStreamStatus :" + "returnValues:" + returnValues[0]);
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String message = jsonObject.optString("message");
                        Gson gson = new Gson();
                        ConferenceStreamBean streamBean = gson.fromJson(jsonObject.optString("data"), ConferenceStreamBean.class);
                        if ("0".equals(code) && streamBean != null) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                                String time = jsonObject.optString("time");
                                // As in onStartRec, the reply's "time" (or the current time) is
                                // compared with the stream's start to shift the displayed start
                                // onto the device clock.
                                Date dateInterface = TextUtils.isEmpty(time) ? new Date() : sdf.parse(time);
                                if (!streamBean.getFileName().contains("live")) {
                                    //录制
                                    Date dateServer = TextUtils.isEmpty(streamBean.getStartTime()) ? new Date() : sdfm.parse(streamBean.getStartTime());
                                    long Y = dateInterface.getTime() - dateServer.getTime();
                                    Date curDate = new Date(System.currentTimeMillis() - Y);
                                    String starTimeString = sdf.format(curDate);
                                    recordStreamItem = new RecordStreamBean();
                                    recordStreamItem.setUuid(streamBean.getParticipantId());
                                    recordStreamItem.setAppName(streamBean.getOrgId());
                                    recordStreamItem.setLiveHD(streamBean.getLiveUrlHD());
                                    recordStreamItem.setLiveSD(streamBean.getLiveUrl());
                                    recordStreamItem.setRtmpUrl(streamBean.getRtmpUrl());
                                    recordStreamItem.setRecordName(streamBean.getFileName());
                                    iControlVideoView.onRec(1, true, starTimeString);
                                } else if (streamBean.getFileName().contains("live")) {
                                    //直播
                                    Date dateServer = TextUtils.isEmpty(streamBean.getLiveStartTime()) ? new Date() : sdfm.parse(streamBean.getLiveStartTime());
                                    long Y = dateInterface.getTime() - dateServer.getTime();
                                    Date curDate = new Date(System.currentTimeMillis() - Y);
                                    String starTimeString = sdf.format(curDate);
                                    // A new object replaces any held item, so fields not in this
                                    // reply, such as the list id, are not present.
                                    liveStreamBean = new LiveStreamBean();
                                    liveStreamBean.setUuid(streamBean.getParticipantId());
                                    liveStreamBean.setOrgId(streamBean.getOrgId());
                                    if (TextUtils.isEmpty(streamBean.getLiveUrl())) {
                                        liveStreamBean.setLiveUrl(streamBean.getLiveUrlHD());
                                    } else {
                                        liveStreamBean.setLiveUrl(streamBean.getLiveUrl());
                                    }
                                    liveStreamBean.setLiveId(streamBean.getLiveId());
                                    liveStreamBean.setRtmpUrl(streamBean.getRtmpUrl());
                                    liveStreamBean.setRtmpName(streamBean.getFileName());
                                    iControlVideoView.onLive(1, true, starTimeString);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        /**
         * 每次进入直播和录制功能之前，去判断当前是否有权限
         */
        WebViewManager.getInstance().setStreamEvent("onGetPermission", new PexEvent() {
            // The reply holds "code", "type" ("1" recording, "2" live) and "record"/"live" flags;
            // any flag value other than "0", including an empty one, counts as granted. A grant
            // continues the chain and returns before the dialog is dismissed. Code "28" shows the
            // no-permission text, and any other code shows the generic start failure. An unknown
            // type reports nothing but still closes the dialog.
            @Override
            public void onEvent(String[] returnValues) {
                for (String string : returnValues) {
                    Log.d(TAG, "onGetPermission :" + "string:" + string);
                }
                if (returnValues.length > 0) {
                    String result = returnValues[0];
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        String recordable = jsonObject.optString("record");
                        String lived = jsonObject.optString("live");
                        String type = jsonObject.optString("type");
                        if ("0".equals(code)) {
                            if (type.equals("1")) {
                                if (!"0".equals(recordable)) {
                                    // Passes the stored token field, not a value from this reply.
                                    startRec(token);
                                    return;
                                } else {
                                    iControlVideoView.showToast(context.getResources().getString(R.string.request_rec_no_permission));
                                    iControlVideoView.onRec(1, false, "");
                                }
                            } else if (type.equals("2")) {
                                if (!"0".equals(lived)) {
                                    // The live flow continues through onGetLiveList; startLive is
                                    // called later with the chosen item.
                                    getLiveList();
                                    return;
                                } else {
                                    iControlVideoView.onLive(1, false, "");
                                    iControlVideoView.showToast(context.getResources().getString(R.string.request_live_no_permission));
                                }
                            }
                        } else if ("28".equals(code)) {
                            if (type.equals("1")) {
                                iControlVideoView.showToast(context.getResources().getString(R.string.request_rec_no_permission));
                                iControlVideoView.onRec(1, false, "");
                            } else if (type.equals("2")) {
                                iControlVideoView.onLive(1, false, "");
                                iControlVideoView.showToast(context.getResources().getString(R.string.request_live_no_permission));
                            }
                        } else {
                            if (type.equals("1")) {
                                iControlVideoView.showToast(context.getResources().getString(R.string.start_rec_failed));
                                iControlVideoView.onRec(1, false, "");
                            } else if (type.equals("2")) {
                                iControlVideoView.showToast(context.getResources().getString(R.string.start_live_failed));
                                iControlVideoView.onLive(1, false, "");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty reply carries no type, so the flags decide which start flow to
                    // reset; a flow not flagged is left as it was.
                    iControlVideoView.showToast(context.getString(R.string.request_failed));
                    if (isSelfRecord) {
                        isSelfRecord = false;
                        iControlVideoView.onRec(1, false, "");
                    }
                    if (isSelfLive) {
                        isSelfLive = false;
                        iControlVideoView.onLive(1, false, "");
                    }
                }
                MyUtil.getInstance().stopProgressDialog(context);
            }
        });
        /**
         * 回调页面接口http请求失败返回信息
         */
        WebViewManager.getInstance().setStreamEvent("onStreamError", new PexEvent() {
            // Both in-flight flags are cleared. The failure is reported as a start failure (1)
            // when no stream is held and as a stop failure (2) when one is, for both recording and
            // live, because the reply does not say which request failed.
            @Override
            public void onEvent(String[] returnValues) {
                Log.d(TAG, "onStreamError :" + "returnValues:" + returnValues[0]);
                MyUtil.getInstance().stopProgressDialog(context);
                iControlVideoView.showToast(context.getString(R.string.request_failed));
                isSelfRecord = isSelfLive = false;
                if (recordStreamItem == null) {
                    iControlVideoView.onRec(1, false, "");
                } else {
                    iControlVideoView.onRec(2, false, "");
                }
                if (liveStreamBean == null) {
                    iControlVideoView.onLive(1, false, "");
                } else {
                    iControlVideoView.onLive(2, false, "");
                }
            }
        });
    }

    public void setSelfUuid(String selfUuid) {
        this.selfUuid = selfUuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 开始会议
     */
    public void startConference() {
        // The view is updated before the JavaScript call and no reply is checked here.
        iControlVideoView.onStartConference(true);
        executeFunction("startConference");
    }

    /**
     * 邀请呼叫与会者
     *
     * @param conference
     * @param alias
     * @param ip
     */
    public void invite(String conference, String alias, String ip) {
        // Sends the caller's conference, alias and ip as given, not the stored conference; the
        // outcome arrives through onDialOut.
        WebViewManager.getInstance().evaluateFunction("dialOut", new String[]{conference, alias, ip});
    }

    /**
     * 设置锁定会议
     *
     * @param isLock
     */
    public void lockConference(boolean isLock) {
        // State and view change before the request is sent, so they show the requested value
        // whether or not the call succeeds.
        isLockConference = isLock;
        iControlVideoView.onLockConference(isLockConference);
        executeFunction("setConferenceLock", isLockConference);

    }

    /**
     * 设置全体静音
     *
     * @param isMute
     */
    public void muteAllGuests(boolean isMute) {
        // As with locking, the toast and view update come from the requested value, not from a
        // confirmation.
        isMuteAll = isMute;
        if (isMuteAll) {
            iControlVideoView.showToast(fragment.getActivity().getString(R.string.mute_all_tip));
        } else {
            iControlVideoView.showToast(fragment.getActivity().getString(R.string.unmute_all_tip));
        }
        iControlVideoView.onMuteAllGuests(isMuteAll);
        executeFunction("setMuteAllGuests", isMuteAll);
    }

    /**
     * 编辑窗口
     *
     * @param actors
     * @param showActorText
     * @param layout        布局字符串
     */
    public void overrideLayout(String[] actors, String showActorText, String layout) {
        this.actors = actors;
        this.showActorText = showActorText;
        this.layoutStr = layout;
        // The actors go out as their Arrays.toString form, e.g. {"a","b"} becomes "[a, b]" and a
        // null array becomes "null".
        executeFunction("overrideLayout", Arrays.toString(actors), showActorText, layout);
    }

    /**
     * 获取或释放轮询锁
     *
     * @param isLock
     */
    public void pollingLock(boolean isLock) {
        // true sends requestPollingLock and false sends releasePollingLock, both without
        // arguments.
        if (isLock) {
            executeFunction("requestPollingLock");
        } else {
            executeFunction("releasePollingLock");
        }
    }

    /**
     * Sends a JSON string plus the layout to setPolling. With auto polling only ifAuto,
     * pollingOwner, type and aliasShow are set. Manual polling adds allPolling, fixedPolling,
     * timer and the two participant lists. For example, auto mode with selfUuid "u1" gives
     * {"ifAuto":true,"pollingOwner":"u1","type":"mainScreen","aliasShow":"off"}. A null selfUuid
     * removes the pollingOwner key, as org.json's put does for null.
     */
    public void setPolling(boolean isAutoPolling, boolean isDirectCallRate, boolean isEveryoneChain, int time, String layout, List<Participant> pollingList, List<Participant> callRateList) {
        layoutStr = layout;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ifAuto", isAutoPolling);
            if (!isAutoPolling) {
                jsonObject.put("allPolling", isDirectCallRate);
                jsonObject.put("fixedPolling", isEveryoneChain);
                // -1 is the value that leaves "timer" out entirely.
                if (time != -1) {
                    jsonObject.put("timer", time);
                }
                List<PollingParticipant> mainList = convertParticipants(pollingList);
                // convertParticipants returns null for a null or empty list, so the key is omitted
                // rather than sent as an empty array.
                if (mainList != null) {
                    JSONArray mainArray = new JSONArray();
                    for (int i = 0; i < mainList.size(); i++) {
                        JSONObject jsonMainParticipant = mainList.get(i).toJSON();
                        mainArray.put(jsonMainParticipant);
                    }
                    jsonObject.put("mainList", mainArray);
                }
                List<PollingParticipant> checkedList = convertParticipants(callRateList);
                if (checkedList != null) {
                    JSONArray checkedArray = new JSONArray();
                    for (int i = 0; i < checkedList.size(); i++) {
                        JSONObject jsonCheckedParticipant = checkedList.get(i).toJSON();
                        checkedArray.put(jsonCheckedParticipant);
                    }
                    jsonObject.put("checkedList", checkedArray);
                }
            }
            jsonObject.put("pollingOwner", selfUuid);
            jsonObject.put("type", "mainScreen");
            jsonObject.put("aliasShow", showActorText);
            String[] arr = {jsonObject.toString(), layout};
            // The String[] is passed as the varargs array itself, so setPolling receives two
            // separate arguments: the JSON text and the layout.
            executeFunction("setPolling", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each Participant and marks its hand-up state against the fragment's current hand list,
     * read once per participant; null or empty input returns null so callers can skip the field.
     */
    private List<PollingParticipant> convertParticipants(List<Participant> participants) {
        if (participants != null && participants.size() > 0) {
            List<PollingParticipant> list = new ArrayList<>();
            for (Participant p : participants) {
                PollingParticipant pollingParticipant = new PollingParticipant(p);
                pollingParticipant.determineHandup(fragment.getHandList());
                list.add(pollingParticipant);
            }
            return list;
        }
        return null;
    }

    /**
     * 开启录制
     */
    private void startRec(String token) {
        // Sends startRecNew only when no recording is held. Otherwise nothing is sent, no reply
        // comes, and isSelfRecord stays true. A null or empty password is sent as "".
        this.token = token;
        isSelfRecord = true;
        if (recordStreamItem == null) {
            WebViewManager.getInstance().evaluateStreamFunction("startRecNew",
                    new String[]{node, conference, TextUtils.isEmpty(password) ? "" : password, token});
        }
    }

    /**
     * 关闭录制
     *
     * @param token
     */
    public void stopRec(String token) {
        // The recording is identified by the file name saved from onStartRec or onStreamStatus;
        // with no item held nothing is sent and isSelfRecord stays true.
        this.token = token;
        isSelfRecord = true;
        if (recordStreamItem != null) {
            WebViewManager.getInstance().evaluateStreamFunction("stopRecNew",
                    new String[]{recordStreamItem.getRecordName(), conference, TextUtils.isEmpty(password) ? "" : password, token});
        }
    }

    /**
     * 关闭录制或直播
     *
     * @param type 1 录制，2 直播
     */
    private void stopStream(int type) {
        // Disconnects the stream's own participant by its uuid: 1 for the recording, 2 for the
        // live stream. Another type, a missing item or an empty uuid sends nothing.
        switch (type) {
            case 1:
                if (recordStreamItem != null && !TextUtils.isEmpty(recordStreamItem.getUuid())) {
                    WebViewManager.getInstance().evaluateFunction("disconnectRecordStream", new String[]{recordStreamItem.getUuid()});
                }
                break;
            case 2:
                if (liveStreamBean != null && !TextUtils.isEmpty(liveStreamBean.getUuid())) {
                    WebViewManager.getInstance().evaluateFunction("disconnectLiveStream", new String[]{liveStreamBean.getUuid()});
                }
                break;
        }
    }

    /**
     * 获取直播停点列表
     */
    private void getLiveList() {
        // The reply is handled by onGetLiveList.
        WebViewManager.getInstance().evaluateStreamFunction("getLiveList", new String[]{node, conference});
    }

    /**
     * 开启直播
     *
     * @param liveStreamBean
     */
    public void startLive(LiveStreamBean liveStreamBean, String token) {
        // A null argument reuses the item already held, so a retry can pass null. The request
        // sends the item's list id, while stopLive later sends the liveId that onStartLive copies
        // in. With no item at all, nothing is sent.
        this.token = token;
        isSelfLive = true;
        if (liveStreamBean != null) {
            this.liveStreamBean = liveStreamBean;
        }
        if (this.liveStreamBean != null) {
            WebViewManager.getInstance().evaluateStreamFunction("startLiveNew", new Serializable[]{this.liveStreamBean.getId(), token});
        }
    }

    /**
     * 关闭直播
     *
     * @param token
     */
    public void stopLive(String token) {
        // Uses the liveId filled in by onStartLive or onStreamStatus; with no item nothing is sent
        // and isSelfLive stays true.
        this.token = token;
        isSelfLive = true;
        if (liveStreamBean != null) {
            WebViewManager.getInstance().evaluateStreamFunction("stopLiveNew", new String[]{liveStreamBean.getLiveId(), token});
        }
    }

    /**
     * 直播被别人关闭，关闭本地缓存liveStreamBean
     */
    public void liveStopedByOther() {
        // Local cleanup only: no JavaScript call, and the stop is shown as successful.
        isSelfLive = false;
        liveStreamBean = null;
        iControlVideoView.onLive(2, true, "");
        MyUtil.getInstance().stopProgressDialog(context);
    }

    /**
     * 停止录制被别人关闭，关闭本地缓存recordStreamItem
     */
    public void recStopedByOther() {
        // Local cleanup only: no JavaScript call, and the stop is shown as successful.
        isSelfRecord = false;
        recordStreamItem = null;
        iControlVideoView.onRec(2, true, "");
        MyUtil.getInstance().stopProgressDialog(context);
    }

    public void getLiveStatus(String rtmpName, String uuid) {
        Log.e(TAG, "getLiveStatus uuid = " + uuid + ", rtmpName = " + rtmpName);
        // Sends node, rtmpName and uuid in that order to getRtmpStatusNew.
        WebViewManager.getInstance().evaluateStreamFunction("getRtmpStatusNew", new String[]{node, rtmpName, uuid});
    }

    /**
     * 获取授权
     */
    public void getPermission(String token) {
        // First step of the recording and live flows; the reply goes to onGetPermission. The token
        // is sent but not stored, so startRec there uses the token field instead.
        WebViewManager.getInstance().evaluateStreamFunction("getPermission", new String[]{node, conference, token});
    }

    /**
     * 执行函数
     *
     * @param methodName
     * @param strings
     * @param <T>
     */
    private <T> void executeFunction(String methodName, T... strings) {
        // Thin varargs wrapper. Booleans are autoboxed into a one-element array, an array passed
        // alone becomes the argument list itself, and a call with no values passes an empty array.
        WebViewManager.getInstance().evaluateFunction(methodName, strings);
    }

}

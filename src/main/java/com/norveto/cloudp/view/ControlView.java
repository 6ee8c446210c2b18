/*
 * A conference control bar that inflates its buttons, holds the meeting state (mic, camera, share,
 * hand-raise, recording, live, host, P2P, audio-only) in fields, and redraws each button's icon,
 * label and color from that state. Clicks on the bar and on its popup all go through onClick.
 * onClick checks the state, may show a message through ToastShowCentel, and then reports the
 * action to a ControlViewClickListener. Mic and camera clicks update their state at once. Share,
 * record, live and hand-raise clicks only request a change, and the owner must call setShare,
 * setRecord, setLive or sendHandup to show it. The popup's button fields are set only when
 * showMorePopwindow runs, so sendHandup, setRecord and setLive need the popup to have been built
 * once. setOnClickListener must run before the first touch, because some paths reach the listener
 * without a null check.
 */
package com.norveto.cloudp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.listener.ControlViewClickListener;
import com.umeng.analytics.MobclickAgent;

import q.rorbin.badgeview.QBadgeView;

/**
 * Its own buttons and the popup's buttons share the single onClick below, which tells them apart
 * by view id.
 */
public class ControlView extends RelativeLayout implements View.OnClickListener {
    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Camera state; it changes only in setVideoMute and only while the bar is not in audio-only
     * mode.
     */
    private boolean videoMute = false;
    /**
     * Mic state as the user last chose it, starting muted; this is separate from audioIsMuted,
     * which locks the mic button.
     */
    private boolean audioMute = true;
    /**
     * While true, guests may start a share; hosts may start one regardless of this flag.
     */
    private boolean isGuestCanShare = true;
    /**
     * Changes only through setShare, so the share click asks for the opposite value without
     * flipping it.
     */
    private boolean isShare = false;
    /**
     * Flipped on each click of the badge's target view and passed to onParticClick.
     */
    private boolean isShowPartic = false;
    //录制
    private boolean isRecording = false;
    //直播
    private boolean isLiving = false;
    /**
     * Mirrors the number drawn on the participants badge.
     */
    private int waitingPartCount = 0;
    /**
     * Set to the inverse of setP2PUIVisible's argument; while true, hand-raise and chat clicks
     * show a no-permission message instead of reaching the listener.
     */
    private boolean isP2P = false;
    /**
     * Once false, the audio/video switch is hidden, and nothing in this view shows it again.
     */
    private boolean canSwitchAudioVideo = true;
    private boolean isHost = false;
    private boolean isHandup = false;
    /**
     * A lock on the mic button: while true, a click only shows the is_muted message and audioMute
     * is left as it is.
     */
    private boolean audioIsMuted = false;
    /**
     * Null or empty means video mode; any other text means audio-only, and "audioonly" is the
     * value that picks the audio-mode message.
     */
    private String audioOnly;
    private TextView muteVideo;
    private TextView audioVideoSwitch;
    private TextView muteAudio;
    private TextView handupPort;
    private TextView imPort;
    private TextView recordPort;
    private TextView livePort;
    private TextView shareBtn;
    private TextView partiBtn;
    private TextView layoutBtn;
    /**
     * Draws the waiting-participant count on partiBtn.
     */
    private QBadgeView parBadge;
    private ImageView moreBtn;
    /**
     * Receives every action. Most calls check it for null, but setVideoMute, the record and live
     * clicks, the badge click, the tools timer and the popup hand-off do not.
     */
    private ControlViewClickListener onClickListener;
    private Context context;

    public ControlView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Stores the role and shows the layout button only to hosts; the role also decides share
     * permission, the icon drawn by resetShareIcon, and whether the popup offers record and live.
     */
    public void setHost(boolean host) {
        isHost = host;
        if (isHost) {
            layoutBtn.setVisibility(View.VISIBLE);
        } else {
            layoutBtn.setVisibility(View.GONE);
        }
    }

    public boolean isHandup() {
        return isHandup;
    }

    /**
     * Inflates the layout into this view, looks up the main-bar buttons, attaches the badge and
     * wires the clicks; the popup buttons are looked up later, in showMorePopwindow.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.control_view_layout, this);
        audioVideoSwitch = findViewById(R.id.audio_video_switch);
        muteVideo = findViewById(R.id.videoMuteBtn);
        muteAudio = findViewById(R.id.audioMuteBtn);
        shareBtn = findViewById(R.id.shareBtn);
        moreBtn = findViewById(R.id.moreBtn);
        partiBtn = findViewById(R.id.particBtn);
        layoutBtn = findViewById(R.id.layoutBtn);

        parBadge = new QBadgeView(context);
        // The badge starts at zero waiting participants.
        parBadge.bindTarget(partiBtn).setBadgeNumber(0);
        parBadge.setBadgeTextSize(11, true);
        parBadge.setBadgePadding(0, false);

        setClick();
    }

    private void setClick() {
        muteVideo.setOnClickListener(this);
        muteAudio.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        partiBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        layoutBtn.setOnClickListener(this);
        audioVideoSwitch.setOnClickListener(this);
        // onClick has no case for the participants button id, so the toggle happens here; the
        // listener gets the new isShowPartic value.
        parBadge.getTargetView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPartic = !isShowPartic;
                onClickListener.onParticClick(isShowPartic);
            }
        });
    }

    public void setOnClickListener(ControlViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Records the mode and redraws the camera and switch buttons to match. A message appears only
     * when a non-null earlier value changes: null then "audioonly" shows nothing, "audioonly" then
     * "" shows the video-mode message, and "" then "audioonly" shows the audio-mode message.
     */
    public void setAudioOnly(String type) {
        if (audioOnly != null && !audioOnly.equals(type)) {
            // A changed value that is neither empty nor "audioonly" shows no message, yet below it
            // still puts the bar into audio-only mode.
            if (TextUtils.isEmpty(type)) {
                ToastShowCentel.show(context, context.getString(R.string.switch_video_mode));
            } else if (type.equals("audioonly")) {
                ToastShowCentel.show(context, context.getString(R.string.switch_audio_mode));
            }
        }

        audioOnly = type;
        // Video mode: the camera button gets its normal icon in white, and the switch button
        // offers audio.
        if (TextUtils.isEmpty(audioOnly)) {
            Drawable video = context.getResources().getDrawable(R.mipmap.video_mute_port);
            // setCompoundDrawables draws with the drawable's own bounds, so every drawable in this
            // class first gets bounds from its minimum size; without them it would be drawn at
            // zero size.
            video.setBounds(0, 0, video.getMinimumWidth(), video.getMinimumHeight());
            muteVideo.setCompoundDrawables(null, video, null, null);
            muteVideo.setText(R.string.conf_camera_off);
            muteVideo.setTextColor(getResources().getColor(R.color.color_white));

            if (null != audioVideoSwitch) {
                Drawable audio = context.getResources().getDrawable(R.mipmap.switch_audio);
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
                audioVideoSwitch.setCompoundDrawables(null, audio, null, null);
                audioVideoSwitch.setText(R.string.conf_switch_audio);
            }
        } else {
            // Audio-only: the camera button is greyed with its unavailable icon under the same
            // label, and the switch offers video; videoMute itself is not changed here.
            Drawable video = context.getResources().getDrawable(R.mipmap.video_mute_port_none);
            video.setBounds(0, 0, video.getMinimumWidth(), video.getMinimumHeight());
            muteVideo.setCompoundDrawables(null, video, null, null);
            muteVideo.setText(R.string.conf_camera_off);
            muteVideo.setTextColor(getResources().getColor(R.color.color_666666));

            if (null != audioVideoSwitch) {
                Drawable audio = context.getResources().getDrawable(R.mipmap.switch_video);
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
                audioVideoSwitch.setCompoundDrawables(null, audio, null, null);
                audioVideoSwitch.setText(R.string.conf_switch_video);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case checks local state first and then forwards to the listener; popup buttons
        // reach here too, because showMorePopwindow registers this view on them.
        switch (v.getId()) {
            case R.id.videoMuteBtn:
                // In audio-only mode the camera cannot be toggled, so the click stops with a tip.
                if (!TextUtils.isEmpty(audioOnly)) {
                    ToastShowCentel.show(context, context.getString(R.string.audio_mode_camera_tip));
                    return;
                }

                // Passes the flipped value; setVideoMute redraws the button and tells the
                // listener.
                setVideoMute(!videoMute);
                break;
            case R.id.audioMuteBtn:
                // While setAudioIsMuted holds the lock, the click changes nothing.
                if (audioIsMuted) {
                    ToastShowCentel.show(getContext(), context.getString(R.string.is_muted));
                } else {
                    // The mic toggles locally at once. For example, audioMute starts true, so the
                    // first click makes it false and shows the open tip; setAudioMute(false,
                    // false) then draws the open-mic icon and sends onAudioMute(false).
                    audioMute = !audioMute;
                    if (!audioMute) {
                        ToastShowCentel.show(getContext(), context.getString(R.string.audio_open_tip));
                    } else {
                        ToastShowCentel.show(getContext(), context.getString(R.string.audio_close_tip));
                    }
                    setAudioMute(audioMute, false);
                }
                break;
            case R.id.shareBtn:
                // A share already running can always be stopped. Starting a new one follows the
                // icon's rule in resetShareIcon: a host, or a guest while guests may share.
                if (!isShare && !isHost && !isGuestCanShare) {
                    ToastShowCentel.show(context, context.getString(R.string.share_no_permission));
                    return;
                }
                // Asks for the opposite of the current share; isShare stays as it is until
                // setShare is called.
                if (null != onClickListener) onClickListener.onShareClick(!isShare);
                break;
            case R.id.moreBtn:
                // Builds a fresh popup and hands it over on every click.
                showMorePopwindow();
                break;
            case R.id.layoutBtn:
                if (null != onClickListener) onClickListener.onLayoutClick();
                break;
            case R.id.hand_up_port:
                // In P2P calls, hand-raise and chat are refused with a message.
                if (isP2P) {
                    ToastShowCentel.show(context, context.getString(R.string.operation_no_permission));
                    return;
                }
                // Only requests the hand-raise; isHandup and the icon change when sendHandup is
                // called.
                if (null != onClickListener) onClickListener.onHandUp();
                break;
            case R.id.im_port:
                if (isP2P) {
                    ToastShowCentel.show(context, context.getString(R.string.operation_no_permission));
                    return;
                }
                if (null != onClickListener) onClickListener.onSendIm();
                break;
            case R.id.audio_video_switch:
                // Sends the current mode, not the target one; null or empty means the bar is in
                // video mode.
                if (null != onClickListener) onClickListener.onSwitchAudioVideo(audioOnly);
                break;
            case R.id.record:
                // Requests the opposite of the current recording state, and setRecord must be
                // called to show the change; the live case below works the same way.
                onClickListener.onRecordClick(!isRecording);
                break;
            case R.id.live:
                onClickListener.onLiveClick(!isLiving);
                break;
        }

    }

    /**
     * Applies a share state. A running share shows the stop icon and label in red, and an idle one
     * shows the start icon and label in white. Permission is not checked here.
     */
    public void setShare(boolean share) {
        Log.d(TAG, "setShare " + share);
        isShare = share;
        if (isShare) {
            Drawable share_stop = context.getResources().getDrawable(R.mipmap.share_imaging);
            share_stop.setBounds(0, 0, share_stop.getMinimumWidth(), share_stop.getMinimumHeight());
            shareBtn.setCompoundDrawables(null, share_stop, null, null);

            shareBtn.setText(R.string.conf_share_stop);
            shareBtn.setTextColor(getResources().getColor(R.color.color_E73232));
        } else {
            Drawable share_start = context.getResources().getDrawable(R.mipmap.share_image);
            share_start.setBounds(0, 0, share_start.getMinimumWidth(), share_start.getMinimumHeight());
            shareBtn.setCompoundDrawables(null, share_start, null, null);

            shareBtn.setText(R.string.conf_share_start);
            shareBtn.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Flips isHandup and redraws the popup's hand-raise button, logging the analytics event only
     * when the hand goes up. handupPort is set only by showMorePopwindow, so the popup must have
     * been built first.
     */
    public void sendHandup() {
        Log.d(TAG, "sendHandup isHandup :" + isHandup);
        if (isHandup) {
            isHandup = false;
            Drawable handup = context.getResources().getDrawable(R.mipmap.hand_up);
            handup.setBounds(0, 0, handup.getMinimumWidth(), handup.getMinimumHeight());
            handupPort.setCompoundDrawables(null, handup, null, null);

            handupPort.setText(R.string.conf_handup);
        } else {
            MobclickAgent.onEvent(context, "hands_up");
            isHandup = true;
            Drawable handdown = context.getResources().getDrawable(R.mipmap.hand_up_click);
            handdown.setBounds(0, 0, handdown.getMinimumWidth(), handdown.getMinimumHeight());
            handupPort.setCompoundDrawables(null, handdown, null, null);

            handupPort.setText(R.string.conf_handdown);
        }
    }

    /**
     * Stores the recording state and redraws the record button: red stop label while recording,
     * white start label otherwise. recordPort is a popup field, null until showMorePopwindow has
     * run; for hosts, showMorePopwindow calls this itself.
     */
    public void setRecord(boolean recording) {
        Log.d(TAG, "sendHandup isHandup :" + isHandup);
        isRecording = recording;
        if (isRecording) {
            Drawable recordingDrawable = context.getResources().getDrawable(R.mipmap.pop_recording);
            recordingDrawable.setBounds(0, 0, recordingDrawable.getMinimumWidth(), recordingDrawable.getMinimumHeight());
            recordPort.setCompoundDrawables(null, recordingDrawable, null, null);
            recordPort.setTextColor(getResources().getColor(R.color.color_E73232));
            recordPort.setText(R.string.conf_stoprec);
        } else {
            Drawable record = context.getResources().getDrawable(R.mipmap.pop_record);
            record.setBounds(0, 0, record.getMinimumWidth(), record.getMinimumHeight());
            recordPort.setCompoundDrawables(null, record, null, null);
            recordPort.setTextColor(getResources().getColor(R.color.color_white));
            recordPort.setText(R.string.conf_rec);
        }
    }

    /**
     * Same pattern as setRecord, for isLiving and the live button; livePort is likewise set only
     * by showMorePopwindow.
     */
    public void setLive(boolean living) {
        Log.d(TAG, "sendHandup isHandup :" + isHandup);
        isLiving = living;
        if (isLiving) {
            Drawable livingDrawable = context.getResources().getDrawable(R.mipmap.pop_living);
            livingDrawable.setBounds(0, 0, livingDrawable.getMinimumWidth(), livingDrawable.getMinimumHeight());
            livePort.setCompoundDrawables(null, livingDrawable, null, null);
            livePort.setTextColor(getResources().getColor(R.color.color_E73232));
            livePort.setText(R.string.conf_stoplive);
        } else {
            Drawable liveDrawable = context.getResources().getDrawable(R.mipmap.pop_live);
            liveDrawable.setBounds(0, 0, liveDrawable.getMinimumWidth(), liveDrawable.getMinimumHeight());
            livePort.setCompoundDrawables(null, liveDrawable, null, null);
            livePort.setTextColor(getResources().getColor(R.color.color_white));
            livePort.setText(R.string.conf_live);
        }
    }

    public boolean getVideoMute() {
        return videoMute;
    }

    /**
     * Changes only whether the mic button takes clicks; its icon stays as drawn.
     */
    public void setAudioButtonClickable(boolean clickable) {
        muteAudio.setClickable(clickable);
    }

    public boolean getAudioMute() {
        return audioMute;
    }

    /**
     * Stores the mic state, logs an open or close event, and redraws the mic button: white with
     * the turn-off label when open, red with the turn-on label when muted. With silent true,
     * onAudioMute is skipped so the bar can be updated without a callback; onClick passes false so
     * a user click is reported. The analytics event is logged either way.
     */
    public void setAudioMute(boolean audioMute, boolean silent) {
        Log.d(TAG, "setAudioMute audioMute:" + audioMute);
        this.audioMute = audioMute;
        if (!audioMute) {
            MobclickAgent.onEvent(context, "open_mic");
            Drawable audio = context.getResources().getDrawable(R.mipmap.audio_port);
            audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
            muteAudio.setCompoundDrawables(null, audio, null, null);
            muteAudio.setText(R.string.conf_mac_off);
            muteAudio.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            MobclickAgent.onEvent(context, "close_mic");
            Drawable audio = context.getResources().getDrawable(R.mipmap.audio_port_def);
            audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
            muteAudio.setCompoundDrawables(null, audio, null, null);
            muteAudio.setText(R.string.conf_mac_open);
            muteAudio.setTextColor(getResources().getColor(R.color.color_E73232));
        }

        if (!silent) {
            if (null != onClickListener) onClickListener.onAudioMute(this.audioMute);
        }
    }

    /**
     * Sets the mic lock. True draws the locked icon in grey; false only clears the flag and leaves
     * the icon for the next setAudioMute to replace.
     */
    public void setAudioIsMuted(boolean isMuted) {
        this.audioIsMuted = isMuted;
        if (audioIsMuted) {
            Drawable audio = context.getResources().getDrawable(R.mipmap.is_muted_audio);
            audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());
            muteAudio.setCompoundDrawables(null, audio, null, null);
            muteAudio.setText(R.string.conf_mac_open);
            muteAudio.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Reached from every touch-down on this view, so the listener must already be set.
     */
    private void _setToolsTimer() {
        onClickListener.onSetToolsTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so one gesture triggers the timer once. The event still goes on
        // to the children, so the buttons keep working.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouch _setToolsTimer");
            _setToolsTimer();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * In video mode this sets videoMute to the argument, redraws the camera button and shows a
     * tip. False draws it white with the turn-off label; true draws it red with the turn-on label
     * and logs close_camera. In audio-only mode nothing here changes.
     */
    public void setVideoMute(boolean mute) {
        Log.d(TAG, "setVideoMute videoMute :" + mute);
        if (TextUtils.isEmpty(audioOnly)) {
            if (!mute) {
                videoMute = false;
                Drawable video_port = context.getResources().getDrawable(R.mipmap.video_mute_port);
                video_port.setBounds(0, 0, video_port.getMinimumWidth(), video_port.getMinimumHeight());
                muteVideo.setCompoundDrawables(null, video_port, null, null);
                muteVideo.setTextColor(getResources().getColor(R.color.color_white));
                muteVideo.setText(R.string.conf_camera_off);
                ToastShowCentel.show(getContext(), context.getString(R.string.video_open_tip));
            } else {
                videoMute = true;
                MobclickAgent.onEvent(context, "close_camera");
                Drawable video_def = context.getResources().getDrawable(R.mipmap.video_mute_port_def);
                video_def.setBounds(0, 0, video_def.getMinimumWidth(), video_def.getMinimumHeight());
                muteVideo.setCompoundDrawables(null, video_def, null, null);
                muteVideo.setTextColor(getResources().getColor(R.color.color_E73232));
                muteVideo.setText(R.string.conf_camera_open);
                ToastShowCentel.show(getContext(), context.getString(R.string.video_close_tip));
            }
        }
        // Runs in both modes, so in audio-only mode the listener gets the old, unchanged
        // videoMute.
        onClickListener.onVideoMute(videoMute);
    }

    /**
     * A false argument means a P2P call: the participants button gets its disabled icon, and
     * onClick blocks hand-raise and chat.
     */
    public void setP2PUIVisible(boolean visible) {
        isP2P = !visible;
        if (isP2P) {
            Drawable parti_none = context.getResources().getDrawable(R.mipmap.parti_port_none);
            parti_none.setBounds(0, 0, parti_none.getMinimumWidth(), parti_none.getMinimumHeight());
            partiBtn.setCompoundDrawables(null, parti_none, null, null);
        } else {
            Drawable parti = context.getResources().getDrawable(R.mipmap.parti_port);
            parti.setBounds(0, 0, parti.getMinimumWidth(), parti.getMinimumHeight());
            partiBtn.setCompoundDrawables(null, parti, null, null);
        }
    }

    /**
     * Inflates a new popup with no parent and points the popup fields at its buttons. It draws
     * them from the current state, wires their clicks to onClick, and gives the view to onMorePop
     * to display. The fields are overwritten on each call, so later setters act on the latest
     * popup.
     */
    private void showMorePopwindow() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.control_view_pop_layout, null);
        handupPort = popupView.findViewById(R.id.hand_up_port);
        imPort = popupView.findViewById(R.id.im_port);
        recordPort = popupView.findViewById(R.id.record);
        livePort = popupView.findViewById(R.id.live);

        // In P2P calls, the hand-raise text is greyed and chat gets its disabled icon.
        if (isP2P) {
            Drawable handup_none = context.getResources().getDrawable(R.mipmap.hand_up_none);
            handup_none.setBounds(0, 0, handup_none.getMinimumWidth(), handup_none.getMinimumHeight());
            handupPort.setCompoundDrawables(null, handup_none, null, null);
            handupPort.setTextColor(getResources().getColor(R.color.color_text_second));
            handupPort.setText(R.string.hands_up);

            Drawable im_none = context.getResources().getDrawable(R.mipmap.chat_port_none);
            im_none.setBounds(0, 0, im_none.getMinimumWidth(), im_none.getMinimumHeight());
            imPort.setCompoundDrawables(null, im_none, null, null);
        }

        // Shows hand-down while a hand is raised, so a reopened popup matches isHandup.
        if (isHandup) {
            Drawable handdown = context.getResources().getDrawable(R.mipmap.hand_up_click);
            handdown.setBounds(0, 0, handdown.getMinimumWidth(), handdown.getMinimumHeight());
            handupPort.setCompoundDrawables(null, handdown, null, null);

            handupPort.setText(R.string.hands_down);
        } else {
            Drawable handup = context.getResources().getDrawable(R.mipmap.hand_up);
            handup.setBounds(0, 0, handup.getMinimumWidth(), handup.getMinimumHeight());
            handupPort.setCompoundDrawables(null, handup, null, null);

            handupPort.setText(R.string.hands_up);
        }

        // Record and live are host-only. For hosts, setRecord and setLive redraw them from the
        // saved state, using the fields just set above.
        if (isHost) {
            recordPort.setVisibility(VISIBLE);
            livePort.setVisibility(VISIBLE);
            setRecord(isRecording);
            setLive(isLiving);
        } else {
            recordPort.setVisibility(GONE);
            livePort.setVisibility(GONE);
        }

        handupPort.setOnClickListener(this);
        imPort.setOnClickListener(this);
        // audioVideoSwitch belongs to the main bar, not the popup; it is wired again here and
        // hidden if switching is turned off.
        audioVideoSwitch.setOnClickListener(this);
        recordPort.setOnClickListener(this);
        livePort.setOnClickListener(this);

        if (!canSwitchAudioVideo) {
            audioVideoSwitch.setVisibility(GONE);
        }

        // The listener decides how to show the popup; it is called without a null check.
        onClickListener.onMorePop(popupView);
    }

    public int getWaitingPartCount() {
        return waitingPartCount;
    }

    /**
     * Stores the count and redraws the badge with it.
     */
    public void setWaitingPartCount(int waitingPartCount) {
        this.waitingPartCount = waitingPartCount;
        parBadge.setBadgeNumber(waitingPartCount);
    }

    public boolean isGuestCanShare() {
        return isGuestCanShare;
    }

    /**
     * Only stores the flag: resetShareIcon must be called to update the icon, and onClick reads
     * the flag on the next share click.
     */
    public void setGuestCanShare(boolean guestCanShare) {
        isGuestCanShare = guestCanShare;
    }

    /**
     * Draws the start-share icon when the user may share, and the disabled icon otherwise; label
     * and color are left as setShare drew them.
     */
    public void resetShareIcon() {
        if (isHost || isGuestCanShare) {
            Drawable share = context.getResources().getDrawable(R.mipmap.share_image);
            share.setBounds(0, 0, share.getMinimumWidth(), share.getMinimumHeight());
            shareBtn.setCompoundDrawables(null, share, null, null);
        } else {
            Drawable share = context.getResources().getDrawable(R.mipmap.share_image_none);
            share.setBounds(0, 0, share.getMinimumWidth(), share.getMinimumHeight());
            shareBtn.setCompoundDrawables(null, share, null, null);
        }
    }

    /**
     * Passing true does not unhide the button; false hides it at once, and showMorePopwindow keeps
     * it hidden.
     */
    public void setCanSwitchAudioVideo(boolean canSwitchAudioVideo) {
        this.canSwitchAudioVideo = canSwitchAudioVideo;
        if (!canSwitchAudioVideo) {
            audioVideoSwitch.setVisibility(GONE);
        }
    }
}

/*
 * Runs the in-meeting screen for a call hosted inside a web view. onBundle reads the launch
 * arguments and hands them to a VideoViewPresenter and a ControlVideoViewPresenter; setWebContent
 * then loads the page and arms a 30-second connect timeout. The presenters report back through the
 * IVideoView and IControlVideoView callbacks (setup, connect, errors, roster, chat, statistics,
 * recording and live), and this class turns those into view changes, toasts, dialogs and child
 * fragments. A single mHandler drives the timers: toolbar and chat auto-hide, the connect timeout,
 * invite-dialog dismissal, the record and live clocks, the statistics poll and the in-conference
 * server callback. onQuitConference clears the handler before popping. callType picks the mode:
 * "none" shows only the conference control panel, an empty string is a video call and "audioonly"
 * is an audio call.
 */
package com.norveto.cloudp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.norveto.cloudp.Bean.LiveStreamBean;
import com.norveto.cloudp.Bean.MainScreenLayoutBean;
import com.norveto.cloudp.Bean.MessageBean;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.Bean.UserInfoBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.MessageAdapter;
import com.norveto.cloudp.adapter.ParticAdapter;
import com.norveto.cloudp.adapter.ShareImageAdapter;
import com.norveto.cloudp.app.CloudpBroadcast;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.contacts.ContactsSearchFragment;
import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.event.ConferenceStatusEvent;
import com.norveto.cloudp.listener.ConferenceControlClickListener;
import com.norveto.cloudp.listener.ControlViewClickListener;
import com.norveto.cloudp.listener.OnVideoLeftContainerListener;
import com.norveto.cloudp.presenter.ControlVideoViewPresenter;
import com.norveto.cloudp.presenter.VideoViewPresenter;
import com.norveto.cloudp.util.AudioSourceUtil;
import com.norveto.cloudp.util.BaseDialogObserver;
import com.norveto.cloudp.util.DatabaseUtil;
import com.norveto.cloudp.util.ListSaveUtil;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ScreenUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.UploadUtil;
import com.norveto.cloudp.util.Utils;
import com.norveto.cloudp.util.ValidateUtils;
import com.norveto.cloudp.view.AddMemeberDialog;
import com.norveto.cloudp.view.AddMemeberToast;
import com.norveto.cloudp.view.BaseBottomDialog;
import com.norveto.cloudp.view.ConfControlLiveView;
import com.norveto.cloudp.view.ConfControlSetLayoutView;
import com.norveto.cloudp.view.ConfParticipantView;
import com.norveto.cloudp.view.ConferenceControlView;
import com.norveto.cloudp.view.ControlView;
import com.norveto.cloudp.view.CustomDialogManager;
import com.norveto.cloudp.view.HandUpToast;
import com.norveto.cloudp.view.IMDialog;
import com.norveto.cloudp.view.InfosPop;
import com.norveto.cloudp.view.ShareImageDividerItemDecoration;
import com.norveto.cloudp.view.ToastShowCentel;
import com.norveto.cloudp.viewinterface.IControlVideoView;
import com.norveto.cloudp.viewinterface.IVideoView;
import com.norveto.cloudp.webview.WebViewManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements IVideoView, IControlVideoView, OnVideoLeftContainerListener
{
    public final String TAG = getClass().getSimpleName();
    /**
     * Call parameters copied from the fragment arguments in onBundle. callType is later switched
     * by onSwitchAudioVideo, and conference is replaced by onCallTransfer.
     */
    public String node;
    public String conference;
    public String name;
    public String token;
    public String conferenceId;
    public String callType;
    public String psdScheme;
    public String bandwidth;
    /**
     * Arguments captured in onCreate so that the idle handler registered in onCreateView can pass
     * them to onBundle once the view exists.
     */
    private Bundle bundle;
    private RecyclerView portrait_image_recycler;
    private RecyclerView land_image_recycler;
    /**
     * One adapter shared by the portrait and landscape thumbnail lists. Whichever
     * init*ShareImageRecycler method runs first creates it, and both lists then show the same
     * selImageList.
     */
    private ShareImageAdapter shareImageAdapter;
    /**
     * A non-null decoration also marks that the matching recycler already has its layout manager,
     * decoration and fling listener, so a later orientation change does not add them a second
     * time.
     */
    private ShareImageDividerItemDecoration portDecoration;
    private ShareImageDividerItemDecoration landDecoration;
    /**
     * Upper bound on shared images; ShareBottomDialog subtracts the images already selected, so
     * with 3 selected the picker allows 6 more.
     */
    private static final int MaxImgCount = 9;
    /**
     * Number of pages (selected images) in the current image share; the thumbnail strips are shown
     * only when this is above 1.
     */
    private int wbPageCount = 0;
    /**
     * Zero-based index of the shown page; every call to gotoPage passes wbCurPage + 1, so index 0
     * is page 1.
     */
    private int wbCurPage = 0;

    // UI
    private RelativeLayout inflate;
    private RelativeLayout othersLay;
    private RelativeLayout main;
    private RelativeLayout main_lay;
    public RelativeLayout webview_lay;
    private RelativeLayout portait;
    private RelativeLayout portaitControl;
    private ListView listPort;
    private TextView confNum;
    private ImageView infoBtn;
    private ImageView editWB;
    private TextView muteText;
    private TextView conf_tv_con;
    private PopupWindow morePopup;
    private LinearLayout qiutLay;
    private TextView quitOk;
    private ImageView quitClose;
    private TextView quitNo;
    private TextView quitTip;
    private CustomDialogManager dialogManager;
    private EditText edit;
    private ImageView sendIv;

    private ImageView disconnect;
    private ImageView speakerBtn;
    private RadioGroup layout;
    private ImageView switchCamera;
    private ControlView control;
    private ControlVideoViewPresenter controlVideoViewPresenter;
    private ConfParticipantView dialogParti;
    private ConfParticipantView dialogWait;
    private ConferenceControlView conferenceControlView;
    private boolean isPad;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private VideoViewPresenter videoViewPresenter;
    private ConstraintLayout loading_layout;
    private boolean isSetup = false;
    private RelativeLayout video_layout;

    private AudioManager audioManager;
    /**
     * True while audio is routed to a wired or Bluetooth headset; setSpeaker writes it, and
     * setHeadset makes the speaker button unclickable while it holds.
     */
    private boolean isHeadset = false;
    /**
     * The user's speaker choice, seeded in onCreate as the inverse of the IS_MUTE_AUDIO preference
     * and flipped by the speaker button; setSpeaker and onSwitch route audio from it.
     */
    private boolean isSpeakerOpen = true;
    private NotificationManager managerN;
    /**
     * Roster as shown: waiting-room entries first, with one matching api/ecs entry and the RTMP
     * stream entries taken out. Only onRosterList adds entries; onParticipantUpdate only replaces
     * or removes them.
     */
    private ArrayList<Participant> particList = new ArrayList<>();
    /**
     * Raw copy of the last roster, before any filtering; handleInvitePartiResult and
     * onParticipantDelete only act on invite results while it is non-empty.
     */
    private List<Participant> totalParticList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Participant uuids that had a raised hand in the last onMessageData report; comparing a new
     * report with it finds the hands that are newly raised.
     */
    private List<String> handList = Collections.synchronizedList(new ArrayList<>());
    private List<MessageBean> messageList = new ArrayList<>();
    public boolean fromSheme = false;
    private MessageAdapter messageAdapter;
    private ArrayList<ImageItem> selImageList;
    /**
     * True between onStop and onStart; the RESET_SELF handler skips resetting the self view while
     * the fragment is stopped.
     */
    private boolean isStop = false;
    private IMDialog imDialog;
    private boolean editImageShow;

    private Uri mUri;
    /**
     * Each auto-hide timer stores the time it was armed. Its handler message acts only if more
     * than 4900 ms have passed since then, so re-arming at 3 s leaves the first message, if still
     * queued, with about 2 s elapsed, and that message does nothing.
     */
    private long toolsDisTimerMill;
    private String layoutType = "";
    private int NOTICE_INT = 1;
    /**
     * Request codes: SELECT and MAIN_LAYOUT come back through onActivityResult, PSWD through
     * onFragmentResult from the PIN page.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_MAIN_LAYOUT = 101;
    public static final int REQUEST_CODE_ADD_MEMEBER = 102;
    public static final int REQUEST_CODE_PSWD = 103;

    private boolean listSet = false;
    /**
     * PIN from the last PIN-page result or saved state; onSaveInstanceState keeps it across
     * recreation, and onBundle passes it to both presenters.
     */
    private String pin;
    /**
     * When true, touches on the web view pan, zoom and page a shared image. onScaleMode, onClose
     * and onUploadFiles set it; whiteboard creation, editing, quitting and termination clear it.
     */
    private boolean scaleMode = false;
    /**
     * Updated only in onConfigurationChanged and starts as portrait; onUploadFiles and
     * onResizeWhiteboard use it to pick which thumbnail strip to show.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private CloudpBroadcast cloudpBroadcast;
    /**
     * Slide animators for the left panel, built on first use from leftContainer's measured width
     * at that moment and reused afterwards.
     */
    private ObjectAnimator leftInAnim;
    private ObjectAnimator leftOutAnim;
    private ConstraintLayout leftContainer;
    private boolean isLeftShow;
    private Uri uploadImgUri;
    private long messageDisTimerMill;
    private long resetSelfTimerMill;
    /**
     * Start times of the running recording and live stream, or null when not running; the
     * once-a-second clock ticks format the time elapsed since them.
     */
    private Date recDate;
    private Date liveDate;
    /**
     * Top margin last computed by onSetMuteText to centre the mute notice vertically.
     */
    private int topPexView;
    private AddMemeberDialog addMemeberDialog;
    private InfosPop infosPop;
    private RelativeLayout imSendLay;

    /**
     * Callers must attach arguments before the fragment is created; with no arguments, bundle
     * stays null and onBundle, and with it the call setup, never runs.
     */
    public static VideoFragment newInstance()
    {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only a non-empty PIN is saved; onCreate reads it back under the same key.
        if (!TextUtils.isEmpty(pin))
        {
            outState.putString("pin", pin);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Tablets are held in landscape and phones in portrait for the call; onQuitConference
        // applies the same rule again on the way out.
        if (Utils.isPad(_mActivity) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else if (!Utils.isPad(_mActivity) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        bundle = getArguments();
        dialogManager = new CustomDialogManager(getActivity());
        // mHandler is a field initializer, so it already exists here and the presenter can post
        // through it from the start.
        videoViewPresenter = new VideoViewPresenter(this, mHandler);
        controlVideoViewPresenter = new ControlVideoViewPresenter(_mActivity, this);
        // Every restored value has a default, so a missing key yields false, scale 1, page 0 or a
        // null PIN.
        if (savedInstanceState != null)
        {
            videoViewPresenter.setSharewb(savedInstanceState.getBoolean("isShowWB", false));
            videoViewPresenter.setShareImg(savedInstanceState.getBoolean("isShareImg", false));
            curImgScale = savedInstanceState.getFloat("curImgScale", 1);
            wbCurPage = savedInstanceState.getInt("wbCurPage");
            pin = savedInstanceState.getString("pin");
        }
        messageAdapter = new MessageAdapter(getContext(), messageList);
        isPad = Utils.isPad(getActivity());
        selImageList = new ArrayList<>();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Audio starts on the earpiece; onConnect then routes it by headset and speaker state, and
        // onDestroy turns the speakerphone back on.
        audioManager.setSpeakerphoneOn(false);
        // The stored flag means muted audio, so its inverse is the initial speaker choice.
        isSpeakerOpen = !SharedData.readBoolean(_mActivity, ParamConfig.IS_MUTE_AUDIO);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView");
        inflate = (RelativeLayout) inflater.inflate(R.layout.fragment_video, container, false);
        init();
        setListener();
        // The idle handler runs once the main queue has drained, after the inflated views are
        // attached; returning false unregisters it, so onBundle runs once per view creation.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
        {
            @Override
            public boolean queueIdle()
            {
                if (bundle != null)
                {
                    onBundle(bundle);
                }
                return false;
            }
        });
        return inflate;
    }

    private void onBundle(@Nullable Bundle bundle)
    {
        super.onNewBundle(bundle);
        Log.d(TAG, "bundle = " + this.bundle);
        // Each argument has a fallback, so a partial bundle still starts a call; bandwidth falls
        // back to "360" and callType to an empty string, which is the video-call mode.
        node = bundle.getString("node", "tp.meeting.example");
        conference = bundle.getString("conference", "");
        name = bundle.getString("name", "");
        bandwidth = bundle.getString("bandwidth", "360");
        psdScheme = bundle.getString("psdScheme", "");
        callType = bundle.getString("callType", "");
        fromSheme = bundle.getBoolean("fromSheme", false);
        token = bundle.getString("token", "");
        conferenceId = bundle.getString("conferenceId", "");
        // Both presenters get the same call settings, except that the control presenter is given a
        // fixed API host instead of the node.
        videoViewPresenter.setParams(node, conference, name, bandwidth, callType, "", psdScheme, fromSheme);
        videoViewPresenter.setPassword(pin);
        // the saved pin first, so that a link's password is not overwritten by it
        controlVideoViewPresenter.setPassword(pin);
        controlVideoViewPresenter.setParams("api.meeting.example", conference, name, bandwidth, callType, "", psdScheme, fromSheme);
        // Must come after the parameters are set, because setWebContent reads the conference from
        // the presenter and starts loading the call page.
        setWebContent();
    }


    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart");
        isStop = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");
        // Reports the resume and pause of this screen to the analytics agent for session timing.
        MobclickAgent.onResume(getActivity());
    }


    @Override
    public void onPause()
    {
        super.onPause();
        Log.d(TAG, "onPause");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.d(TAG, "onStop");
        isStop = true;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        try
        {
            // Restores the speakerphone for the rest of the app and drops any queued in-conference
            // callback, so no server request is made after destruction. Exceptions are caught so
            // that resetFullScreen still runs.
            audioManager.setSpeakerphoneOn(true);
            mHandler.removeMessages(HANDLER_MSG.INCONFERENCE_CALLBACK);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        resetFullScreen();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        Log.d(TAG, "videoViewPresenter.isInConference() = " + videoViewPresenter.isInConference());
        // If the view goes away while a call is still active, the call is ended first, then the
        // views and the web view are released.
        if (videoViewPresenter.isInConference())
        {
            videoViewPresenter.quitConference();
        }
        inflate.removeAllViews();
        videoViewPresenter.releaseWebview();
    }

    @Override
    public boolean onBackPressedSupport()
    {
        // Back is always consumed (the method returns true). In call modes it first closes the
        // control panel when it is open.
        if ((!callType.equals("none")) && conferenceControlView.getVisibility() == View.VISIBLE)
        {
            conferenceControlView.setVisibility(View.GONE);
        }
        else if ("none".equals(callType))
        {
            CustomDialogManager dialogManager = new CustomDialogManager(_mActivity);
            String msgTip = _mActivity.getString(R.string.quit_tip);
            dialogManager.show(msgTip, null, true, true,
                    _mActivity.getString(R.string.cancel), _mActivity.getString(R.string.ok),
                    true, new CustomDialogManager.CustomeDialogListener()
                    {
                        @Override
                        public void onShow()
                        {

                        }

                        @Override
                        public void onClickOk()
                        {
                            if (mHandler != null)
                            {
                                mHandler.removeCallbacks(updateLive);
                                mHandler.removeCallbacks(updateRec);
                            }
                            videoViewPresenter.quitConference();
                        }

                        @Override
                        public void onClickCancel()
                        {

                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onBackKeyDown()
                        {

                        }
                    });
        }
        else
        {
            // Otherwise guests get the quit overlay and hosts a choice between leaving and ending
            // the meeting.
            showQuitLay();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Answer from the image picker started by ShareBottomDialog.
        if (requestCode == REQUEST_CODE_SELECT)
        {
            // Any other result code, or no data, is treated as a cancelled pick and turns the
            // share state and share button off.
            if (data != null && resultCode == 1004)
            {
                ArrayList<ImageItem> images = null;
                // On devices whose brand string contains the checked name, the camera is reloaded
                // after returning from the picker.
                if (Build.BRAND.contains("Huawei"))
                {
                    videoViewPresenter.reloadCamera();
                }
                if (data != null)
                {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                }
                if (images != null)
                {
                    MyUtil.getInstance().startProgressDialog(getContext(), getString(R.string.sharing));
                    selImageList.clear();
                    selImageList.addAll(images);

                    // The page count is set before uploading, so the thumbnail strips appear only
                    // if more than one image was picked.
                    wbPageCount = selImageList.size();
                    if (videoViewPresenter.isP2PMode())
                    {
                        // In P2P mode only the first image is shared: it is converted to a JPEG at
                        // a fixed path on external storage, and onUploadImg later uploads mUri.
                        mUri = UploadUtil.getInstance().convertToJpg(selImageList.get(0).path, Environment.getExternalStorageDirectory() + File.separator + "cloudpshare.jpg");
                        videoViewPresenter.p2pShareImg(true);
                    }
                    else
                    {
                        // Whiteboard and image sharing exclude each other, so a running whiteboard
                        // share is stopped before the images are sent.
                        if (videoViewPresenter.isSharewb())
                        {
                            videoViewPresenter.setSharewb(false);
                            control.setShare(false);
                        }
                        // Entries without a path are dropped, so the list sent can be shorter than
                        // wbPageCount.
                        ArrayList<String> pathList = new ArrayList<>();
                        for (ImageItem image : images)
                        {
                            if (!TextUtils.isEmpty(image.path))
                            {
                                pathList.add(image.path);
                            }
                        }
                        videoViewPresenter.sendShareImageList(pathList);
                    }
                }
                else
                {
                    videoViewPresenter.setShareImg(false);
                    control.setShare(false);
                }

            }
            else
            {
                videoViewPresenter.setShareImg(false);
                control.setShare(false);
            }
        }
        else if (requestCode == REQUEST_CODE_MAIN_LAYOUT)
        {
            // Result from the main-screen layout activity: three JSON extras decoded with Gson
            // plus the chosen layout string, which together set the polling mode, timer and
            // participant lists.
            if (data != null && resultCode == 1100)
            {
                MainScreenLayoutBean mainScreenLayoutBean =
                        new Gson().fromJson(data.getStringExtra("intent_param_main_model_json"), new TypeToken<MainScreenLayoutBean>()
                        {
                        }.getType());

                List<Participant> mList =
                        new Gson().fromJson(data.getStringExtra("intent_param_main_model_mainlist"), new TypeToken<List<Participant>>()
                        {
                        }.getType());

                List<Participant> checkedList =
                        new Gson().fromJson(data.getStringExtra("intent_param_main_model_checkedlist"), new TypeToken<List<Participant>>()
                        {
                        }.getType());
                String layout = data.getStringExtra("intent_param_main_model_layout");
                controlVideoViewPresenter.setLayoutStr(layout);
                controlVideoViewPresenter.setPolling(mainScreenLayoutBean.isIfAuto(),
                        mainScreenLayoutBean.isAllPolling(), mainScreenLayoutBean.isFixedPolling(),
                        mainScreenLayoutBean.getTimer(), layout, mList, checkedList);
            }
            // onMainLayout took the layout lock, so it is released here whether or not the
            // activity returned a result.
            if (videoViewPresenter.getLayoutControLock())
            {
                controlVideoViewPresenter.pollingLock(false);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data)
    {
        if (requestCode == REQUEST_CODE_PSWD)
        {
            // Cancelling the PIN page leaves the call: it pops the enclosing SupportFragment if
            // there is one, otherwise this fragment, and announces DISCONNECT.
            if (resultCode == RESULT_CANCELED)
            {
                if (getParentFragment() != null && getParentFragment() instanceof SupportFragment)
                {
                    ((SupportFragment) getParentFragment()).pop();
                }
                else
                {
                    pop();
                }
                EventBusActivityScope.getDefault(_mActivity).post(new ConferenceStatusEvent("DISCONNECT"));
            }
            else
            {
                // onSetup cancelled the first connect timeout before opening the PIN page, so a
                // fresh 30-second timeout covers the retry.
                mHandler.removeMessages(HANDLER_MSG.MSG_CONNECT_TIMEOUT);
                mHandler.sendEmptyMessageDelayed(HANDLER_MSG.MSG_CONNECT_TIMEOUT, 30000);
                if (data != null)
                {
                    // Keeping the PIN lets onSaveInstanceState restore it if the fragment is
                    // recreated.
                    pin = data.getString("pin");
                    connect(pin, true);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged:" + newConfig);
        // Orientation handling applies only while the call's web view exists and has not been
        // destroyed.
        if (WebViewManager.getInstance().getWebView() != null && !WebViewManager.getInstance().getWebView().isDestroy())
        {
            // 动态切换横竖屏后动态修改对话框实例的宽高
            BaseDialogObserver.getInstance().notifyScreenChange();
            mOrientation = newConfig.orientation;
            // Landscape goes fullscreen, switches to the vertical thumbnail strip, tells the page
            // "horizontal" and moves the quit tip to 80dp from the top; portrait uses 166dp.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                requestFullScreen();
                conferenceControlView.changeScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
                initLandShareImageRecycler();
                videoViewPresenter.changeScreenDirection("horizontal");

                if (qiutLay.getVisibility() == View.VISIBLE)
                {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) quitTip.getLayoutParams();
                    params.setMargins(0, MyUtil.getInstance().dip2px(getContext(), 80), 0, 0);
                    quitTip.setLayoutParams(params);
                }
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                conferenceControlView.changeScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
                // On tablets the chat overlay is placed again for portrait through setMargin.
                if (isPad)
                {
                    setMargin();
                }
                initPortShareImageRecycler();
                videoViewPresenter.changeScreenDirection("vertical");

                if (qiutLay.getVisibility() == View.VISIBLE)
                {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) quitTip.getLayoutParams();
                    params.setMargins(0, MyUtil.getInstance().dip2px(getContext(), 166), 0, 0);
                    quitTip.setLayoutParams(params);
                }
            }

            // The more-options popup is placed relative to the old layout, so it is closed rather
            // than left misplaced.
            if (morePopup != null && morePopup.isShowing())
            {
                morePopup.dismiss();
            }

            ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) imSendLay.getLayoutParams();
            relativeParms.setMargins(0, 0, 0, 0);
            imSendLay.setLayoutParams(relativeParms);

            // An open IM dialog is closed and rebuilt so that it fits the new orientation.
            if (imDialog != null && imDialog.isShowing())
            {
                imDialog.dismiss();
                showIMSendLay();
            }
            setMessageList(false);
            // The mute notice is shown only while nothing (screen or image) is being shared.
            if (!videoViewPresenter.isShowShare() && !videoViewPresenter.isShareImg())
            {
                onSetMuteText(true);
            }
            else
            {
                onSetMuteText(false);
            }
        }
    }

    public void setWebContent()
    {
        videoViewPresenter.createWebview();
        setPortView();
        // Web contents debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
            {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Long meeting numbers get smaller text: "12345678" has 8 characters, more than 7, so it
        // uses 28sp, and "1234567" uses 56sp.
        if (videoViewPresenter.getConference().length() > 7)
        {
            conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }
        else
        {
            conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        }
        confNum.setText(videoViewPresenter.getConference());
        conf_tv_con.setText(videoViewPresenter.getConference());
        videoViewPresenter.setJavascript();
        controlVideoViewPresenter.setJavascript();
        WebViewManager.getInstance().load();
        // Connect timeout: onSetup, onConnect, onConnectError or a gateway participant cancels it;
        // if none does within 30 s, the handler quits the call.
        mHandler.sendEmptyMessageDelayed(HANDLER_MSG.MSG_CONNECT_TIMEOUT, 30000);
    }

    public void setConfTv(String conf)
    {
        // An empty value is ignored; otherwise both the header number and the large number get
        // text sized by the same rule as setWebContent.
        if (!TextUtils.isEmpty(conf))
        {
            if (conf.length() > 7)
            {
                confNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
            else
            {
                confNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
                conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
            }
            confNum.setText(conf);
            conf_tv_con.setText(conf);
        }
    }

    public void init()
    {
        main = inflate.findViewById(com.norveto.cloudp.R.id.main);
        main_lay = inflate.findViewById(R.id.main_lay);
        main_lay.setKeepScreenOn(true);


        webview_lay = inflate.findViewById(R.id.webview_lay);
        leftContainer = inflate.findViewById(R.id.left_container);
        portait = inflate.findViewById(R.id.portait);
        portrait_image_recycler = inflate.findViewById(R.id.portrait_image_recycler);
        land_image_recycler = inflate.findViewById(R.id.land_image_recycler);
        portaitControl = inflate.findViewById(R.id.portait_control);
        loading_layout = inflate.findViewById(R.id.ll_loading);
        // The loading view stays up until onConnect hides it.
        loading_layout.setVisibility(View.VISIBLE);
        video_layout = inflate.findViewById(R.id.video_layout);
        conferenceControlView = inflate.findViewById(R.id.conference_control_layout);
        conf_tv_con = inflate.findViewById(R.id.conf_tv_con);

        // The call control bar is created in code, given a fixed id and placed inside the portrait
        // control container; its clicks go to MyControlViewClickListener.
        control = new ControlView(getContext());
        control.setId(R.id.control);
        portaitControl.addView(control);
        control.setOnClickListener(new MyControlViewClickListener());
        if ((MyUtil.getInstance().isAudioOnly() ||
                (MyUtil.getInstance().userX5kit() && !MyUtil.getInstance().isInX5AvilableVersion(QbSdk.getTbsVersion(getActivity().getApplicationContext())))))
        {
            // 音频通话或者x5内核低于可用版本时不可切换音视频
            control.setCanSwitchAudioVideo(false);
        }
        othersLay = inflate.findViewById(R.id.others_lay);

        disconnect = inflate.findViewById(R.id.disconnectBtn);
        confNum = inflate.findViewById(com.norveto.cloudp.R.id.conf_num);
        infoBtn = inflate.findViewById(R.id.infoBtn);
        editWB = inflate.findViewById(R.id.edit_wb);
        switchCamera = inflate.findViewById(R.id.swichCamera);
        muteText = inflate.findViewById(R.id.mute_text);
        speakerBtn = inflate.findViewById(R.id.speakerBtn);
        imSendLay = inflate.findViewById(R.id.im_send_lay);
        edit = inflate.findViewById(R.id.edit);
        sendIv = inflate.findViewById(R.id.send_iv);

        qiutLay = inflate.findViewById(R.id.quit_lay);
        quitTip = inflate.findViewById(R.id.qiut_tip);
        quitOk = inflate.findViewById(R.id.quit_ok);
        quitNo = inflate.findViewById(R.id.quit_no);
        quitClose = inflate.findViewById(R.id.quit_close);
    }

    //获取底部虚拟键高度
    public int getBottomKeyboardHeight()
    {
        int screenHeight = getAccurateScreenDpi()[1];
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int heightPixels = dm.heightPixels;
        int bottomKeyboardHeight = screenHeight - heightPixels;

        return bottomKeyboardHeight;
    }

    //获取屏幕实际高度值，包括虚拟键
    public int[] getAccurateScreenDpi()
    {
        int[] screenDpi = new int[2];
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = 0;
        int screenHeight = 0;
        try
        {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
            screenDpi[0] = screenWidth;
            screenDpi[1] = screenHeight;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return screenDpi;
    }

    private void setPortView()
    {
        MyUtil.getInstance().dip2px(getActivity(), 5);
        // The chat overlay is built only once per fragment and kept across orientation changes.
        if (listPort == null)
        {
            listPort = new ListView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MyUtil.getInstance().dip2px(getContext(), 214), MyUtil.getInstance().dip2px(getContext(), 101));
            // Places the list below the vertical middle: at density 1 on an 800 px screen, (800 -
            // 83) / 2 = 358, plus 190 / 2 = 95, gives a top margin of 453 px.
            int p = (MyUtil.getInstance().getScreenHeight(getActivity()) - MyUtil.getInstance().dip2px(getContext(), 83)) / 2;
            int x = MyUtil.getInstance().dip2px(getContext(), 190) / 2;
            params.setMargins(MyUtil.getInstance().dip2px(getContext(), 15), p + x, 0, 0);
            listPort.setLayoutParams(params);
            listPort.setDivider(null);
            listPort.setVerticalScrollBarEnabled(false);
            listPort.setFocusable(false);
            listPort.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Touching the list restarts its 5-second hide timer; returning false lets the
                    // list still scroll.
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            _setMessageTimer();
                            break;
                    }
                    return false;
                }
            });
            main.addView(listPort);
            listPort.setAdapter(messageAdapter);
            // The list keeps scrolling to the newest message as entries are added.
            listPort.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            if (messageList.size() > 0)
            {
                listPort.setSelection(messageList.size() - 1);
            }
        }
    }

    public void setListener()
    {
        // Every button goes through the single clickListener, which switches on the view id;
        // muteText is added later in setConferenceControlLay.
        leftContainer.setOnClickListener(clickListener);
        disconnect.setOnClickListener(clickListener);
        speakerBtn.setOnClickListener(clickListener);
        sendIv.setOnClickListener(clickListener);
        quitOk.setOnClickListener(clickListener);
        quitNo.setOnClickListener(clickListener);
        qiutLay.setOnClickListener(clickListener);
        quitClose.setOnClickListener(clickListener);
        editWB.setOnClickListener(clickListener);
        infoBtn.setOnClickListener(clickListener);
        switchCamera.setOnClickListener(clickListener);
    }

    private void _resetSelfTimer()
    {
        // Debounced 5-second timer: each call cancels the pending message, so resetSelf runs only
        // after 5 s with no further call, and only while not stopped.
        mHandler.removeMessages(HANDLER_MSG.RESET_SELF);
        resetSelfTimerMill = System.currentTimeMillis();
        Message msg = new Message();
        msg.what = HANDLER_MSG.RESET_SELF;
        mHandler.sendMessageDelayed(msg, 5000);
    }

    private void _setMessageTimer()
    {
        // Shows the chat list now and hides it after 5 s of no new activity, unless the IM dialog
        // is open at that time.
        mHandler.removeMessages(HANDLER_MSG.DISPEAR_ACTION_MESSAGE_VIEW);
        messageDisTimerMill = System.currentTimeMillis();
        listPort.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = HANDLER_MSG.DISPEAR_ACTION_MESSAGE_VIEW;
        mHandler.sendMessageDelayed(msg, 5000);
    }

    public void _setToolsTimer()
    {
        // Restarts the 5-second toolbar auto-hide; each call replaces the pending message and
        // timestamp.
        mHandler.removeMessages(HANDLER_MSG.DISPEAR_ACTION_BTNS_VIEW);
        toolsDisTimerMill = System.currentTimeMillis();
        Message msg = new Message();
        msg.what = HANDLER_MSG.DISPEAR_ACTION_BTNS_VIEW;
        mHandler.sendMessageDelayed(msg, 5000);
    }

    public void cancelToolsTimerAndTask()
    {
        // Moving the timestamp forward makes any message already in flight fail its 4900 ms check,
        // so the toolbar is not hidden behind the user's back.
        mHandler.removeMessages(HANDLER_MSG.DISPEAR_ACTION_BTNS_VIEW);
        toolsDisTimerMill = System.currentTimeMillis();
        if (morePopup != null && morePopup.isShowing())
        {
            morePopup.dismiss();
        }
    }

    @Override
    public void onCreateWebview(View view)
    {
        // Detectors are created per web view; webview_lay is cleared first so a reloaded page
        // replaces the old view instead of stacking on top of it.
        mGestureDetector = new GestureDetector(getActivity(), mOnGestureListener);
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), onScaleGestureListener);
        webview_lay.removeAllViews();
        webview_lay.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                boolean g = false;
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "ACTION_UP");
                        // Lifting the last finger ends the pinch, so later single-finger moves go
                        // back to the scroll and fling detector.
                        isScaleDetected = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d(TAG, "ACTION_MOVE");
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 多点触控的时候进入scale事件分发
                        isScaleDetected = true;
                        break;
                }
                // getAction() carries the pointer index, so the switch above matches only the
                // first extra finger; the masked action catches a second finger at any index.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
                {
                    isScaleDetected = true;
                }
                // In edit mode the listener returns false without using the detectors, so the page
                // receives the touches for drawing.
                if (videoViewPresenter.isEditMode())
                {
                    g = false;
                }
                else if (scaleMode && isScaleDetected)
                {
                    // A pinch goes to the scale detector only while an image is in scale mode;
                    // everything else goes to the gesture detector. A false return lets the web
                    // view handle the touch as well.
                    g = scaleGestureDetector.onTouchEvent(motionEvent);
                }
                else
                {
                    g = mGestureDetector.onTouchEvent(motionEvent);
                }
                return g;
            }
        });
    }

    @Override
    public void onConnect(boolean isReconnect)
    {
        // Connected, so the connect timeout is cancelled.
        mHandler.removeMessages(HANDLER_MSG.MSG_CONNECT_TIMEOUT);
        main.setBackgroundColor(getResources().getColor(R.color.black));
        video_layout.setVisibility(View.VISIBLE);
        EventBusActivityScope.getDefault(_mActivity).post(new ConferenceStatusEvent("CONNECT"));
        // The server is told about this participant after 5 minutes, and only when the arguments
        // carried both a token and a conference id.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(conferenceId))
        {
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG.INCONFERENCE_CALLBACK, 300000);
        }
        if (!callType.equals("none"))
        {
            // The newbie guide opens for video calls while the "newbie_410" preference is false.
            if (TextUtils.isEmpty(callType) && !SharedData.readBoolean(_mActivity, "newbie_410"))
            {
                startActivity(new Intent(_mActivity, NewbieGuideActivity.class));
            }
            // Switching cameras is offered only in video calls, where callType is empty.
            if (TextUtils.isEmpty(callType))
            {
                switchCamera.setVisibility(View.VISIBLE);
            }
            else
            {
                switchCamera.setVisibility(View.GONE);
            }

            this.control.setAudioOnly(callType);
            video_layout.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.GONE);
            conferenceControlView.setVisibility(View.GONE);
            // A reconnect re-applies the current mute states from the control bar and, unless a
            // headset is in use, the speaker or earpiece route.
            if (isReconnect)
            {
                if (!isHeadset)
                {
                    setSpeaker(isHeadset, false, false);
                }
                if (control != null)
                {
                    control.setAudioMute(control.getAudioMute(), false);
                    control.setVideoMute(control.getVideoMute());
                }
            }
            else
            {
                if (!isHeadset)
                {
                    // On first connect an active Bluetooth output is treated as a headset with
                    // Bluetooth support; otherwise audio goes to speaker or earpiece according to
                    // isSpeakerOpen.
                    if (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn())
                    {
                        setSpeaker(true, true, false);
                        ToastShowCentel.show(getContext(), getString(R.string.headset_in));
                    }
                    else
                    {
                        setSpeaker(false, false, false);
                    }
                }
                // Initial microphone and camera states come from the stored "mic_open" and
                // "video_open" preferences.
                control.setAudioMute(SharedData.readBoolean(getActivity().getApplicationContext(), "mic_open"), false);
                control.setVideoMute(SharedData.readBoolean(getActivity().getApplicationContext(), "video_open"));
            }
            _setToolsTimer();
            _setMessageTimer();
            othersLay.setVisibility(View.VISIBLE);
            // The broadcast receiver and the mute-notice click are set up only on the first
            // connect, so reconnects do not register the receiver twice.
            if (!isReconnect)
            {
                cloudpBroadcast = new CloudpBroadcast();
                cloudpBroadcast.registerBroadcast(getContext());
                setConferenceControlLay();
            }
        }
        else
        {
            // Control-only mode: no video, just the conference control panel showing the meeting
            // number.
            video_layout.setVisibility(View.GONE);
            loading_layout.setVisibility(View.GONE);
            conferenceControlView.setConfNum(conference);
            conferenceControlView.setVisibility(View.VISIBLE);
        }
        // The control panel listener is set on every connect, reconnects included, and replaces
        // the earlier one.
        conferenceControlView.setOnClickListener(new ConferenceControlClickListener()
        {
            @Override
            public void onEnd()
            {
                String msgTitle = getString(R.string.stop_conference_title);
                String msgContent = getString(R.string.stop_conference_message);
                // Confirming ends the meeting for everyone through the presenter; dismissing the
                // dialog resets the panel's end button.
                dialogManager.show(msgTitle, msgContent, "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                {
                    @Override
                    public void onShow()
                    {

                    }

                    @Override
                    public void onClickOk()
                    {
                        MyUtil.getInstance().startProgressDialog(getActivity(), getString(R.string.disconnecting));
                        videoViewPresenter.disconnect();
                    }

                    @Override
                    public void onClickCancel()
                    {

                    }

                    @Override
                    public void onCancel()
                    {
                        conferenceControlView.cancelEndConf();
                    }

                    @Override
                    public void onBackKeyDown()
                    {

                    }
                });

            }

            @Override
            public void onLive(boolean isStart)
            {
                if (isStart)
                {
                    MyUtil.getInstance().startProgressDialog(getActivity(), "");
                    controlVideoViewPresenter.getPermission("2");
                }
                else
                {
                    String msgTitle = getString(R.string.stop_live_title);
                    dialogManager.show(msgTitle, "", "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                    {
                        @Override
                        public void onShow()
                        {

                        }

                        @Override
                        public void onClickOk()
                        {
                            if (controlVideoViewPresenter.getLiveStreamBean() != null)
                            {
                                MyUtil.getInstance().startProgressDialog(getActivity(), "");
                                // Stopping needs the active stream from the control presenter;
                                // without one, OK does nothing.
                                controlVideoViewPresenter.stopLive(videoViewPresenter.getSelfToken());
                            }
                        }

                        @Override
                        public void onClickCancel()
                        {
                            // Cancelling the stop dialog calls onLive with type 2 and false, which
                            // keeps the live clock shown as running.
                            VideoFragment.this.onLive(2, false, "");
                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onBackKeyDown()
                        {

                        }
                    });

                }

            }

            @Override
            public void onRec(boolean isStart)
            {
                if (isStart)
                {
                    MyUtil.getInstance().startProgressDialog(getActivity(), "");
                    controlVideoViewPresenter.getPermission("1");
                }
                else
                {
                    String msgTitle = getString(R.string.stop_rec_title);
                    dialogManager.show(msgTitle, "", "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                    {
                        @Override
                        public void onShow()
                        {

                        }

                        @Override
                        public void onClickOk()
                        {
                            if (controlVideoViewPresenter.getRecordStreamItem() != null)
                            {
                                MyUtil.getInstance().startProgressDialog(getActivity(), "");
                                controlVideoViewPresenter.stopRec(videoViewPresenter.getSelfToken());
                            }

                        }

                        @Override
                        public void onClickCancel()
                        {
                            // Likewise, cancelling keeps the recording clock shown as running.
                            VideoFragment.this.onRec(2, false, "");
                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onBackKeyDown()
                        {

                        }
                    });
                }
            }

            @Override
            public void onAddMember()
            {
                // The dialog is registered with BaseDialogObserver so it is resized on rotation
                // and closed by dismissAll when the call ends.
                addMemeberDialog = new AddMemeberDialog(getActivity(), R.style.AddMemeberDialog);
                addMemeberDialog.setOnOkClickListener(new AddMemeberDialog.OnOkClickListener()
                {
                    @Override
                    public void onClick(@NotNull String num, @NotNull String name, @NotNull String tmpP2p_code)
                    {
                        // Shows the connecting dialog. Its cancel hangs up every pending invitee
                        // and drops the 30-second auto-dismiss.
                        dialogManager.show(getString(R.string.invite_participant_title) + name, getString(R.string.connect), "",
                                true, true, getString(R.string.cancel), getString(R.string.close), true, new CustomDialogManager.CustomeDialogListener()
                                {
                                    @Override
                                    public void onShow()
                                    {

                                    }

                                    @Override
                                    public void onClickOk()
                                    {

                                    }

                                    @Override
                                    public void onClickCancel()
                                    {
                                        for (int i = 0; i < inviteeUuids.size(); i++)
                                        {
                                            videoViewPresenter.disconnectParticipant(inviteeUuids.get(i));
                                        }
                                        mHandler.removeMessages(HANDLER_MSG.DISMISS_ADDING_DIALOG);
                                    }

                                    @Override
                                    public void onCancel()
                                    {

                                    }

                                    @Override
                                    public void onBackKeyDown()
                                    {

                                    }
                                });
                        // If the invitee has not joined within 30 s, DISMISS_ADDING_DIALOG hangs
                        // up the newest pending invitee and closes the dialog.
                        if (mHandler != null)
                        {
                            Message message = new Message();
                            message.what = HANDLER_MSG.DISMISS_ADDING_DIALOG;
                            mHandler.sendMessageDelayed(message, 30000);
                        }

                        // Invite success arrives through onInviteParticipant, which records the
                        // uuid that handleInvitePartiResult and onParticipantDelete later look
                        // for.
                        controlVideoViewPresenter.invite(name, num, tmpP2p_code);
                    }
                });
                addMemeberDialog.show();
                BaseDialogObserver.getInstance().regist(addMemeberDialog);
            }

            @Override
            public void onMainLayout()
            {
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // Requests the layout lock; the answer comes back through onGetLayoutControlLock.
                controlVideoViewPresenter.pollingLock(true);
            }

            @Override
            public void onLayout(@NotNull String[] allParticipantUUID, @NotNull String showNames, @NotNull String layout)
            {
                controlVideoViewPresenter.overrideLayout(allParticipantUUID, showNames, layout);
            }

            @Override
            public void onShowNickName(@NotNull String[] allParticipantUUID, @NotNull String showNames, @NotNull String layout)
            {
                // "auto" means names are shown; any other value hides them. The layout is resent
                // with the chosen setting.
                if ("auto".equals(showNames))
                {
                    showToast(getString(R.string.show_nick_tip));
                }
                else
                {
                    showToast(getString(R.string.hide_nick_tip));
                }
                controlVideoViewPresenter.overrideLayout(allParticipantUUID, showNames, layout);
            }

            @Override
            public void onMuteVisitorClick(boolean isMute)
            {
                controlVideoViewPresenter.muteAllGuests(isMute);
            }

            @Override
            public void onLockConClick(boolean isLock)
            {
                controlVideoViewPresenter.lockConference(isLock);
            }

            @Override
            public void onControlStartClick()
            {
                controlVideoViewPresenter.startConference();
            }

            @Override
            public void onWaitingPClick()
            {
                if (dialogWait != null)
                {
                    dialogWait = null;
                }
                dialogWait = new ConfParticipantView(getActivity(), new ParticAdapter.OnParticipantListener()
                {
                    @Override
                    public void setParticipant(String uuid, boolean present)
                    {
                        videoViewPresenter.setParticipant(uuid, present);
                    }

                    @Override
                    public void disconnectParticipant(String uuid)
                    {
                        videoViewPresenter.disconnectParticipant(uuid);
                    }

                    @Override
                    public void unlockParticipant(String uuid)
                    {
                        videoViewPresenter.unlockParticipant(uuid);
                    }
                }, getRole(), 3, videoViewPresenter.getSelfUuid(), particList);
                // The participant dialogs open only when they have entries; startConf then passes
                // the panel's start state either way.
                if (dialogWait.getSize() > 0)
                    dialogWait.show();
                dialogWait.startConf(conferenceControlView.getConfStart());
            }

            @Override
            public void onConfPClick()
            {
                if (dialogParti != null)
                {
                    dialogParti = null;
                }
                dialogParti = new ConfParticipantView(getActivity(), new ParticAdapter.OnParticipantListener()
                {
                    @Override
                    public void setParticipant(String uuid, boolean present)
                    {
                        videoViewPresenter.setParticipant(uuid, present);
                    }

                    @Override
                    public void disconnectParticipant(String uuid)
                    {
                        videoViewPresenter.disconnectParticipant(uuid);
                    }

                    @Override
                    public void unlockParticipant(String uuid)
                    {
                        videoViewPresenter.unlockParticipant(uuid);
                    }
                }, getRole(), 2, videoViewPresenter.getSelfUuid(), particList);
                if (dialogParti.getSize() > 0)
                    dialogParti.show();
                dialogParti.startConf(conferenceControlView.getConfStart());
            }

            @Override
            public void onQuitClick()
            {
                if ("none".equals(callType))
                {
                    CustomDialogManager dialogManager = new CustomDialogManager(_mActivity);
                    String msgTip = _mActivity.getString(R.string.quit_tip);
                    dialogManager.show(msgTip, null, true, true,
                            _mActivity.getString(R.string.cancel), _mActivity.getString(R.string.ok),
                            true, new CustomDialogManager.CustomeDialogListener()
                            {
                                @Override
                                public void onShow()
                                {

                                }

                                @Override
                                public void onClickOk()
                                {
                                    if (mHandler != null)
                                    {
                                        mHandler.removeCallbacks(updateLive);
                                        mHandler.removeCallbacks(updateRec);
                                    }
                                    videoViewPresenter.quitConference();
                                }

                                @Override
                                public void onClickCancel()
                                {

                                }

                                @Override
                                public void onCancel()
                                {

                                }

                                @Override
                                public void onBackKeyDown()
                                {

                                }
                            });
                }
                else
                {
                    conferenceControlView.setVisibility(View.GONE);
                }
            }
        });
        // Actions from the panel's participant list go straight to the video presenter.
        conferenceControlView.setOnParticClickListener(new ParticAdapter.OnParticipantListener()
        {
            @Override
            public void setParticipant(String uuid, boolean present)
            {
                videoViewPresenter.setParticipant(uuid, present);
            }

            @Override
            public void disconnectParticipant(String uuid)
            {
                videoViewPresenter.disconnectParticipant(uuid);
            }

            @Override
            public void unlockParticipant(String uuid)
            {
                videoViewPresenter.unlockParticipant(uuid);
            }
        });
        // Keeps the meeting number at the front of the input history without duplicates: [B, A, C]
        // after joining A becomes [A, B, C].
        List<String> saveList = new ListSaveUtil(getContext(), "inputhistorylist").getDataList("inputhistorylist");
        if (saveList.contains(videoViewPresenter.getConference()))
        {
            saveList.remove(videoViewPresenter.getConference());
        }
        saveList.add(0, videoViewPresenter.getConference());
        new ListSaveUtil(getContext(), "inputhistorylist").setDataList("inputhistorylist", saveList);
        // Each connect, reconnects included, queues one more call log; saveCallLog stores only the
        // first one and clears the rest.
        createCallLog();
        MyUtil.getInstance().stopProgressDialog(getActivity());
        // The 2-second statistics poll starts only on the first connect, since a second post would
        // run a parallel loop.
        if (!isReconnect)
        {
            mHandler.post(runnable);
        }

        // Pops any fragments stacked above this one, such as the PIN page, keeping this fragment.
        popTo(VideoFragment.class, false);
    }

    private void startRec(String recTime)
    {
        Log.d(TAG, "startRec startTime:" + recTime);
        // With no start time: if a recording is already timed, only the display is refreshed and
        // no new tick is scheduled; otherwise timing starts now from 0:00:00.
        if (TextUtils.isEmpty(recTime))
        {
            if (recDate != null)
            {
                conferenceControlView.updateRec(MyUtil.getInstance().getTalkTimeStr(recDate), 10);
                return;
            }
            else
            {
                recDate = new Date();
                conferenceControlView.updateRec("0:00:00", 11);
            }
        }
        else
        {
            try
            {
                // A given start time is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale. If
                // parsing fails, recDate keeps its old value but the tick is still scheduled.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date;
                date = formatter.parse(recTime);
                recDate = date;
                conferenceControlView.updateRec(MyUtil.getInstance().getTalkTimeStr(recDate), 10);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        if (mHandler != null)
        {
            // The first tick comes after 1 s; updateRec then repeats itself each second until
            // removed.
            mHandler.postDelayed(updateRec, 1000);
        }
    }

    private void startLive(String liveTime)
    {
        // Same three cases as startRec, for the live stream and liveDate.
        if (TextUtils.isEmpty(liveTime))
        {
            if (liveDate != null)
            {
                conferenceControlView.updateLive(MyUtil.getInstance().getTalkTimeStr(liveDate), 10);
                return;
            }
            else
            {
                liveDate = new Date();
                conferenceControlView.updateLive("00:00:00", 11);
            }
        }
        else
        {
            try
            {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date;
                date = formatter.parse(liveTime);
                liveDate = date;
                conferenceControlView.updateLive(MyUtil.getInstance().getTalkTimeStr(liveDate), 10);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        if (mHandler != null)
        {
            mHandler.postDelayed(updateLive, 1000);
        }
    }

    @Override
    public void onSetup(boolean hasPin, boolean hasPinTip)
    {
        // Setup means the server answered, so the connect timeout is cancelled and SETUP is
        // announced.
        isSetup = true;
        mHandler.removeMessages(HANDLER_MSG.MSG_CONNECT_TIMEOUT);
        EventBusActivityScope.getDefault(_mActivity).post(new ConferenceStatusEvent("SETUP"));
        // When no PIN was supplied, the microphone is shown muted and the PIN page opens; its
        // answer comes back through onFragmentResult.
        if (!hasPin)
        {
            // 没有设置pin码，打开密码输入页
            MyUtil.getInstance().stopProgressDialog(getActivity());
            control.setAudioMute(true, false);
            Bundle bundle = new Bundle();
            bundle.putString("conference", conference);
            bundle.putBoolean("showPsd", true);
            bundle.putBoolean("showPsdTipBottomTv", hasPinTip);
            startForResult(PasAndConnectFragment.newInstance(bundle), REQUEST_CODE_PSWD);
        }
    }

    @Override
    public void onStatus(final String[] strings)
    {
        // JSON parsing runs on a new thread; view updates are posted back to the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                for (int i = 0; i < strings.length; i++)
                {
                    if (!TextUtils.isEmpty(strings[i]))
                    {
                        try
                        {
                            final String info = strings[i];
                            // Each raw statistics entry refreshes the info popup if it is open.
                            mHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (infosPop != null)
                                    {
                                        infosPop.setData(info);
                                    }

                                }
                            });

                            JSONObject jsonObject = new JSONObject(strings[i]);
                            String outgoing = jsonObject.optString("outgoing");
                            String incoming = jsonObject.optString("incoming");
                            if (!TextUtils.isEmpty(outgoing))
                            {
                                JSONObject jsonObject1 = new JSONObject(outgoing);
                                String video = jsonObject1.optString("video");
                                if (!TextUtils.isEmpty(video))
                                {
                                    jsonObject1 = new JSONObject(video);
                                    String percentage_lost = jsonObject1.optString("percentage_lost");
                                    if (percentage_lost.contains("%"))
                                    {
                                        // The trailing "%" is stripped: "1.2%" becomes 1.2, which
                                        // is above 0.5.
                                        double percent = Double.parseDouble(percentage_lost.substring(0, percentage_lost.length() - 1));
                                        Log.d(TAG, "percent:" + percent);
                                        // isToast stays set for 180 s, until SHOW_LOST_TOAST
                                        // clears it, so high loss is acted on at most once per 3
                                        // minutes.
                                        if (percent > 0.5 && !isToast)
                                        {
                                            isToast = true;
                                            Message message = new Message();
                                            message.what = HANDLER_MSG.SHOW_LOST_TOAST;
                                            if (mHandler != null)
                                            {
                                                mHandler.sendMessageDelayed(message, 180000);
                                            }
                                        }
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(incoming))
                            {
                                JSONObject jsonObject1 = new JSONObject(incoming);
                                String video = jsonObject1.optString("video");
                                String audio = jsonObject1.optString("audio");
                                // The video packet counter is checked only in video calls and the
                                // audio counter only in audio-only calls.
                                if (!TextUtils.isEmpty(video) && "".equals(callType))
                                {
                                    jsonObject1 = new JSONObject(video);
                                    // 接收包数不再增长时提示网络异常
                                    String packets_received = jsonObject1.optString("packets_received");
                                    Log.d(TAG, "packets_received:" + packets_received);
                                    // Only one sample per 30 s: RECIEVE_PACKAGE clears isRecieve
                                    // and raises recieveCount by one, up to 10.
                                    if (!isRecieve)
                                    {
                                        isRecieve = true;
                                        // If the counter has not changed since the previous
                                        // sample, recieveCount picks the toast: below 5 a media
                                        // warning, exactly 5 the network warning, above 5 neither.
                                        // After 5 samples, for example, a stalled counter shows
                                        // the network warning.
                                        if (packets_received.equals(recievePackage) && recieveCount == 5)
                                        {
                                            // 断网
                                            if (getActivity() != null)
                                            {
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        ToastShowCentel.show(getContext(), getContext().getString(R.string.net_tip));
                                                    }
                                                });
                                            }
                                        }
                                        else if (packets_received.equals(recievePackage) && recieveCount < 5)
                                        {
                                            if (getActivity() != null)
                                            {
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        ToastShowCentel.show(getContext(), getContext().getString(R.string.media_percent_tip));
                                                    }
                                                });
                                            }

                                        }
                                        // The current counter becomes the baseline for the next
                                        // sample.
                                        recievePackage = packets_received;
                                        Message message = new Message();
                                        message.what = HANDLER_MSG.RECIEVE_PACKAGE;
                                        if (mHandler != null)
                                        {
                                            mHandler.sendMessageDelayed(message, 30000);
                                        }
                                    }
                                }

                                if (!TextUtils.isEmpty(audio) && "audioonly".equals(callType))
                                {
                                    jsonObject1 = new JSONObject(audio);
                                    // 接收包数不再增长时提示网络异常
                                    String packets_received = jsonObject1.optString("packets_received");
                                    Log.d(TAG, "packets_received:" + packets_received);
                                    if (!isRecieve)
                                    {
                                        isRecieve = true;
                                        if (packets_received.equals(recievePackage) && recieveCount == 5)
                                        {
                                            // 断网
                                            if (getActivity() != null)
                                            {
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        ToastShowCentel.show(getContext(), getContext().getString(R.string.net_tip));
                                                    }
                                                });
                                            }
                                        }
                                        else if (packets_received.equals(recievePackage) && recieveCount < 5)
                                        {
                                            if (getActivity() != null)
                                            {
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        ToastShowCentel.show(getContext(), getContext().getString(R.string.media_percent_tip));
                                                    }
                                                });
                                            }

                                        }
                                        recievePackage = packets_received;
                                        Message message = new Message();
                                        message.what = HANDLER_MSG.RECIEVE_PACKAGE;
                                        if (mHandler != null)
                                        {
                                            mHandler.sendMessageDelayed(message, 30000);
                                        }
                                    }
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    @Override
    public void onSwitch()
    {
        // The camera switch finished, so the button disabled on click is enabled again.
        switchCamera.setEnabled(true);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d(TAG, "fragment onSwitch");
                // isOperatingSpeaker skips a second overlapping run; the work is on its own thread
                // because of the sleep.
                if (control != null && !isOperatingSpeaker)
                {
                    Log.d(TAG, "fragment onSwitch OperatingSpeaker");
                    try
                    {
                        //如果使用x5内核
                        if (MyUtil.getInstance().userX5kit())
                        {
                            //延迟操作
                            Thread.sleep(500);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    isOperatingSpeaker = true;
                    // Headset: audio goes to the earpiece route for normal mode. Speaker chosen:
                    // speakerphone on. Otherwise, if the speakerphone is on, it is turned off and
                    // communication mode is set.
                    if (isHeadset)
                    {
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
                        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    }
                    else if (isSpeakerOpen)
                    {
                        audioManager.setSpeakerphoneOn(true);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    }
                    else if (audioManager.isSpeakerphoneOn())
                    {
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    }
                    isOperatingSpeaker = false;
                }
            }
        }).start();
    }

    @Override
    public void onConferenceUpdate()
    {
        // The panel shows the conference as started only in control-only mode; the lock state is
        // updated in every mode.
        if (videoViewPresenter.isConferenceStarted() && callType.equals("none"))
            conferenceControlView.conferenceStart();
        conferenceControlView.updateLockConf(videoViewPresenter.isLockConference());
    }

    @Override
    public void onConnectError(final String error, boolean hasPinTip)
    {
        mHandler.removeMessages(HANDLER_MSG.MSG_CONNECT_TIMEOUT);
        Log.e(TAG, "onConnectError = " + error);
        // Errors are matched by exact message text. Only an invalid PIN keeps the call and reopens
        // the PIN page; each other case shows its own toast, stores the call log and quits.
        if ("Call Failed: Invalid PIN".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.error_password));
            Bundle bundle = new Bundle();
            bundle.putString("conference", conference);
            bundle.putBoolean("showPsd", true);
            bundle.putBoolean("showPsdTipBottomTv", hasPinTip);
            startForResult(PasAndConnectFragment.newInstance(bundle), REQUEST_CODE_PSWD);
        }
        else if ("Call Failed: Neither conference nor gateway found".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.invalid_mettingnum));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Error connecting to conference".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.connect_error));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Call Failed: Invalid Conference Control PIN".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.error_control_password));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Call Failed: Invalid P2P Call".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.p2p_connect_error));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Call Failed: Invalid token".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.connect_error_invalid_token));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Call Failed: Participant limit reached".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.participant_limited));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else if ("Call Failed: Timeout waiting for conference host to join or permit access to locked conference".equals(error))
        {
            ToastShowCentel.show(getContext(), getString(R.string.timeout_waiting_error));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        else
        {
            ToastShowCentel.show(getContext(), getString(R.string.connect_error));
            saveCallLog();
            videoViewPresenter.quitConference();
        }
        MyUtil.getInstance().stopProgressDialog(getActivity());
    }

    @Override
    public void onSetEdit(boolean show)
    {
        setEditorImage(show);
    }

    @Override
    public void onCreateWB()
    {
        scaleMode = false;
        portait.setVisibility(View.GONE);
    }

    @Override
    public void onQuitConference()
    {
        Log.d(TAG, "onQuitConference");
        // Dialogs are closed first, then the rest runs on the main thread because this method can
        // be called from the presenter or the handler.
        BaseDialogObserver.getInstance().dismissAll();
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                    Log.d(TAG, "qiutConference disconnect");
                    // The call log is saved before popping, while the fragment still has its
                    // context for the talk-time string.
                    saveCallLog();
                    if (cloudpBroadcast != null)
                    {
                        cloudpBroadcast.unregisterBroadcast(getContext());
                    }
                    main_lay.setKeepScreenOn(false);
                    UploadUtil.getInstance().disconnect();
                    cancelToolsTimerAndTask();
                    if (mHandler != null)
                    {
                        // Clearing everything stops the clocks, the statistics poll, the auto-hide
                        // timers and any pending timeout in one step.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    pop();
                    if (Utils.isPad(_mActivity) && getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT)
                    {
                        _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    else if (!Utils.isPad(_mActivity) && getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE)
                    {
                        _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // After popping, the orientation rule from onCreate is applied again and the
                    // main activity is started.
                    startActivity(new Intent(_mActivity, MainFragmentationActivity.class));
                }
            });
        }
    }

    @Override
    public void onGetImageScale(float scale)
    {
        // The page reports its current zoom, which becomes the base of the next pinch.
        this.curImgScale = scale;
    }

    @Override
    public void onScaleMode(boolean scaleMode, float width, float height)
    {
        this.scaleMode = scaleMode;
        if (this.scaleMode)
        {
            // The page size is kept only for positive values; onScroll uses the width to convert
            // finger movement into page movement.
            if (width > 0)
            {
                wbCurPageWidth = width;
            }
            if (height > 0)
            {
                wbCurPageHeight = height;
            }
        }
    }

    @Override
    public void onClose()
    {
        // After 200 ms the image returns to scale mode and, in portrait, the toolbar comes back
        // with a fresh hide timer.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scaleMode = true;
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                    portait.setVisibility(View.VISIBLE);
                _setToolsTimer();
            }
        }, 200);
    }

    @Override
    public void onParticipantCreate(final String[] strings)
    {
        try
        {
            for (int i = 0; i < strings.length; i++)
            {
                Log.d(TAG, "onParticipantCreate:" + strings[i]);
                Gson gson = new Gson();
                // Each entry is parsed on its own; a parse error aborts the rest of the batch
                // through the outer catch.
                Participant participant = gson.fromJson(strings[i], Participant.class);

                handleInvitePartiResult(participant);

                // A gateway participant means a point-to-point call, so the P2P UI is set once and
                // the connect timeout cancelled.
                if ("gateway".equals(participant.getService_type())
                        && !videoViewPresenter.isP2PMode())
                {
                    initP2PCallUi();
                    mHandler.removeMessages(HANDLER_MSG.MSG_CONNECT_TIMEOUT);
                }
                // An RTMP stream participant that is not this client's own recording or live
                // stream triggers a live-status query, so a stream started by someone else is
                // reflected here.
                if ("rtmp".equals(participant.getProtocol()) && "RTMP流".equals(participant.getDisplay_name())
                        && ((!controlVideoViewPresenter.isSelfRecord() && (controlVideoViewPresenter.getRecordStreamItem() == null || !participant.getUuid().equals(controlVideoViewPresenter.getRecordStreamItem().getUuid())))
                        || (!controlVideoViewPresenter.isSelfLive() && (controlVideoViewPresenter.getLiveStreamBean() == null || !participant.getUuid().equals(controlVideoViewPresenter.getLiveStreamBean().getUuid())))))
                {
                    controlVideoViewPresenter.getLiveStatus(participant.getUri(), participant.getUuid());
                }
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "gson parse error");
        }
    }

    @Override
    public void onParticipantUpdate(String[] strings)
    {
        try
        {
            for (int i = 0; i < strings.length; i++)
            {
                Log.d(TAG, "onParticipantUpdate:" + strings[i]);
                Gson gson = new Gson();
                Participant participant = gson.fromJson(strings[i], Participant.class);

                handleInvitePartiResult(participant);

                // Updates that arrive before the first roster are ignored, and a participant not
                // already listed is not added here.
                if (participant != null && particList.size() > 0)
                {
                    // The position is found by uuid and the entry is replaced in place, keeping
                    // the waiting-room ordering from onRosterList.
                    if (particList.contains(participant))
                    {
                        int position = 0;
                        for (int index = 0; index < particList.size(); index++)
                        {
                            if (participant.getUuid().equals(particList.get(index).getUuid()))
                            {
                                position = index;
                                break;
                            }
                        }
                        particList.remove(position);
                        particList.add(position, participant);
                    }

                    // The first entry using the rtmp protocol is removed from the shown list.
                    int pos = -1;
                    for (int k = 0; k < particList.size(); k++)
                    {
                        if ("rtmp".equals(particList.get(k).getProtocol()))
                        {
                            pos = k;
                            callType.equals("none");
                            break;
                        }
                    }
                    if (pos != -1)
                    {
                        particList.remove(pos);
                    }

                    for (int k = 0; k < particList.size(); k++)
                    {
                        if (videoViewPresenter.getSelfUuid().equals(particList.get(k).getUuid()))
                        {
                            // When this client's role differs from the one stored in the
                            // presenter, host state is updated; the role "chair" means host.
                            if (TextUtils.isEmpty(particList.get(k).getRole()) || !particList.get(k).getRole()
                                    .equals(videoViewPresenter.getTempIsHost()))
                            {
                                boolean isHost = "chair".equals(particList.get(k).getRole());
                                videoViewPresenter.setHost(isHost, particList.get(k).getRole());
                                if (getActivity() != null)
                                {
                                    Log.d(TAG, "setHost 1111");
                                    setHost(isHost);
                                }
                            }
                            // "NO" means not muted by the server: a previous server mute is lifted
                            // and the control's own mute choice is re-applied.
                            if ("NO".equals(particList.get(k).getIs_muted()))
                            {
                                Log.d(TAG, "getAudioStatu unmute");
                                if (getActivity() != null)
                                {
                                    if (videoViewPresenter.isMutedAudio())
                                    {
                                        control.setAudioIsMuted(false);
                                        control.setAudioMute(control.getAudioMute(), false);
                                    }
                                    videoViewPresenter.setMutedAudio(false);
                                }
                            }
                            else
                            {
                                Log.d(TAG, "getAudioStatu mute");
                                if (getActivity() != null)
                                {
                                    // Any other value is a server mute: the toast appears only on
                                    // the change from unmuted, and the microphone is forced off.
                                    if (!videoViewPresenter.isMutedAudio())
                                    {
                                        ToastShowCentel.show(getContext(), getContext().getString(R.string.is_muted));
                                    }
                                    control.setAudioIsMuted(true);
                                    videoViewPresenter.setMutedAudio(true);
                                    videoViewPresenter.setAudioMute(true);
                                    videoViewPresenter.muteAudio();
                                }

                            }
                            break;
                        }

                    }

                    if (callType.equals("none"))
                    {
                        conferenceControlView.setParticipant(particList);
                    }
                    if (getActivity() != null)
                    {
                        if (dialogParti != null && dialogParti.isShowing())
                        {
                            dialogParti.updataData(particList);
                        }
                        if (dialogWait != null && dialogWait.isShowing())
                        {
                            dialogWait.updataData(particList);
                        }
                        // The waiting badge counts waiting-room entries in the updated list.
                        int size = 0;
                        for (Participant p : particList)
                        {
                            if ("waiting_room".equals(p.getService_type()))
                            {
                                size++;
                            }
                        }
                        control.setWaitingPartCount(size);
                    }
                }
            }

        }
        catch (Exception e)
        {
            Log.d(TAG, "gson parse error");
        }
    }

    @Override
    public void onParticipantDelete(String[] strings)
    {
        try
        {
            for (int i = 0; i < strings.length; i++)
            {
                Log.d(TAG, "onParticipantDelete:" + strings[i]);
                JSONObject jsonObject = new JSONObject(strings[i]);
                String uuid = jsonObject.optString("uuid");
                // An invitee that leaves before joining counts as a failed invite, provided it is
                // in the last roster; the connecting dialog or a toast reports it.
                if (inviteeUuids.contains(uuid))
                {
                    if (uuid != null && totalParticList.size() > 0 && inviteeUuids.size() > 0)
                    {
                        for (Participant p : totalParticList)
                        {
                            if (uuid.equals(p.getUuid()))
                            {
                                inviteeUuids.remove(uuid);
                                if (dialogManager.isShowing())
                                {
                                    if (mHandler != null)
                                    {
                                        mHandler.removeMessages(HANDLER_MSG.DISMISS_ADDING_DIALOG);
                                    }
                                    dialogManager.show(null, getString(R.string.connect_error), false);
                                }
                                else
                                {
                                    Log.d(TAG, "111111111111111   邀请失败");
                                    if (mHandler != null)
                                    {
                                        Message message = new Message();
                                        message.what = HANDLER_MSG.SHOW_ADD_ERROR_TIP;
                                        message.obj = p.getDisplay_name();
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                        }
                    }
                }
                // If the stream removed is a live or recording stream started by someone else, the
                // control presenter is told and the rest of the batch is skipped.
                if (controlVideoViewPresenter.getLiveStreamBean() != null && !controlVideoViewPresenter.isSelfLive() && controlVideoViewPresenter.getLiveStreamBean().getUuid().equals(uuid))
                {
                    controlVideoViewPresenter.liveStopedByOther();
                    break;
                }
                if (controlVideoViewPresenter.getRecordStreamItem() != null && !controlVideoViewPresenter.isSelfRecord() && controlVideoViewPresenter.getRecordStreamItem().getUuid().equals(uuid))
                {
                    controlVideoViewPresenter.recStopedByOther();
                    break;
                }
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "gson parse error");
        }
    }

    @Override
    public void onRosterList(String[] strings)
    {
        Log.d(TAG, "onRosterList strings.length:" + strings.length);
        try
        {
            for (int i = 0; i < strings.length; i++)
            {
                Log.d(TAG, "onRosterList:" + i + "：" + strings[i]);
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Participant>>()
                {
                }.getType();
                // Each string is a whole roster that replaces the previous one; when several
                // arrive, the last one wins.
                ArrayList<Participant> datas = gson.fromJson(strings[i], listType);
                totalParticList.clear();
                totalParticList.addAll(datas);
                if (datas != null && datas.size() > 0)
                {
                    int position = -1;
                    for (int j = 0; j < datas.size(); j++)
                    {
                        // Only the first participant whose protocol contains "api" and whose name
                        // starts with "ecs_" or "x_ecs_" is removed.
                        if (datas.get(j) != null && !TextUtils.isEmpty(datas.get(j).getProtocol()) && !TextUtils.isEmpty(datas.get(j).getDisplay_name()) && datas.get(j).getProtocol().contains("api") && (datas.get(j)
                                .getDisplay_name().startsWith("ecs_") || datas.get(j).getDisplay_name().startsWith("x_ecs_")))
                        {
                            position = j;
                            Log.d(TAG, "api111");
                            break;
                        }
                    }
                    if (position != -1)
                    {
                        datas.remove(position);
                        Log.d(TAG, "api222");
                    }

                    particList.clear();


                    // Waiting-room entries are inserted at the front, so they end up in reverse
                    // order: [A, W1, B, W2] becomes [W2, W1, A, B] with a count of 2.
                    int count = 0;
                    for (int k = 0; k < datas.size(); k++)
                    {
                        if ("waiting_room".equals(datas.get(k).getService_type()))
                        {
                            particList.add(0, datas.get(k));
                            count++;
                        }
                        else
                        {
                            particList.add(datas.get(k));
                        }
                    }
                    videoViewPresenter.setWaitingCount(count);
                    Log.d(TAG, "particList.size()111:" + particList.size());
                    // 移除 live 数据
                    ArrayList<Participant> rtmpList = new ArrayList<>();
                    for (int k = 0; k < particList.size(); k++)
                    {
                        if ("rtmp".equals(particList.get(k).getProtocol()) && "RTMP流".equals(particList.get(k).getDisplay_name()))
                        {
                            rtmpList.add(particList.get(k));
                        }
                    }
                    particList.removeAll(rtmpList);

                }

                Log.d(TAG, "particList.size()222:" + particList.size());
                Log.d(TAG, "particList.size()333:" + particList.size());
                if (callType.equals("none"))
                {
                    Log.d(TAG, "particList.size()444:" + particList.size());
                    conferenceControlView.setParticipant(particList);
                }
                if (getActivity() != null)
                {
                    if (dialogParti != null && dialogParti.isShowing())
                    {
                        dialogParti.updataData(particList);
                    }
                    if (dialogWait != null && dialogWait.isShowing())
                    {
                        dialogWait.updataData(particList);
                    }

                    // Only a ParticipantsFragment on top of the child stack gets the new list.
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if (fragments.size() > 0 && fragments.get(fragments.size() - 1) instanceof ParticipantsFragment)
                    {
                        ((ParticipantsFragment) fragments.get(fragments.size() - 1)).setParticList(particList);
                    }

                    int size = 0;
                    for (Participant p : particList)
                    {
                        if ("waiting_room".equals(p.getService_type()))
                        {
                            size++;
                        }
                    }
                    control.setWaitingPartCount(size);
                }
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "gson parse error" + e);
        }
    }

    @Override
    public void onLayoutUpdate(String layout)
    {
        // Both the panel and the control presenter keep the layout string, which onLayoutClick and
        // the nickname toggle later send back.
        conferenceControlView.setLayout(layout);
        controlVideoViewPresenter.setLayoutStr(layout);
    }

    @Override
    public void onTokenCanShare(boolean isToken)
    {
        // Applied the next time setHost runs for a guest.
        isGuestCanShare = isToken;
    }


    @Override
    public void onToken(String token)
    {
        controlVideoViewPresenter.setToken(token);
    }

    @Override
    public void onMuteVideo(boolean isMuted)
    {
        switchCamera.setEnabled(!isMuted);
    }

    @Override
    public void onQuitWhiteBoard()
    {
        // Leaving the whiteboard resets zoom, the share button for guests and the edit button.
        scaleMode = false;
        curImgScale = 1.0f;
        if (videoViewPresenter.isSharewb())
        {
            control.setShare(false);
        }
        if (!videoViewPresenter.isHost())
        {
            control.resetShareIcon();
        }
        setEditorImage(false);
    }

    @Override
    public void onChatMessage(final String[] strings)
    {
        // Parsing happens off the main thread; each message gets the local receive time, and the
        // list is changed on the main thread because the adapter reads it there.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Gson gson = new Gson();
                    for (int i = 0; i < strings.length; i++)
                    {
                        Log.d(TAG, "onChatMessage:" + strings[i]);
                        final MessageBean messageBean = gson.fromJson(strings[i], MessageBean.class);
                        messageBean.setTime(MyUtil.getInstance().getCurrentTime("HH:mm:ss"));
                        if (getActivity() != null)
                        {
                            getActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    messageList.add(messageBean);
                                    if (messageAdapter == null)
                                    {
                                        messageAdapter = new MessageAdapter(getContext(), messageList);
                                        _setMessageTimer();
                                    }
                                    else
                                    {
                                        messageAdapter.notifyDataSetChanged();
                                        _setMessageTimer();
                                    }
                                }
                            });
                        }

                    }
                }
                catch (Exception e)
                {
                    Log.d(TAG, "gson parse error");
                }
            }
        }).start();
    }

    @Override
    public void onStartConference(boolean isStart)
    {
        if (isStart)
        {
            conferenceControlView.conferenceStart();
        }
    }

    @Override
    public void onInviteParticipant(boolean isSuccess, String uuid)
    {
        if (isSuccess)
        {
            // The uuid is tracked until the invitee joins, leaves or times out.
            inviteeUuids.add(uuid);
        }
        else
        {
            dialogManager.show(null, getString(R.string.connect_error), false);
        }
    }

    @Override
    public void onLockConference(boolean lock)
    {
        if (lock)
        {
            ToastShowCentel.show(getContext(), getActivity().getString(R.string.lock_tip));
        }
        else
        {
            ToastShowCentel.show(getContext(), getActivity().getString(R.string.unlock_tip));
        }
        // Each open ParticipantsFragment child is given the new lock state.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null && childFragments.size() > 0)
        {
            for (Fragment childFragment : childFragments)
            {
                if (childFragment instanceof ParticipantsFragment)
                {
                    ((ParticipantsFragment) childFragment).setLock(lock);
                }
            }
        }
    }

    @Override
    public void onMuteAllGuests(boolean isMuteAll)
    {
        Log.d(TAG, "muteAll isMuteAll :" + isMuteAll);
        conferenceControlView.updateMute(isMuteAll);
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null && childFragments.size() > 0)
        {
            for (Fragment childFragment : childFragments)
            {
                if (childFragment instanceof ParticipantsFragment)
                {
                    ((ParticipantsFragment) childFragment).setMute(isMuteAll);
                }
            }
        }
    }

    @Override
    public void onLive(int type, boolean isStop, String startTimerStr)
    {
        Log.d(TAG, "onLive type:" + type + ", result:" + isStop + ", startTime:" + startTimerStr);
        // Type 1 and type 2 use the boolean in opposite senses: with type 1, true starts the clock
        // display and false stops it; with type 2, true stops and false starts.
        switch (type)
        {
            case 1:
                if (isStop)
                {
                    if ("none".equalsIgnoreCase(callType))
                    {
                        // In control-only mode the clock starts only when the control presenter
                        // holds the stream; in call modes the control bar just shows the live
                        // state.
                        if (controlVideoViewPresenter.getLiveStreamBean() != null)
                        {
                            startLive(startTimerStr);
                        }
                    }
                    else
                    {
                        control.setLive(true);
                    }
                }

                else
                {
                    // Stopping cancels the ticks and forgets the start time, so the next start
                    // counts from zero or from the server time.
                    if (mHandler != null)
                    {
                        mHandler.removeCallbacks(updateLive);
                    }
                    liveDate = null;
                    if ("none".equalsIgnoreCase(callType))
                    {
                        conferenceControlView.stopLive();
                    }
                    else
                    {
                        control.setLive(false);
                    }
                }
                break;
            case 2:
                if (isStop)
                {
                    if (mHandler != null)
                    {
                        mHandler.removeCallbacks(updateLive);
                    }
                    liveDate = null;
                    if ("none".equalsIgnoreCase(callType))
                    {
                        conferenceControlView.stopLive();
                    }
                    else
                    {
                        control.setLive(false);
                    }
                }
                else
                {
                    if ("none".equalsIgnoreCase(callType))
                    {
                        if (controlVideoViewPresenter.getLiveStreamBean() != null)
                        {
                            startLive(startTimerStr);
                        }
                    }
                    else
                    {
                        control.setLive(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onRec(int type, boolean isStop, String startTimerStr)
    {
        // Same type mapping as onLive, for recording.
        Log.d(TAG, "onRec type:" + type + ", result:" + isStop + ", startTime:" + startTimerStr);
        switch (type)
        {
            case 1:
                if (isStop)
                {
                    if ("none".equalsIgnoreCase(callType))
                    {
                        if (controlVideoViewPresenter.getRecordStreamItem() != null)
                        {
                            startRec(startTimerStr);
                        }
                    }
                    else
                    {
                        control.setRecord(true);
                    }
                }
                else
                {
                    if (mHandler != null)
                    {
                        mHandler.removeCallbacks(updateRec);
                    }
                    recDate = null;
                    if ("none".equalsIgnoreCase(callType))
                    {
                        conferenceControlView.stopRec();
                    }
                    else
                    {
                        control.setRecord(false);
                    }
                }
                break;
            case 2:
                if (isStop)
                {
                    if (mHandler != null)
                    {
                        mHandler.removeCallbacks(updateRec);
                    }
                    recDate = null;
                    if ("none".equalsIgnoreCase(callType))
                    {
                        conferenceControlView.stopRec();
                    }
                    else
                    {
                        control.setRecord(false);
                    }
                }
                else
                {
                    if ("none".equalsIgnoreCase(callType))
                    {
                        if (controlVideoViewPresenter.getRecordStreamItem() != null)
                        {
                            startRec(startTimerStr);
                        }
                    }
                    else
                    {
                        control.setRecord(true);
                    }
                }
                break;
        }
    }

    @Override
    public void showLiveList(ArrayList<LiveStreamBean> list)
    {
        // In call modes the stream list opens as a left panel; in control-only mode the panel
        // shows it inline. An empty list shows a toast, and in control-only mode also resets the
        // live button.
        MyUtil.getInstance().stopProgressDialog(getActivity());
        if (!"none".equals(callType))
        {
            if (list.size() > 0)
            {
                LiveListFragment liveListFragment = new LiveListFragment();
                Bundle liveBundle = new Bundle();
                liveBundle.putParcelableArrayList("list", list);
                liveListFragment.setArguments(liveBundle);
                liveListFragment.setListener(new LiveListFragment.ControlLiveClickListener()
                {
                    @Override
                    public void onLiveItemSelected(@NotNull LiveStreamBean liveStreamBean)
                    {
                        MyUtil.getInstance().startProgressDialog(_mActivity, "");
                        controlVideoViewPresenter.startLive(liveStreamBean, videoViewPresenter.getSelfToken());
                    }
                });
                liveListFragment.setLeftContainerListner(this);
                changeLeftContainerFragment(liveListFragment, true);
            }
            else
            {
                showToast(getContext().getResources().getString(R.string.live_nolist));
            }

        }
        else
        {
            if (list.size() > 0)
            {
                conferenceControlView.live(list, new ConfControlLiveView.ControlLiveClickListener()
                {
                    @Override
                    public void onLiveItemSelected(@NotNull LiveStreamBean liveStreamBean)
                    {
                        MyUtil.getInstance().startProgressDialog(getActivity(), "");
                        controlVideoViewPresenter.startLive(liveStreamBean, videoViewPresenter.getSelfToken());
                    }
                });
            }
            else
            {
                showToast(getContext().getResources().getString(R.string.live_nolist));
                conferenceControlView.stopLive();
            }
        }
    }


    @Override
    public void onDiconnectAll()
    {
        videoViewPresenter.quitConference();
    }

    @Override
    public void onResetShareImage()
    {
        // Returns every image-share value to its starting state and hides both thumbnail strips.
        wbCurPage = 0;
        wbPageCount = 0;
        curImgScale = 1;
        selImageList.clear();
        portrait_image_recycler.setVisibility(View.GONE);
        land_image_recycler.setVisibility(View.GONE);
        control.setShare(false);
        if (!videoViewPresenter.isHost())
        {
            control.resetShareIcon();
        }
    }

    /**
     * Microphone state saved by setMuteOnCall(true) so that setMuteOnCall(false) can restore it.
     */
    private boolean muteTemp = false;

    @Override
    public void onSetMuteText(boolean isControl)
    {
        int px200 = MyUtil.getInstance().dip2px(getContext(), 200);
        if (isPad)
        {
            px200 = MyUtil.getInstance().dip2px(getContext(), 300);
        }
        // The notice is never shown in video calls (empty callType).
        if (!TextUtils.isEmpty(callType))
        {
            if (isControl)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) muteText.getLayoutParams();
                // Centres the notice: on a 1920 px screen at density 1, (1920 - 100) / 2 = 910 px
                // from the top.
                topPexView = (MyUtil.getInstance().getScreenHeight(getActivity()) - MyUtil.getInstance().dip2px(getContext(), 100)) / 2;
                params.setMargins(0, topPexView, 0, 0);
                muteText.setLayoutParams(params);
                muteText.setVisibility(View.VISIBLE);
            }
            else
            {
                muteText.setVisibility(View.GONE);
            }
        }
        else
        {
            muteText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResetToolTimer()
    {
        // Toggles the toolbar: hiding it cancels the auto-hide timer, showing it starts one.
        if (portait.getVisibility() == View.VISIBLE)
        {
            portait.setVisibility(View.GONE);
            cancelToolsTimerAndTask();
        }
        else
        {
            portait.setVisibility(View.VISIBLE);
            _setToolsTimer();
        }
    }

    @Override
    public void onResetSelfTimer()
    {
        _resetSelfTimer();
    }

    @Override
    public void onTerminate()
    {
        // The share was ended on the server side, so zoom, edit mode, pages and buttons are all
        // reset.
        MyUtil.getInstance().stopProgressDialog(getActivity());
        scaleMode = false;
        curImgScale = 1;
        setEditorImage(false);
        videoViewPresenter.setShareImg(false);
        wbCurPage = 0;
        wbPageCount = 0;
        selImageList.clear();
        portrait_image_recycler.setVisibility(View.GONE);
        land_image_recycler.setVisibility(View.GONE);
        control.setShare(false);
        if (!videoViewPresenter.isHost())
        {
            control.resetShareIcon();
        }

    }

    @Override
    public void onMessageData(List<String> jsonObjects)
    {
        if (getActivity() != null && !"none".equals(callType))
        {
            // An identical report (same size and all entries contained) is skipped, so hands
            // already shown are not announced again.
            if (jsonObjects == null || (handList.size() == jsonObjects.size() && handList.containsAll(jsonObjects)))
            {
                return;
            }

            for (int i = 0; i < jsonObjects.size(); i++)
            {
                int j = i;
                Log.d(TAG, "jsonObjects.get(j):" + jsonObjects.get(j) + "   j:" + j);
                // A toast is shown for each uuid that was not raised before and matches a listed
                // participant.
                if (!(handList.size() > 0 && handList.contains(jsonObjects.get(j))))
                {
                    for (int k = 0; k < particList.size(); k++)
                    {
                        if (particList.get(k).getUuid().equals(jsonObjects.get(j)))
                        {
                            String name = particList.get(k).getDisplay_name();
                            HandUpToast handUpToast = new HandUpToast(getContext());
                            handUpToast.show(name);
                        }
                    }
                }
            }
            handList.clear();
            handList.addAll(jsonObjects);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.size() > 0 && fragments.get(fragments.size() - 1) instanceof ParticipantsFragment)
            {
                ((ParticipantsFragment) fragments.get(fragments.size() - 1)).notifyHandsUp(handList);
            }
        }
    }

    @Override
    public void onGetLayoutControlLock(Boolean isLockSuccess, String uuid, String mainScreenLayoutJson)
    {
        MyUtil.getInstance().stopProgressDialog(_mActivity);
        // On success the main-screen layout editor opens with the current layout and the roster as
        // JSON. On failure a null uuid means the request failed; otherwise the dialog names the
        // participant holding the lock.
        if (isLockSuccess)
        {
            Intent intent = new Intent(_mActivity, MainModelActivity.class);
            intent.putExtra("mainscreen_json", mainScreenLayoutJson);
            intent.putExtra("layout", controlVideoViewPresenter.getLayoutStr());
            intent.putExtra("participants_json", new Gson().toJson(particList));
            startActivityForResult(intent, REQUEST_CODE_MAIN_LAYOUT);
        }
        else
        {
            if (uuid == null)
            {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
            }
            else
            {
                for (final Participant p : particList)
                {
                    if (p.getUuid().equals(uuid))
                    {
                        CustomDialogManager dialogManager = new CustomDialogManager(_mActivity);
                        dialogManager.show(getString(R.string.tip), p.getDisplay_name() + getString(R.string.mainmodel_control_lock_tip),
                                true, false, null, null, false, new CustomDialogManager.CustomeDialogListener()
                                {
                                    @Override
                                    public void onShow()
                                    {

                                    }

                                    @Override
                                    public void onClickOk()
                                    {

                                    }

                                    @Override
                                    public void onClickCancel()
                                    {

                                    }

                                    @Override
                                    public void onCancel()
                                    {

                                    }

                                    @Override
                                    public void onBackKeyDown()
                                    {

                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFiles()
    {
        // An upload restarts at the first page, and scale mode turns on when images were picked.
        wbCurPage = 0;
        if (selImageList.size() > 0)
        {
            scaleMode = true;
        }
        if (shareImageAdapter == null)
        {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT)
            {
                initPortShareImageRecycler();
            }
            else
            {
                initLandShareImageRecycler();
            }
        }
        else
        {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT)
            {
                // With an existing adapter, only the strip for the current orientation is shown,
                // and only when there is more than one page.
                if (wbPageCount > 1)
                {
                    portrait_image_recycler.setVisibility(View.VISIBLE);
                }
                else
                {
                    portrait_image_recycler.setVisibility(View.GONE);
                }
            }
            else
            {
                if (wbPageCount > 1)
                {
                    land_image_recycler.setVisibility(View.VISIBLE);
                }
                else
                {
                    land_image_recycler.setVisibility(View.GONE);
                }
            }
            shareImageAdapter.notifyData(selImageList);
        }
    }

    @Override
    public void onResizeWhiteboard(boolean newState)
    {
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // When the whiteboard is shown again, the edit button returns while a share is
                    // active and the strip follows the page count; otherwise both are hidden.
                    if (newState)
                    {
                        if (videoViewPresenter.isShowShare())
                        {
                            editWB.setVisibility(View.VISIBLE);
                        }
                        if (mOrientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            if (wbPageCount > 1)
                            {
                                portrait_image_recycler.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                portrait_image_recycler.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            if (wbPageCount > 1)
                            {
                                land_image_recycler.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                land_image_recycler.setVisibility(View.GONE);
                            }
                        }
                    }
                    else
                    {
                        editWB.setVisibility(View.GONE);
                        portrait_image_recycler.setVisibility(View.GONE);
                        land_image_recycler.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void showToast(final String msg)
    {
        // Safe to call from any thread: the toast is posted to the main thread, and nothing
        // happens once detached.
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    ToastShowCentel.show(getContext(), msg);
                }
            });
        }
    }

    @Override
    public void onUploadImg()
    {
        uploadImage(mUri);
    }

    @Override
    public void onP2PShareImageFail()
    {
        // The share button is set to the opposite of the current image-share flag.
        control.setShare(!videoViewPresenter.isShareImg());
    }

    @Override
    public void onCallTransfer(String[] strings)
    {
        Log.d(TAG, "onCallTransfer:" + strings[0]);
        // A transferred call stores the new conference, then refreshes the panel and both number
        // views from the presenter with the same text-size rule.
        conference = strings[0];
        conferenceControlView.setConfNum(videoViewPresenter.getConference());
        if (videoViewPresenter.getConference().length() > 7)
        {
            conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }
        else
        {
            conf_tv_con.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        }
        confNum.setText(videoViewPresenter.getConference());
        conf_tv_con.setText(videoViewPresenter.getConference());
    }

    @Override
    public void onUuid(String[] strings)
    {
        Log.d(TAG, "onUuid :" + strings[0]);
        controlVideoViewPresenter.setSelfUuid(strings[0]);
    }

    public void connect(String psd, boolean isReconnect)
    {
        Log.d(TAG, "connect");
        controlVideoViewPresenter.setPassword(psd);
        // A connect already in progress is not started again. After starting, the PIN layout is
        // switched off if that fragment is still found.
        if (!videoViewPresenter.isConnecting())
        {
            videoViewPresenter.setConnecting(true);
            videoViewPresenter.connect(psd);
            // The PIN screen has been popped by the time its result arrives
            PasAndConnectFragment pinFragment = findFragment(PasAndConnectFragment.class);
            if (pinFragment != null) pinFragment.showLay(false, videoViewPresenter.isPsdStyle());
        }
    }

    private void initP2PCallUi()
    {
        videoViewPresenter.setP2PMode(true);
        // P2P calls hide the control-bar items that apply only to multi-party meetings.
        control.setP2PUIVisible(false);
    }

    private void uploadImage(Uri uri)
    {
        Map<String, String> params = new HashMap<>();
        // The upload authenticates with this participant's token as a form field.
        params.put("token", videoViewPresenter.getSelfToken());
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener()
        {
            @Override
            public void onUploadDone(final int responseCode, final String message)
            {
                if (getActivity() != null)
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Only response code 1 whose JSON status is "success" marks the image
                            // as shared; any other outcome shows the upload error and resets image
                            // sharing.
                            if (responseCode == 1)
                            {
                                try
                                {
                                    // 上传图片成功
                                    JSONObject jsonObject = new JSONObject(message);
                                    if (jsonObject.getString("status").equals("success"))
                                    {
                                        videoViewPresenter.setP2PSelfSharedImg(true);
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    ToastShowCentel.show(getContext(), getString(R.string.upload_error));
                                    onResetShareImage();
                                }
                            }
                            else
                            {
                                ToastShowCentel.show(getContext(), getString(R.string.upload_error));
                                onResetShareImage();
                            }
                        }
                    });
                }
            }

            @Override
            public void onUploadProcess(int progress)
            {

            }

            @Override
            public void initUpload(int fileSize)
            {

            }
        });
        // The presentation endpoint is built from the node host and the conference.
        String url = String.format("https://%s/api/client/v2/conferences/%s/presentation", node, conference);
        uploadUtil.uploadFile(getActivity(), "fileupload", url, params, uri);
    }

    public void reConnectConference()
    {
        videoViewPresenter.reConnectConference();
    }

    private boolean isToast = false;

    /**
     * Sampling gate and counters for the packet check in onStatus.
     */
    boolean isRecieve = false;
    private int recieveCount = 0;
    private String recievePackage = "";

    /**
     * Pending invitees: added on invite success, removed when they join or leave, and the newest
     * one is hung up by the 30-second timeout.
     */
    private List<String> inviteeUuids = Collections.synchronizedList(new ArrayList<String>());
    private List<Participant> mainLayoutList = Collections.synchronizedList(new ArrayList<Participant>());
    /**
     * Call logs waiting to be stored; createCallLog adds to it only after the meeting-name request
     * returns valid JSON.
     */
    public ArrayList<CloudpCallLog> callLogsList = new ArrayList<>();
    /**
     * Created without an explicit looper, so it runs on the thread that constructs the fragment;
     * every handled message returns true.
     */
    private Handler mHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case HANDLER_MSG.DISPEAR_ACTION_BTNS_VIEW:
                    Log.d(TAG, "DISPEAR_ACTION_BTNS_VIEW");
                    // Acts only if the timer was not re-armed in the meantime (see
                    // toolsDisTimerMill).
                    if (System.currentTimeMillis() - toolsDisTimerMill > 4900)
                    {
                        portait.setVisibility(View.GONE);
                        cancelToolsTimerAndTask();
                    }
                    break;
                case HANDLER_MSG.DISPLAY_SCREEN_CHANGE:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                case HANDLER_MSG.DISPEAR_ACTION_MESSAGE_VIEW:
                    if (System.currentTimeMillis() - messageDisTimerMill > 4900)
                    {
                        // The chat list stays visible while the IM dialog is open.
                        boolean showing = imDialog != null && imDialog.isShowing();
                        if (showing)
                        {
                            listPort.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            listPort.setVisibility(View.GONE);
                        }
                    }
                    break;
                case HANDLER_MSG.RESET_SELF:
                    Log.d(TAG, "RESET_SELF");
                    if (System.currentTimeMillis() - resetSelfTimerMill > 4900)
                    {
                        // 超过5秒 reset self
                        if (!isStop)
                        {
                            videoViewPresenter.resetSelf(control.getVideoMute());
                        }
                    }
                    break;
                case HANDLER_MSG.SHOW_LOST_TOAST:
                    Log.d(TAG, "SHOW_LOST_TOAST");
                    isToast = false;
                    break;
                case HANDLER_MSG.RECIEVE_PACKAGE:
                    Log.d(TAG, "RECIEVE_PACKAGE");
                    // The counter stops at 10, and isRecieve is cleared so the next statistics
                    // sample is used.
                    if (recieveCount < 10)
                    {
                        recieveCount += 1;
                    }
                    isRecieve = false;
                    break;
                case HANDLER_MSG.RELOAD_PEXIP:
                    Log.d(TAG, "RELOAD_PEXIP");
                    // Rebuilds the web view and reloads the call; setWebContent also arms a new
                    // connect timeout.
                    videoViewPresenter.releaseWebview();
                    setWebContent();
                    break;
                case HANDLER_MSG.UPDATE_MESSAGE:
                    Log.d(TAG, "UPDATE_MESSAGE");
                    setMessageList(true);
                    break;
                case HANDLER_MSG.UPDATE_REC:
                    Log.d(TAG, "UPDATE_REC");

                    if (conferenceControlView != null)
                    {
                        // Each tick shows the time elapsed since recDate.
                        conferenceControlView.updateRec(MyUtil.getInstance().getTalkTimeStr(recDate), 12);
                    }
                    break;
                case HANDLER_MSG.UPDATE_LIVE:
                    Log.d(TAG, "UPDATE_LIVE");
                    if (conferenceControlView != null)
                    {
                        conferenceControlView.updateLive(MyUtil.getInstance().getTalkTimeStr(liveDate), 12);
                    }
                    break;
                case HANDLER_MSG.DISMISS_ADDING_DIALOG:
                    Log.d(TAG, "DISMISS_ADDING_DIALOG");
                    // Hangs up the newest pending invitee and closes the connecting dialog.
                    if (inviteeUuids.size() > 0)
                    {
                        videoViewPresenter.disconnectParticipant(inviteeUuids.get(inviteeUuids.size() - 1));
                    }
                    if (dialogManager.isShowing())
                    {
                        dialogManager.dismiss();
                    }
                    break;
                case HANDLER_MSG.DISMISS_ADDING_DIALOG_2000:
                    Log.d(TAG, "DISMISS_ADDING_DIALOG_2000");
                    if (dialogManager.isShowing())
                    {
                        dialogManager.dismiss();
                    }
                    break;
                case HANDLER_MSG.SHOW_ADD_SUCCESS_TIP:
                    Log.d(TAG, "SHOW_ADD_SUCCESS_TIP");
                    String name2 = (String) msg.obj;
                    String msgStr2 = getString(R.string.invite_participant_title) + name2;
                    new AddMemeberToast(getActivity()).show(msgStr2, true);
                    break;
                case HANDLER_MSG.SHOW_ADD_ERROR_TIP:
                    String name = (String) msg.obj;
                    String msgStr1 = getString(R.string.invite_participant_title) + name;
                    new AddMemeberToast(getActivity()).show(msgStr1, false);
                    break;
                // Sends the in-conference notice; it is rescheduled only by the error callback.
                case HANDLER_MSG.INCONFERENCE_CALLBACK:
                    requestInConferenceCallback(conferenceId, videoViewPresenter.getSelfToken(), videoViewPresenter.getSelfUuid());
                    break;
                // Connect or switch timeout: quit (onQuitConference pops), then show a toast if
                // still attached. Returning here skips every later case.
                case HANDLER_MSG.MSG_CONNECT_TIMEOUT:
                    MyUtil.getInstance().stopProgressDialog(getActivity());
                    onQuitConference();
                    if (!isDetached())
                    {
                        ToastShowCentel.show(getActivity(), getString(R.string.connect_timeout));
                    }
                    return true;
            }
            return true;
        }
    });

    // 每2秒获取一次媒体统计信息
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The poll reschedules itself every 2 s while an activity is attached;
            // onQuitConference ends it by clearing the handler.
            if (_mActivity != null)
            {
                _mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        videoViewPresenter.getMediaStatistics();
                    }
                });
                mHandler.postDelayed(this, 2000);
            }
        }
    };

    private Runnable updateRec = new Runnable()
    {
        @Override
        public void run()
        {
            // Each run posts one UPDATE_REC message and schedules the next run 1 s later;
            // removeCallbacks in onRec or a handler clear stops it.
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(HANDLER_MSG.UPDATE_REC);
                mHandler.postDelayed(updateRec, 1000);
            }
        }
    };

    private Runnable updateLive = new Runnable()
    {
        @Override
        public void run()
        {
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(HANDLER_MSG.UPDATE_LIVE);
                mHandler.postDelayed(updateLive, 1000);
            }
        }
    };

    private void setButtons(View view, int topMargin)
    {
        // Sets only the top margin of the view, keeping its other margins at 0.
        ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        relativeParms.setMargins(0, topMargin, 0, 0);
        view.setLayoutParams(relativeParms);
    }

    public boolean getRole()
    {
        // Scans every entry for this client's uuid; if several match, the last one decides.
        boolean isChair = false;
        for (int i = 0; i < particList.size(); i++)
        {
            if (videoViewPresenter.getSelfUuid().equals(particList.get(i).getUuid()))
            {
                isChair = "chair".equals(particList.get(i).getRole());
            }
        }
        return isChair;
    }

    private void showConfirmDailog()
    {
        // Confirming disconnects the whole meeting through the presenter.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.dis_all_msg));
        builder.setTitle(getString(R.string.tip));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                videoViewPresenter.disconnect();
            }
        });
        builder.create().show();
    }

    public void editWhiteBoard()
    {
        // Editing disables image gestures and hides the toolbar before the page enters edit mode.
        scaleMode = false;
        portait.setVisibility(View.GONE);
        videoViewPresenter.editWhiteBoard();
    }

    private boolean partShow = false;

    @Override
    public void onDismiss()
    {
        // Closing from a child slides the left panel out and then pops it.
        hideLeftContainerFragment();
    }

    @Override
    public void onPollingMessage(String message)
    {

    }

    private boolean isOperatingSpeaker = false;


    /**
     * Message ids for mHandler; SHOW_ADD_* and DISMISS_ADDING_* carry the participant name in
     * msg.obj where a name is shown.
     */
    private class HANDLER_MSG
    {
        public static final int DISPEAR_ACTION_BTNS_VIEW = 1;
        public static final int DISPLAY_SCREEN_CHANGE = 2;
        public static final int DISPEAR_ACTION_MESSAGE_VIEW = 3;
        public static final int RESET_SELF = 4;
        public static final int SHOW_LOST_TOAST = 5;
        public static final int RECIEVE_PACKAGE = 6;
        public static final int RELOAD_PEXIP = 7;
        public static final int UPDATE_MESSAGE = 8;
        public static final int UPDATE_REC = 9;
        public static final int UPDATE_LIVE = 10;
        public static final int DISMISS_ADDING_DIALOG = 11;
        public static final int DISMISS_ADDING_DIALOG_2000 = 12;
        public static final int SHOW_ADD_SUCCESS_TIP = 13;
        public static final int SHOW_ADD_ERROR_TIP = 14;
        public static final int INCONFERENCE_CALLBACK = 15;
        public static final int MSG_CONNECT_TIMEOUT = 16;
    }


    /**
     * Receives the control bar's buttons. Most actions are ignored while the presenter reports a
     * waiting state.
     */
    class MyControlViewClickListener implements ControlViewClickListener
    {
        @Override
        public void onAudioMute(boolean isMute)
        {
            Log.d(TAG, "onAudioMute mute:" + isMute);
            // The mute flag is stored in the presenter first, because muteAudio applies the stored
            // value.
            videoViewPresenter.setAudioMute(isMute);
            videoViewPresenter.muteAudio();
        }

        @Override
        public void onShareClick(boolean newState)
        {
            if (!videoViewPresenter.isWaiting())
            {
                // Turning sharing on opens the share choice dialog; turning it off stops an image
                // share (the P2P or the server path) and a whiteboard share, whichever is active.
                if (newState)
                {
                    new ShareBottomDialog(_mActivity).show();
                }
                else
                {
                    MyUtil.getInstance().startProgressDialog(getActivity(), "");
                    if (videoViewPresenter.isShareImg())
                    {
                        if (videoViewPresenter.isP2PMode())
                        {
                            videoViewPresenter.p2pShareImg(false);
                        }
                        else
                        {
                            videoViewPresenter.cancelShareImage();
                        }
                    }
                    if (videoViewPresenter.isSharewb())
                    {
                        if (!TextUtils.isEmpty(videoViewPresenter.getCallType()))
                        {
                            scaleMode = false;
                        }
                        control.setShare(newState);
                        videoViewPresenter.shareWB(newState);
                    }
                }
            }
        }

        @Override
        public void onSendIm()
        {
            if (!videoViewPresenter.isWaiting())
            {
                showIMSendLay();
            }
        }

        @Override
        public void onHandUp()
        {
            if (!videoViewPresenter.isWaiting())
            {
                // Toggles the hand in the bar, sends the new state, and keeps the toolbar visible
                // for another 5 s.
                control.sendHandup();
                videoViewPresenter.handUp(control.isHandup());
                portait.setVisibility(View.VISIBLE);
                _setToolsTimer();
            }
        }

        @Override
        public void onVideoMute(boolean isMute)
        {
            videoViewPresenter.muteVideo(isMute);
        }

        @Override
        public void onParticClick(boolean checked)
        {
            // The participant list is not available in point-to-point calls.
            if (videoViewPresenter.isP2PMode())
            {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.operation_no_permission));
                return;
            }
            if (portait.getVisibility() == View.VISIBLE)
            {
                portait.setVisibility(View.GONE);
                cancelToolsTimerAndTask();
            }
            // The fragment gets a copy of handList, so later hand changes reach it only through
            // notifyHandsUp.
            ParticipantsFragment participantsFragment = ParticipantsFragment.newInstance(
                    videoViewPresenter.isHost(),
                    controlVideoViewPresenter.isLockConference(),
                    controlVideoViewPresenter.isMuteAll(),
                    videoViewPresenter.getSelfUuid(),
                    controlVideoViewPresenter.getShowActorText(),
                    particList,
                    new ArrayList<>(handList));
            participantsFragment.setOnParticipantListener(new ParticAdapter.OnParticipantListener()
            {
                @Override
                public void setParticipant(String uuid, boolean present)
                {
                    videoViewPresenter.setParticipant(uuid, present);
                }

                @Override
                public void disconnectParticipant(String uuid)
                {
                    videoViewPresenter.disconnectParticipant(uuid);
                }

                @Override
                public void unlockParticipant(String uuid)
                {
                    videoViewPresenter.unlockParticipant(uuid);
                }
            });
            participantsFragment.setConfControlListener(new ParticipantsFragment.OnConfControlListener()
            {
                @Override
                public void onInviteClick()
                {
                    String userInfo = SharedData.readString(_mActivity, "userInfo");
                    boolean isShowShareBtn = false;
                    if (!TextUtils.isEmpty(userInfo))
                    {
                        try
                        {
                            UserInfoBean infoBean = new Gson().fromJson(userInfo, UserInfoBean.class);
                            // The share button appears only for a host whose stored user info has
                            // authentication equal to 2; a stored value that does not parse hides
                            // it.
                            isShowShareBtn = infoBean.getAuthentication() == 2 && videoViewPresenter.isHost();
                        }
                        catch (JsonSyntaxException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    VideoLeftInviteFragment videoLeftInviteFragment = VideoLeftInviteFragment.getInstance(conference, isShowShareBtn,
                            videoViewPresenter.getSelfToken(), new VideoLeftInviteFragment.OnInviteClickListener()
                            {
                                @Override
                                public void onAddMemberClick(String num, String name, String tmpP2p_code)
                                {
                                    // Same invite flow as onAddMember: connecting dialog,
                                    // 30-second auto-hangup, and the invite request.
                                    dialogManager.show(getString(R.string.invite_participant_title) + name, getString(R.string.connect), "",
                                            true, true, getString(R.string.cancel), getString(R.string.close), true, new CustomDialogManager.CustomeDialogListener()
                                            {
                                                @Override
                                                public void onShow()
                                                {

                                                }

                                                @Override
                                                public void onClickOk()
                                                {

                                                }

                                                @Override
                                                public void onClickCancel()
                                                {
                                                    for (int i = 0; i < inviteeUuids.size(); i++)
                                                    {
                                                        videoViewPresenter.disconnectParticipant(inviteeUuids.get(i));
                                                    }
                                                    mHandler.removeMessages(HANDLER_MSG.DISMISS_ADDING_DIALOG);
                                                }

                                                @Override
                                                public void onCancel()
                                                {

                                                }

                                                @Override
                                                public void onBackKeyDown()
                                                {

                                                }
                                            });
                                    if (mHandler != null)
                                    {
                                        Message message = new Message();
                                        message.what = HANDLER_MSG.DISMISS_ADDING_DIALOG;
                                        mHandler.sendMessageDelayed(message, 30000);
                                    }
                                    controlVideoViewPresenter.invite(name, num, tmpP2p_code);
                                }

                                @Override
                                public void onChangeContactSearchFragment()
                                {
                                    changeLeftContainerFragment(ContactsSearchFragment.newInstance(true, true, true), false);
                                }
                            },
                            new OnVideoLeftContainerListener()
                            {
                                @Override
                                public void onDismiss()
                                {
                                    popLeftContainerFragment();
                                }
                            });
                    changeLeftContainerFragment(videoLeftInviteFragment, false);
                }

                @Override
                public void onCancelClick()
                {

                }

                @Override
                public void onMuteClick(boolean isMuteAll)
                {
                    controlVideoViewPresenter.muteAllGuests(isMuteAll);
                }

                @Override
                public void onConfLockClick(boolean isLock)
                {
                    controlVideoViewPresenter.lockConference(isLock);
                }

                @Override
                public void onDisconnectAllClick()
                {
                    String msgTitle = getString(R.string.stop_conference_title);
                    String msgContent = getString(R.string.stop_conference_message);
                    dialogManager.show(msgTitle, msgContent, "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                    {
                        @Override
                        public void onShow()
                        {

                        }

                        @Override
                        public void onClickOk()
                        {
                            MyUtil.getInstance().startProgressDialog(getActivity(), getString(R.string.disconnecting));
                            // Closes the left panel before ending the meeting for everyone.
                            onDismiss();
                            videoViewPresenter.disconnect();
                        }

                        @Override
                        public void onClickCancel()
                        {

                        }

                        @Override
                        public void onCancel()
                        {
                            conferenceControlView.cancelEndConf();
                        }

                        @Override
                        public void onBackKeyDown()
                        {

                        }
                    });
                }

                @Override
                public void onShowNickClick(String showMode)
                {
                    if ("auto".equals(showMode))
                    {
                        showToast(getString(R.string.show_nick_tip));
                    }
                    else
                    {
                        showToast(getString(R.string.hide_nick_tip));
                    }
                    controlVideoViewPresenter.overrideLayout(controlVideoViewPresenter.getActors(), showMode, controlVideoViewPresenter.getLayoutStr());
                }
            });
            participantsFragment.setLeftContainerListener(VideoFragment.this);
            changeLeftContainerFragment(participantsFragment, true);
        }

        @Override
        public void onLayoutClick()
        {
            ConfControlSetLayoutView confControlSetLayoutView = new ConfControlSetLayoutView(_mActivity, controlVideoViewPresenter.getLayoutStr());
            confControlSetLayoutView.setListener(new ConfControlSetLayoutView.ControlLayoutClickListener()
            {
                @Override
                public void onLayoutChange(@NotNull String layout)
                {
                    // An empty uuid array with the current name mode applies only the chosen
                    // layout.
                    controlVideoViewPresenter.overrideLayout(new String[0], controlVideoViewPresenter.getShowActorText(), layout);
                }
            });
            confControlSetLayoutView.show();
        }

        @Override
        public void onSetToolsTimer()
        {
            _setToolsTimer();
        }

        @Override
        public void onMorePop(View morePopView)
        {
            morePopup = new PopupWindow(morePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setFocusable(true);
            // The popup gets a transparent background and focus, so a touch outside closes it; it
            // is placed by coordinates computed against the control container.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            morePopup.setBackgroundDrawable(dw);
            int[] pos = MyUtil.calculatePopWindowPos(portaitControl, morePopView);
            morePopup.showAtLocation(portaitControl, Gravity.TOP | Gravity.START, pos[0], pos[1]);
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                }
            });
        }

        @Override
        public void onSwitchAudioVideo(String tmpCallType)
        {
            // Toggles the mode: from a video call (empty) to "audioonly", and from anything else
            // to a video call. The 30-second timeout quits if the switch does not complete.
            if (TextUtils.isEmpty(tmpCallType))
            {
                callType = "audioonly";
            }
            else
            {
                callType = "";
            }
            MyUtil.getInstance().startProgressDialog(_mActivity, "");
            // 开启切换超时计时
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG.MSG_CONNECT_TIMEOUT, 30000);
            videoViewPresenter.changeCallTypeInMeeting(callType);
        }

        @Override
        public void onRecordClick(boolean isStart)
        {
            if (isStart)
            {
                MyUtil.getInstance().startProgressDialog(getActivity(), "");
                // Start asks the control presenter for recording permission; stop asks for
                // confirmation first.
                controlVideoViewPresenter.getPermission("1");
            }
            else
            {
                String msgTitle = getString(R.string.stop_rec_title);
                dialogManager.show(msgTitle, "", "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                {
                    @Override
                    public void onShow()
                    {

                    }

                    @Override
                    public void onClickOk()
                    {
                        if (controlVideoViewPresenter.getRecordStreamItem() != null)
                        {
                            MyUtil.getInstance().startProgressDialog(getActivity(), "");
                            controlVideoViewPresenter.stopRec(videoViewPresenter.getSelfToken());
                        }

                    }

                    @Override
                    public void onClickCancel()
                    {
                        onRec(2, false, "");
                    }

                    @Override
                    public void onCancel()
                    {

                    }

                    @Override
                    public void onBackKeyDown()
                    {

                    }
                });

            }
        }

        @Override
        public void onLiveClick(boolean isStart)
        {
            if (isStart)
            {
                // Starting a live stream hides the toolbar so the stream list is not covered.
                if (portait.getVisibility() == View.VISIBLE)
                {
                    portait.setVisibility(View.GONE);
                    cancelToolsTimerAndTask();
                }
                MyUtil.getInstance().startProgressDialog(getActivity(), "");
                controlVideoViewPresenter.getPermission("2");
            }
            else
            {
                String msgTitle = getString(R.string.stop_live_title);
                dialogManager.show(msgTitle, "", "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                {
                    @Override
                    public void onShow()
                    {

                    }

                    @Override
                    public void onClickOk()
                    {
                        if (controlVideoViewPresenter.getLiveStreamBean() != null)
                        {
                            MyUtil.getInstance().startProgressDialog(getActivity(), "");
                            controlVideoViewPresenter.stopLive(videoViewPresenter.getSelfToken());
                        }
                    }

                    @Override
                    public void onClickCancel()
                    {
                        onLive(2, false, "");
                    }

                    @Override
                    public void onCancel()
                    {

                    }

                    @Override
                    public void onBackKeyDown()
                    {

                    }
                });
            }
        }
    }

    /**
     * 分享白板 start
     */
    private ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener()
    {

        // baseScale is the zoom when the pinch began; lastScale is the last value sent to the
        // page.
        private float baseScale = 1.0f;
        private float lastScale = 1.0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // onScale always returns false, so the detector keeps measuring from the pinch start
            // and the factor is relative to baseScale: base 2.0 and fingers spread 1.5 times give
            // 3.0.
            float scale = detector.getScaleFactor();
            float currentScale = baseScale * scale;
            double currentScale2 = currentScale;
            // Values outside 0.9 to 5.1, and changes under 0.01, are dropped; values left are
            // clamped so that 0.95 becomes 1.0 and 5.05 becomes 5.0.
            if (currentScale2 < 0.9 || currentScale2 > 5.1 || Math.abs(lastScale - currentScale) < 0.01)
            {
                // 边界过滤
                return false;
            }
            if (currentScale < 1.01f)
            {
                currentScale = 1.0f;
            }
            else if (currentScale > 5.0f)
            {
                currentScale = 5.0f;
            }
            lastScale = currentScale;
            curImgScale = currentScale;
            videoViewPresenter.zoomingImg(currentScale);
            return false;
        }

        // A pinch is accepted only in scale mode, and it starts from the zoom the page last
        // reported.
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            baseScale = curImgScale;
            return scaleMode;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {

        }
    };

    /**
     * 滑动操作 gesture 控制白板翻页
     */
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener()
    {

        @Override
        public boolean onDown(MotionEvent e)
        {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // f turns screen movement into page movement: a 2160 px page on a 1080 px screen gives
            // f = 2, so dragging 10 px left sends -20 horizontally.
            float f = wbCurPageWidth / MyUtil.getInstance().getScreenWidth(getContext());
            Log.e(TAG, "onScroll:" + distanceX + "," + distanceY + ",f:" + f);
            // Panning works only on a zoomed image (above 1.01) outside edit mode and outside a
            // pinch.
            if (!videoViewPresenter.isEditMode() && !videoViewPresenter.isDivMove() && scaleMode && !isScaleDetected && curImgScale > 1.01f)
            {
                videoViewPresenter.scrollImg(-distanceX * f, -distanceY * f);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            Log.d(TAG, "onFling:" + velocityX + "," + velocityY);
            // Flings page only unzoomed images outside whiteboard and edit mode. The dominant axis
            // picks the direction: a right swipe goes back a page, a left swipe goes forward.
            if (!videoViewPresenter.isDivMove() && !videoViewPresenter.isSharewb() && !videoViewPresenter.isEditMode() && scaleMode && curImgScale < 1.01f)
            {
                if (Math.abs(velocityX) > Math.abs(velocityY))
                {
                    if (velocityX > 0)
                    {
                        // 手指往右滑
                        flingGesture(-1, 0);
                    }
                    else if (velocityX < 0)
                    {
                        // 手指往左滑
                        flingGesture(1, 0);
                    }
                }
                else if (Math.abs(velocityX) < Math.abs(velocityY))
                {
                    if (velocityY > 0)
                    {
                        // 手指往下滑
                        flingGesture(0, -1);
                    }
                    else if (velocityY < 0)
                    {
                        // 手指往上滑
                        flingGesture(0, 1);
                    }
                }
                // A handled fling leaves the zoom at 1.
                curImgScale = 1.0f;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)               // 轻击控件后离开
        {
            // Outside edit mode a tap is passed to the page after 200 ms.
            if (!videoViewPresenter.isEditMode())
            {
                Log.d(TAG, "onSingleTapUpEvent");
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        videoViewPresenter.getSmallViewClick();
                    }
                }, 200);
            }
            return super.onSingleTapUp(e);
        }
    };

    /**
     * Size of the current page as last reported by onScaleMode; starts at 1 so onScroll's ratio is
     * never undefined.
     */
    private float wbCurPageWidth = 1f;
    private float wbCurPageHeight = 1f;
    private boolean isScaleDetected = false;
    private float curImgScale = 1.0f;

    /**
     * 滑动触发翻页处理
     */
    private void flingGesture(int x, int y)
    {
        // Paging applies outside whiteboard and edit mode, and for image shares only with two or
        // more unzoomed images; with both strips hidden nothing happens.
        if (!videoViewPresenter.isSharewb() && !videoViewPresenter.isEditMode() && (!videoViewPresenter.isShareImg() || (selImageList.size() >= 2 && !(curImgScale > 1.01f))))
        {
            if (portrait_image_recycler.getVisibility() == View.GONE && land_image_recycler.getVisibility() == View.GONE)
            {
                return;
            }
            // Bounds: with 3 pages, index 2 ignores forward and index 0 ignores back; index 1
            // forward becomes 2 and shows page 3. A vertical fling passes x = 0 and keeps the
            // index.
            if (x < 0)
            {
                if (wbPageCount <= 1 || wbCurPage <= 0)
                {
                    return;
                }
                wbCurPage--;
            }
            else if (x > 0)
            {
                if (wbPageCount <= 1 || wbCurPage + 1 >= wbPageCount)
                {
                    return;
                }
                wbCurPage++;
            }
            Log.d(TAG, "wbCurPage:" + wbCurPage);
            videoViewPresenter.gotoPage(wbCurPage + 1);
            shareImageAdapter.setSelectedPos(wbCurPage);
            if (portrait_image_recycler.getVisibility() == View.VISIBLE)
            {
                portrait_image_recycler.smoothScrollToPosition(wbCurPage);
            }
            else if (land_image_recycler.getVisibility() == View.VISIBLE)
            {
                land_image_recycler.smoothScrollToPosition(wbCurPage);
            }
        }
    }

    private void setEditorImage(boolean show)
    {
        Log.d(TAG, "setEditorImage show:" + show);
        // Stores the edit-button state and shows or hides the button to match.
        this.editImageShow = show;
        if (show)
        {
            editWB.setVisibility(View.VISIBLE);
        }
        else
        {
            editWB.setVisibility(View.GONE);
        }
    }

    /**
     * Whether guests may share, last reported by onTokenCanShare; starts as true.
     */
    private boolean isGuestCanShare = true;

    public void setHost(boolean isHost)
    {
        Log.d(TAG, "setHost isHost :" + isHost + "editImageShow：" + editImageShow);
        // A host always gets the default share icon. A guest gets the share permission, and the
        // icon is reset only while nothing is being shared.
        if (isHost)
        {
            videoViewPresenter.isP2PMode();
            control.resetShareIcon();
        }
        else
        {
            control.setGuestCanShare(isGuestCanShare);
            if (!videoViewPresenter.isShareImg() && !videoViewPresenter.isSharewb())
            {
                control.resetShareIcon();
            }
        }
        control.setHost(isHost);
    }

    private void setConferenceControlLay()
    {
        Log.d(TAG, "setConferenceControlLay isHost:" + videoViewPresenter.isHost());
        // The mute notice becomes clickable through clickListener, called from the first connect.
        muteText.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.speakerBtn:
                    // The speaker button flips the choice, reroutes audio off the main thread and
                    // updates the icon with a toast.
                    isSpeakerOpen = !isSpeakerOpen;
                    setSpeakerPhone();
                    setHeadset(true);
                    break;
                case R.id.disconnectBtn:
                    showQuitLay();
                    break;
                case R.id.edit_wb:
                    editWhiteBoard();
                    break;
                case R.id.infoBtn:
                    // While the info popup is open, onStatus feeds it every statistics entry; the
                    // dismiss listener clears the field to stop that.
                    infosPop = new InfosPop(getContext());
                    infosPop.show();

                    infosPop.setOnDismissListener(new InfosPop.MyPopOnDismissListener()
                    {
                        @Override
                        public void onDismiss(DialogInterface dialog)
                        {
                            Log.d(TAG, "infosPop onDismiss");
                            infosPop = null;
                        }
                    });
                    break;
                case R.id.swichCamera:
                    // Camera switching is allowed only in video calls; the button stays disabled
                    // until onSwitch enables it again.
                    if (!TextUtils.isEmpty(callType))
                    {
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.operation_no_permission));
                    }
                    else
                    {
                        v.setEnabled(false);
                        setCamera();
                    }
                    break;
                case R.id.send_iv:
                    // Empty text is not sent; after sending, the box is cleared.
                    if (!TextUtils.isEmpty(edit.getText().toString()))
                    {
                        MobclickAgent.onEvent(getContext(), "send_message");
                        sendMessage(edit.getText().toString());
                        edit.setText("");
                    }
                    break;
                case R.id.quit_ok:
                    // Leaving hides the quit overlay; the other quit buttons and the overlay
                    // background only hide it.
                    videoViewPresenter.quitConference();
                    qiutLay.setVisibility(View.GONE);
                    break;
                case R.id.quit_no:
                case R.id.quit_close:
                case R.id.quit_lay:
                    qiutLay.setVisibility(View.GONE);
                    break;

                case R.id.left_container:
                    hideLeftContainerFragment();
                    break;
            }
        }
    };

    /**
     * Bottom sheet offering image share, whiteboard share or cancel; the whiteboard option is
     * hidden in P2P calls.
     */
    private class ShareBottomDialog extends BaseBottomDialog
    {
        private Context context;

        ShareBottomDialog(@Nullable Context context)
        {
            super(context);
            this.context = context;
        }

        @Nullable
        @Override
        public CharSequence setTitle()
        {
            return "";
        }

        @Nullable
        @Override
        public View addChildView()
        {
            return LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        }

        @Override
        public void initChildView()
        {
            FrameLayout frameLayout = findViewById(com.norveto.cloudp.R.id.container);
            if (videoViewPresenter.isP2PMode())
            {
                // p2p模式下不显示分享白板按钮
                frameLayout.findViewById(R.id.tv_share_wb).setVisibility(View.GONE);
            }
            frameLayout.findViewById(R.id.tv_share_img).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // P2P calls pick a single image; meetings allow several, up to MaxImgCount
                    // minus those already selected.
                    if (videoViewPresenter.isP2PMode())
                    {
                        ImagePicker.getInstance().setMultiMode(false);
                    }
                    else
                    {
                        ImagePicker.getInstance().setMultiMode(true);
                    }
                    ImagePicker.getInstance().setSelectLimit(MaxImgCount - selImageList.size());
                    ImagePicker.getInstance().setOkButtonText(getString(R.string.share));
                    ImagePicker.getInstance().setCrop(false);
                    Intent intentVideo = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intentVideo, REQUEST_CODE_SELECT);

                    // The share button is turned on right away; onActivityResult turns it off
                    // again if nothing is picked.
                    dismiss();
                    control.setShare(true);
                }
            });
            frameLayout.findViewById(R.id.tv_share_wb).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    MyUtil.getInstance().startProgressDialog(getActivity(), "");
                    control.setShare(true);
                    videoViewPresenter.shareWB(true);
                    dismiss();
                }
            });
            frameLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    dismiss();
                }
            });
        }

        @Override
        public void setTitleLayout()
        {

        }

        @Override
        public void show()
        {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth(_mActivity);
            int screenHeight = ScreenUtil.getScreenHeight(_mActivity);
            // The sheet width is the shorter screen side, so it keeps the same width in both
            // orientations.
            layoutParams.width = Math.min(screenWidth, screenHeight);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);
        }
    }

    public void resetSpeaker(Boolean isSupported)
    {
        // Re-applies routing with the current headset flag and a toast, for example after an
        // output device comes or goes.
        setSpeaker(isHeadset, isSupported, true);
    }

    /**
     * Without a headset: the speakerphone is turned on if chosen, or, if it is on but not chosen,
     * switched to the earpiece 300 ms later. With a headset: Bluetooth when supported, otherwise
     * wired headphones. The button is updated last.
     */
    public void setSpeaker(boolean isHeadset, boolean isSupported, boolean isDisconnected)
    {
        this.isHeadset = isHeadset;
        Log.d(TAG, "control:" + isHeadset + isSupported + isDisconnected);
        if (!isHeadset)
        {
            if (control != null)
            {
                Log.d(TAG, "control.speakerOpen:" + isSpeakerOpen);
                if (isSpeakerOpen)
                {
                    if (!audioManager.isSpeakerphoneOn())
                    {
                        AudioSourceUtil.connectSpeaker(audioManager);
                    }
                }
                else
                {
                    if (audioManager.isSpeakerphoneOn())
                    {
                        mHandler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                AudioSourceUtil.connectEarpiece(audioManager);
                            }
                        }, 300);
                    }
                }
            }
        }
        else if (!isSupported)
        {
            AudioSourceUtil.connectHeadphones(audioManager);
        }
        else if (isSupported)
        {
            AudioSourceUtil.connectBluetooth(audioManager);
        }
        setHeadset(isDisconnected);
    }

    private void setSpeakerPhone()
    {
        // Routing runs on its own thread; if it throws, the main thread resets the audio mute and
        // reports which switch failed.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (isSpeakerOpen)
                    {
                        AudioSourceUtil.connectSpeaker(audioManager);
                    }
                    else
                    {
                        AudioSourceUtil.connectEarpiece(audioManager);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            control.setAudioMute(isSpeakerOpen, true);
                            ToastShowCentel.show(getActivity(), isSpeakerOpen ? getString(R.string.speaker_open_error) : getString(R.string.speaker_close_error));
                        }
                    });
                }
            }
        }).start();
    }

    private void setHeadset(boolean showToast)
    {
        // With a headset the button shows the headset icon and cannot be clicked; otherwise it
        // shows the speaker state and toasts it only when asked.
        if (isHeadset)
        {
            speakerBtn.setImageResource(R.mipmap.headset_in);
            speakerBtn.setClickable(false);
        }
        else
        {
            if (isSpeakerOpen)
            {
                speakerBtn.setImageResource(R.mipmap.speaker_open);
                if (showToast)
                {
                    ToastShowCentel.show(getContext(), getString(R.string.speaker_open_tip));
                }
            }
            else
            {
                speakerBtn.setImageResource(R.mipmap.speaker_off);
                if (showToast)
                {
                    ToastShowCentel.show(getContext(), getString(R.string.speaker_close_tip));
                }
            }
            speakerBtn.setClickable(true);
        }
    }

    public void setMuteOnCall(boolean isMute)
    {
        if (control == null)
        {
            Log.d(TAG, "control is null");
        }
        else
        {
            // Muting saves whether the microphone was already off, mutes it if it was not,
            // silences remote audio and locks the button. Unmuting turns the microphone back on
            // only if it had been on: muted before stays muted.
            if (isMute)
            {
                muteTemp = videoViewPresenter.isAudioMute();
                if (!muteTemp)
                {
                    control.setAudioMute(true, false);
                    videoViewPresenter.muteAudio();
                }
                videoViewPresenter.muteRemote(true);
                this.control.setAudioButtonClickable(false);

            }
            else
            {
                if (!muteTemp)
                {
                    control.setAudioMute(false, false);
                    videoViewPresenter.setAudioMute(false);
                    videoViewPresenter.muteAudio();
                }
                videoViewPresenter.muteRemote(false);
                this.control.setAudioButtonClickable(true);
            }
        }
    }

    private void initPortShareImageRecycler()
    {
        // The horizontal strip is used in portrait and the landscape strip is hidden. The strip
        // shows only with more than one page.
        if (wbPageCount > 1)
        {
            portrait_image_recycler.setVisibility(View.VISIBLE);
        }
        else
        {
            portrait_image_recycler.setVisibility(View.GONE);
        }
        land_image_recycler.setVisibility(View.GONE);
        if (portDecoration == null)
        {
            portDecoration = new ShareImageDividerItemDecoration(1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            portrait_image_recycler.setLayoutManager(layoutManager);
            portrait_image_recycler.addItemDecoration(portDecoration);
            portrait_image_recycler.setOnFlingListener(new RecyclerView.OnFlingListener()
            {
                @Override
                public boolean onFling(int velocityX, int velocityY)
                {
                    // 白板分享列表快速滚动时，重置工具栏显示时间
                    _setToolsTimer();
                    return false;
                }
            });
        }
        if (shareImageAdapter == null)
        {
            shareImageAdapter = new ShareImageAdapter(selImageList, getActivity());
        }
        portrait_image_recycler.setAdapter(shareImageAdapter);
        shareImageAdapter.notifyData(selImageList);
        // The selected page is kept if it still exists; otherwise the index goes back to 0, for
        // example with 2 images and index 3.
        if (selImageList.size() > wbCurPage)
        {
            shareImageAdapter.setSelectedPos(wbCurPage);
        }
        else
        {
            wbCurPage = 0;
        }
        shareImageAdapter.setOnItemClickListener(new ShareImageAdapter.OnRecyclerViewItemClickListener()
        {
            // Tapping a thumbnail keeps the toolbar up and jumps to that page, which is position +
            // 1 for the page.
            @Override
            public void onItemClick(View view, String img, int position)
            {
                // 白板分享列表item点击，重置工具栏显示时间
                _setToolsTimer();
                wbCurPage = position;
                videoViewPresenter.gotoPage(position + 1);
            }
        });
    }

    private void initLandShareImageRecycler()
    {
        // Landscape uses a vertical strip with its own decoration; the portrait strip is hidden.
        if (wbPageCount > 1)
        {
            land_image_recycler.setVisibility(View.VISIBLE);
        }
        else
        {
            land_image_recycler.setVisibility(View.GONE);
        }
        portrait_image_recycler.setVisibility(View.GONE);
        if (landDecoration == null)
        {
            landDecoration = new ShareImageDividerItemDecoration(2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            land_image_recycler.setLayoutManager(layoutManager);
            land_image_recycler.addItemDecoration(landDecoration);
            land_image_recycler.setOnFlingListener(new RecyclerView.OnFlingListener()
            {
                @Override
                public boolean onFling(int velocityX, int velocityY)
                {
                    // 白板分享列表快速滚动时，重置工具栏显示时间
                    _setToolsTimer();
                    return false;
                }
            });
        }
        if (shareImageAdapter == null)
        {
            shareImageAdapter = new ShareImageAdapter(selImageList, getActivity());
        }
        land_image_recycler.setAdapter(shareImageAdapter);
        shareImageAdapter.notifyData(selImageList);
        if (selImageList.size() > wbCurPage)
        {
            shareImageAdapter.setSelectedPos(wbCurPage);
        }
        else
        {
            wbCurPage = 0;
        }
        shareImageAdapter.setOnItemClickListener(new ShareImageAdapter.OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(View view, String img, int position)
            {
                // 白板分享列表item点击，重置工具栏显示时间
                _setToolsTimer();
                wbCurPage = position;
                videoViewPresenter.gotoPage(position + 1);
            }
        });
    }

    public List<String> getHandList()
    {
        // Returns the live list itself, so changes made by a caller affect the hand comparison in
        // onMessageData.
        return handList;
    }

    public void sendMessage(String message)
    {
        // Blank text only shows a toast. Otherwise the message is added locally with this user's
        // name and the current time, then sent.
        if (ValidateUtils.isNullStr(message))
        {
            ToastShowCentel.show(getContext(), getContext().getString(R.string.message_no_null));
            return;
        }
        else
        {
            MobclickAgent.onEvent(getContext(), "send_message");
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setOrigin(videoViewPresenter.getName());
        messageBean.setPayload(message);
        messageBean.setTime(MyUtil.getInstance().getCurrentTime("HH:mm:ss"));
        messageList.add(messageBean);
        videoViewPresenter.sendMsg(message);
        if (messageAdapter == null)
        {
            messageAdapter = new MessageAdapter(getContext(), messageList);
        }
        messageAdapter.notifyDataSetChanged();
        _setMessageTimer();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // The soft keyboard is closed after sending.
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showIMSendLay()
    {
        // A new IM dialog is created each time. Cancelling it returns the chat list to rest and
        // restarts the hide timer.
        if (imDialog != null)
        {
            imDialog = null;
        }
        imDialog = new IMDialog(getActivity());
        imDialog.setCancelableListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (listPort.isShown())
                {
                    setMessageList(false);
                }
                _setMessageTimer();
            }
        });
        imDialog.show();
        imDialog.setOnClickListener(new IMDialog.ClickListener()
        {
            @Override
            public void onClick(String message)
            {
                Log.d(TAG, "send im message:" + message);
                sendMessage(message);
            }

            @Override
            public void onKeyBoardHide(boolean isShow)
            {
                Log.d(TAG, "onKeyBoardHide:" + isShow);
                // When the keyboard appears, the list is moved 1 s later, once the window has
                // resized; when it hides, the list moves back at once.
                if (isShow)
                {
                    Message msg = new Message();
                    msg.what = HANDLER_MSG.UPDATE_MESSAGE;
                    mHandler.sendMessageDelayed(msg, 1000);
                }
                else
                {
                    setMessageList(isShow);
                }
            }
        });
        // The same 1-second reposition is scheduled when the dialog opens.
        Message msg = new Message();
        msg.what = HANDLER_MSG.UPDATE_MESSAGE;
        mHandler.sendMessageDelayed(msg, 1000);
        _setMessageTimer();
    }

    private void setMessageList(boolean isShow)
    {
        // Does nothing before the chat list exists or once the window is gone.
        if (listPort == null || getActivity() == null || getActivity().getWindow() == null || getActivity().getWindow().getDecorView() == null)
        {
            Log.d(TAG, "listPort is null");
            return;
        }
        Log.d(TAG, "setMessageList isShow:" + isShow);
        if (isShow)
        {
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // heightDiff is the part of the window covered below the visible area. In portrait the
            // list sits above it: root 2000, visible bottom 1200, list 300 and navigation bar 100
            // give a top margin of 800 - 300 - 100 = 400.
            int heightDiff = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            int realBottomKeyboardHeight = getBottomKeyboardHeight();
            Log.d(TAG, "setMessageList bottomKeyboardHeight:" + realBottomKeyboardHeight + "heightDifference: " + heightDiff);
            if (isShow)
            {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    android.view.ViewGroup.LayoutParams params = listPort.getLayoutParams();
                    params.width = MyUtil.getInstance().dip2px(getContext(), 246);
                    listPort.setLayoutParams(params);
                    ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) listPort.getLayoutParams();
                    relativeParms.setMargins(MyUtil.getInstance().dip2px(getContext(), 60), 0, 0, 0);
                    listPort.setLayoutParams(relativeParms);
                }
                else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    android.view.ViewGroup.LayoutParams params = listPort.getLayoutParams();
                    params.width = MyUtil.getInstance().dip2px(getContext(), 214);
                    listPort.setLayoutParams(params);
                    ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) listPort.getLayoutParams();
                    int heightdiff = heightDiff - listPort.getHeight() - realBottomKeyboardHeight;
                    relativeParms.setMargins(MyUtil.getInstance().dip2px(getContext(), 15), heightdiff, 0, 0);
                    listPort.setLayoutParams(relativeParms);
                }

            }
        }
        else
        {
            // At rest, landscape puts the list 60dp from the left and 220dp from the top; portrait
            // uses the same formula as setPortView.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                android.view.ViewGroup.LayoutParams params = listPort.getLayoutParams();
                params.width = MyUtil.getInstance().dip2px(getContext(), 246);
                listPort.setLayoutParams(params);
                ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) listPort.getLayoutParams();
                int max = MyUtil.getInstance().dip2px(getContext(), 60);
                int top = MyUtil.getInstance().dip2px(getContext(), 220);
                relativeParms.setMargins(max, top, 0, 0);
                listPort.setLayoutParams(relativeParms);
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                android.view.ViewGroup.LayoutParams params = listPort.getLayoutParams();
                params.width = MyUtil.getInstance().dip2px(getContext(), 214);
                listPort.setLayoutParams(params);
                ViewGroup.MarginLayoutParams relativeParms = (ViewGroup.MarginLayoutParams) listPort.getLayoutParams();
                int px83 = MyUtil.getInstance().dip2px(getContext(), 83);
                int px190 = MyUtil.getInstance().dip2px(getContext(), 190);
                int p = (MyUtil.getInstance().getScreenHeight(getActivity()) - px83) / 2;
                int x = px190 / 2;
                int max = MyUtil.getInstance().dip2px(getContext(), 15);
                relativeParms.setMargins(max, p + x, 0, 0);
                listPort.setLayoutParams(relativeParms);
            }
        }
    }


    public void showQuitLay()
    {
        // Guests get the quit overlay, with the tip moved by orientation and switched to the
        // polling tip when this client controls an all or fixed polling layout.
        if (!videoViewPresenter.isHost())
        {
            qiutLay.setVisibility(View.VISIBLE);
            main.requestLayout();
            Log.d(TAG, "showQuitLay  qiutLay");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) quitTip.getLayoutParams();
                params.setMargins(0, MyUtil.getInstance().dip2px(getContext(), 80), 0, 0);
                quitTip.setLayoutParams(params);
            }
            else
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) quitTip.getLayoutParams();
                params.setMargins(0, MyUtil.getInstance().dip2px(getContext(), 166), 0, 0);
                quitTip.setLayoutParams(params);
            }
            quitTip.setText(R.string.quit_tip);

            if (!TextUtils.isEmpty(videoViewPresenter.getMainScreenJson()))
            {
                MainScreenLayoutBean mainScreenLayoutBean;
                try
                {
                    mainScreenLayoutBean = new Gson().fromJson(videoViewPresenter.getMainScreenJson(), MainScreenLayoutBean.class);
                    if (videoViewPresenter.getSelfLayoutControl() && (mainScreenLayoutBean.isAllPolling() || mainScreenLayoutBean.isFixedPolling()))
                    {
                        quitTip.setText(R.string.quit_polling_tip);
                    }
                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Hosts choose between leaving, which only quits, and ending the meeting, which asks
            // for confirmation before disconnecting everyone.
            dialogManager.show(null, getString(R.string.conf_end_meeting_tip), getString(R.string.conf_end_meeting),
                    getString(R.string.conf_end_call), true, new CustomDialogManager.CustomeDialogListener()
                    {
                        @Override
                        public void onShow()
                        {

                        }

                        @Override
                        public void onClickOk()
                        {
                            videoViewPresenter.quitConference();
                        }

                        @Override
                        public void onClickCancel()
                        {
                            String msgTitle = getString(R.string.stop_conference_title);
                            String msgContent = getString(R.string.stop_conference_message);
                            dialogManager.show(msgTitle, msgContent, "", true, true, "", "", false, new CustomDialogManager.CustomeDialogListener()
                            {
                                @Override
                                public void onShow()
                                {

                                }

                                @Override
                                public void onClickOk()
                                {
                                    MyUtil.getInstance().startProgressDialog(getActivity(), getString(R.string.disconnecting));
                                    videoViewPresenter.disconnect();
                                }

                                @Override
                                public void onClickCancel()
                                {

                                }

                                @Override
                                public void onCancel()
                                {
                                    conferenceControlView.cancelEndConf();
                                }

                                @Override
                                public void onBackKeyDown()
                                {

                                }
                            });
                        }

                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onBackKeyDown()
                        {

                        }
                    });
        }
    }

    public void setCamera()
    {
        // The camera is switched at once, and the self view is shown again 1 s later.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                videoViewPresenter.showSelf();
            }
        }, 1000);
        Log.d(TAG, "showCameraInfos");
        videoViewPresenter.switchCamera();
    }

    private void handleInvitePartiResult(Participant participant)
    {
        // An invite counts as a success when a pending invitee appears with service type
        // "conference". The loop returns right after removing the uuid, so the list is not
        // iterated after a change.
        if (participant != null && totalParticList.size() > 0 && inviteeUuids.size() > 0 &&
                inviteeUuids.contains(participant.getUuid()))
        {
            for (String inviteuuid : inviteeUuids)
            {
                if (inviteuuid.equals(participant.getUuid()))
                {
                    if ("conference".equals(participant.getService_type()))
                    {
                        inviteeUuids.remove(inviteuuid);
                        // With the connecting dialog open, the success message replaces it for 2
                        // s; otherwise a toast with the name is posted.
                        if (dialogManager.isShowing())
                        {
                            mHandler.removeMessages(HANDLER_MSG.DISMISS_ADDING_DIALOG);
                            dialogManager.show(null, getString(R.string.invite_participant_success_message),
                                    true);
                            Message message = new Message();
                            message.what = HANDLER_MSG.DISMISS_ADDING_DIALOG_2000;
                            mHandler.sendMessageDelayed(message, 2000);
                        }
                        else
                        {
                            Log.d(TAG, "111111111111111   邀请成功");
                            if (mHandler != null)
                            {
                                Message message = new Message();
                                message.what = HANDLER_MSG.SHOW_ADD_SUCCESS_TIP;
                                message.obj = participant.getDisplay_name();
                                mHandler.sendMessage(message);
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    public void createCallLog()
    {
        CloudpCallLog callLog = new CloudpCallLog();
        callLog.setMeetingnum(conference);
        callLog.setName(name);
        callLog.setCreatetime(new Date());
        // The lookup uses the part before "@": "room@x" queries "room". The meeting name from the
        // "data" field is set before the log is queued.
        String r = conference.split("@")[0];
        OkHttpUtils.get("https://api.meeting.example/meetingServer/v1/MeetingRoomNum?num=" + r).tag(this).execute(new StringCallback()
        {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    String service = jsonObject.optString("data", "");
                    callLog.setMeetingname(service);
                    callLogsList.add(callLog);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveCallLog()
    {
        // Only the first queued log is stored, with its talk time measured from creation to now;
        // the queue is then cleared so a second call stores nothing.
        if (callLogsList.size() > 0)
        {
            callLogsList.get(0).setTalktime(getString(R.string.talk_time) + MyUtil.getInstance().getTalkTimeStr(callLogsList.get(0).getCreatetime()));
            DatabaseUtil.getInstance().insertCallLogs(callLogsList.get(0));
            callLogsList.clear();
        }
    }

    private void requestInConferenceCallback(String conferenceId, String token, String uuid)
    {
        // Posts the conference id and this participant's uuid with the token header; success is
        // only logged.
        PostRequest request = OkHttpUtils.post(String.format("https://api.meeting.example/meetingServer/v1/mobile/meeting/enter/%s/", conferenceId))
                .headers("token", token)
                .params("id", conferenceId)
                .params("participantId", uuid);
        request.execute(new StringCallback()
        {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response)
            {
                Log.d(TAG, s);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e)
            {
                super.onError(isFromCache, call, response, e);
                //如果失败，5分钟请求一次
                mHandler.sendEmptyMessageDelayed(HANDLER_MSG.INCONFERENCE_CALLBACK, 300000);
            }
        });
    }

    private void changeLeftContainerFragment(@NotNull Fragment fragment, boolean isAnim)
    {
        // The slide-in animator is built once, from the width measured at that moment.
        if (leftInAnim == null)
        {
            leftInAnim = ObjectAnimator.ofFloat(leftContainer, "translationX", -leftContainer.getMeasuredWidth(), 0);
            leftInAnim.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {

                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    isLeftShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Animated opens replace the panel content without a back-stack entry; plain opens add on
        // top with a back-stack entry, so popLeftContainerFragment returns to the previous
        // content.
        if (isAnim)
        {
            leftInAnim.start();
            fragmentTransaction.replace(R.id.left_content, fragment);
        }
        else
        {
            // 非动画效果
            fragmentTransaction.setCustomAnimations(R.anim.no_anim, R.anim.no_anim);
            fragmentTransaction.add(R.id.left_content, fragment);
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        fragmentTransaction.commit();
    }

    private void popLeftContainerFragment()
    {
        // Pops the newest back-stack entry of the child fragments.
        getChildFragmentManager().popBackStack();
    }

    private void hideLeftContainerFragment()
    {
        if (leftOutAnim == null)
        {
            leftOutAnim = ObjectAnimator.ofFloat(leftContainer, "translationX", 0, -leftContainer.getMeasuredWidth());
            leftOutAnim.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {

                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // The panel content is popped only after it has slid out, so it stays visible
                    // during the animation.
                    popLeftContainerFragment();
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
        }

        leftOutAnim.start();
    }

    private void setMargin()
    {
        // Same portrait placement as setPortView, applied to an existing chat list on tablets.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MyUtil.getInstance().dip2px(getContext(), 214),
                MyUtil.getInstance().dip2px(getContext(), 101));
        int p = (MyUtil.getInstance().getScreenHeight(getActivity()) - MyUtil.getInstance().dip2px(getContext(), 83)) / 2;
        int x = MyUtil.getInstance().dip2px(getContext(), 190) / 2;
        params.setMargins(MyUtil.getInstance().dip2px(getContext(), 15), p + x, 0, 0);
        if (listPort != null)
            listPort.setLayoutParams(params);
    }
}

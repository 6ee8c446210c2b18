package com.norveto.cloudp.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.ui.VideoFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.view.ToastShowCentel;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Base of the pages that start a call: they fill in the meeting fields below and call makeCall,
 * which opens the call page the way MainFragmentationActivity.load() does for a link.
 */
public class BaseCallFragment extends BaseFragment {

    protected String conference;//会议号
    protected String name;//显示名
    protected String node;
    protected String psdScheme;//会议密码
    protected String callType;//""视频, "audioonly"语音
    /**
     * true only for calls opened from a link; showLoginDialog sets it back to false.
     */
    protected boolean fromSheme = false;
    protected boolean isPad;

    /**
     * Opens the call page for the fields above; audioOnly joins without video whatever callType
     * says. The bandwidth chosen in settings is used when there is one, otherwise HD mode (only
     * when logged in) picks 1264 over 576.
     */
    protected void makeCall(boolean audioOnly) {
        // Looked up before the new page is built, so an earlier call page can be popped and only
        // one call page stays open.
        VideoFragment fragment = findFragment(VideoFragment.class);

        Bundle bundle = new Bundle();

        // Empty when not logged in; passed to the call page as it is.
        final String token = SharedData.readString(_mActivity, "token");
        String bandwidth = SharedData.readString(_mActivity, ParamConfig.BANDWIDTH);
        // The setting wins. Without one, a logged-in user in HD mode gets "1264" and everyone else
        // gets "576".
        if (TextUtils.isEmpty(bandwidth)) {
            if (!TextUtils.isEmpty(token) && SharedData.readBoolean(_mActivity, ParamConfig.IS_HD_MODE)) {
                bandwidth = "1264";
            } else {
                bandwidth = "576";
            }
        }

        bundle.putString("node", node);
        bundle.putString("conference", conference);
        bundle.putString("name", name);
        bundle.putString("bandwidth", bandwidth);
        bundle.putString("psdScheme", psdScheme);
        // audioOnly forces "audioonly"; otherwise callType ("" for video) goes through unchanged.
        bundle.putString("callType", audioOnly ? "audioonly" : callType);
        bundle.putBoolean("fromSheme", fromSheme);
        bundle.putString("token", token);

        if (fragment != null) {
            fragment.pop();
        }

        VideoFragment fragment1 = VideoFragment.newInstance();
        fragment1.setArguments(bundle);
        start(fragment1);
    }

    /**
     * The node of a number such as "1234@host" is the part after the first '@'; without an '@' it
     * is the default node.
     */
    protected static String nodeOf(String conference) {
        // "1234@host" splits into ["1234", "host"] and gives "host". "1234" gives one part, so the
        // default node. "1234@" also gives one part, because split drops trailing empty strings.
        // conference must not be null.
        String[] temp = conference.split("@");
        return temp.length > 1 ? temp[1] : "tp.meeting.example";
    }

    /**
     * Toasts what is missing: the meeting number or the display name.
     */
    protected boolean isNullNumOrName(String conference, String name) {
        // Only the first missing field gets a toast: the number before the name.
        if (TextUtils.isEmpty(conference)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.add_conference_num));
            return true;
        }
        if (TextUtils.isEmpty(name)) {
            ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.realname_tip));
            return true;
        }
        return false;
    }

    /**
     * Joins the meeting typed in by hand: the name is kept as the default display name, the call
     * is audio only where the web kernel cannot do video, and "connecting" shows until the call
     * page connects or fails.
     */
    protected void showLoginDialog() {
        // Stored before calling, so the next manual join starts with this name.
        SharedData.addString(_mActivity, ParamConfig.USER_NAME, name);
        fromSheme = false;
        callType = "";
        // Audio only when the user asked for it, or when the X5 kit is in use and the installed
        // TBS version is not one that can do video.
        if (MyUtil.getInstance().isAudioOnly() ||
                (MyUtil.getInstance().userX5kit() && !MyUtil.getInstance().isInX5AvilableVersion(QbSdk.getTbsVersion(_mActivity.getApplicationContext())))) {
            callType = "audioonly";
        }
        // false, so the callType just chosen decides between video and audio.
        makeCall(false);
        // Shown after the call page is started and left for that page to dismiss.
        MyUtil.getInstance().startProgressDialog(_mActivity, getString(R.string.connect));
    }
}

package com.norveto.cloudp.base;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norveto.cloudp.Bean.ConferenceDetailBean;
import com.norveto.cloudp.Bean.ConferenceSimpleInfo;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.ToolbarBinding;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ScreenUtil;
import com.norveto.cloudp.util.ShareUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's pages: the toolbar under the transparent status bar, full screen for the call,
 * sharing a meeting, and the larger text sizes tablets use.
 */
public class BaseFragment extends SupportFragment {

    /**
     * Text sizes (sp) that tablets use in place of the phone layouts' 14, 16, 18 and 20 sp.
     */
    protected float x14Dimens = 18;
    protected float x16Dimens = 20;
    protected float x18Dimens = 22;
    protected float x20Dimens = 24;

    /**
     * Looks up the page's views; pages call it themselves from onCreateView.
     */
    protected void init(View view) {
    }

    /**
     * The activity draws under the status bar, so the toolbar grows by the status bar's height
     * and keeps its content below it (40dp high, as ContactsSearchFragment sets its own).
     */
    protected void initToolbarNav(View toolbar) {
        // In pixels, like the height set below.
        int statusBarHeight = new ScreenUtil(_mActivity).getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // At a density of 3 with a 72 px status bar, this is 40dp = 120 px plus 72 px, so 192 px
        // high with 72 px of top padding.
        layoutParams.height = MyUtil.getInstance().dip2px(_mActivity, 40) + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        // Set back on the view so the new height takes effect.
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Binds the included toolbar layout: back button, title, and a right text or image (0 hides
     * it); clicks go to the listener.
     */
    protected void initToolbarNav(View toolbar, boolean showBack, int titleRes, int rightTextRes, int rightImgRes,
                                  OnToolbarListener listener) {
        // Must run before the resize below; the layout must be the root of a data-binding toolbar
        // layout.
        ToolbarBinding binding = DataBindingUtil.bind(toolbar);
        binding.setModel(new ToolbarModel(showBack, getString(titleRes), rightTextRes == 0 ? null : getString(rightTextRes),
                rightImgRes, rightTextRes != 0, rightImgRes != 0, listener));
        initToolbarNav(toolbar);
    }

    protected void requestFullScreen() {
        // This stays on the activity's window after the page closes; resetFullScreen has to clear
        // it.
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void resetFullScreen() {
        _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Offers the meeting's invitation in the sharing dialog (WeChat and the other ways).
     */
    protected void shareByWeChat(ConferenceDetailBean detailBean) {
        ConferenceSimpleInfo conferenceSimpleInfo = new ConferenceSimpleInfo();
        // The id is turned into a string here; the other fields are copied as they are.
        conferenceSimpleInfo.id = "" + detailBean.id;
        conferenceSimpleInfo.endTime = detailBean.endTime;
        conferenceSimpleInfo.guestPassword = detailBean.guestPassword;
        // The inviter shown is the detail's name field.
        conferenceSimpleInfo.inviter = detailBean.name;
        conferenceSimpleInfo.startTime = detailBean.startTime;
        conferenceSimpleInfo.title = detailBean.title;
        conferenceSimpleInfo.vmrNum = detailBean.vmrNum;
        conferenceSimpleInfo.webUrl = detailBean.webUrl;
        ShareUtil.getInstance().showConferenceDefaultSharingDialog(_mActivity, conferenceSimpleInfo);
    }

    public interface OnToolbarListener extends ToolbarModel.OnToolbarListener {
    }
}

/*
 * Shows a conference number with an optional password row and reports the user's choice back to
 * the fragment that started it through a fragment result: RESULT_OK with a "pin" bundle on join,
 * RESULT_CANCELED on back, or RESULT_OK with no bundle when a "CONNECT" status arrives on the
 * activity-scoped event bus. onCreate reads the arguments and registers on the bus, and onDestroy
 * unregisters. onCreateView inflates the layout, finds the views, wires keyboard watching and
 * clicks, sizes text, then applies row visibility. While the keyboard is open, the password row is
 * re-anchored higher and keyboardShow is set, so join and back close the keyboard first.
 */
package com.norveto.cloudp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.event.ConferenceStatusEvent;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ScreenUtil;
import com.norveto.cloudp.util.Utils;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class PasAndConnectFragment extends BaseFragment
{
    public final String TAG = this.getClass().getSimpleName();
    private String conference;
    private boolean showPsd;
    private LinearLayout mPwdLay;
    private LinearLayout mButtonLay;
    /**
     * When true, showLay keeps the bottom tip INVISIBLE, and Join_In no longer accepts an empty
     * password.
     */
    private boolean showPsdTipBottomTv; //显示的密码提示是否是提示在下方还是上方
    /**
     * Set only by the Inputlayout listener; Join_In and UpBack read it to decide whether to hide
     * the keyboard.
     */
    protected boolean keyboardShow = false;
    protected InputMethodManager inputMethodManager;

    /**
     * Protected so a subclass can inflate another layout; it must have a ConstraintLayout root and
     * the same view ids used in initView and Inputlayout.
     */
    protected int xml = R.layout.fragment_pas_and_connect;
    public static PasAndConnectFragment newInstance()
    {
        PasAndConnectFragment fragment = new PasAndConnectFragment();
        return fragment;
    }

    /**
     * 可选不显示密码输入框
     *
     * @param bundle 含 conference、showPsd（是否需要密码输入框）、showPsdTipBottomTv（密码输入框布局中提示是否在下方）
     */
    public static PasAndConnectFragment newInstance(final Bundle bundle)
    {
        PasAndConnectFragment fragment = new PasAndConnectFragment();
        // Fields are filled here and the bundle is also kept as arguments, so onCreate re-reads
        // the same values after the fragment is recreated. Defaults are an empty conference,
        // showPsd true and the tip flag false.
        fragment.conference = bundle.getString("conference", "");
        fragment.showPsd = bundle.getBoolean("showPsd", true);
        fragment.showPsdTipBottomTv = bundle.getBoolean("showPsdTipBottomTv", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNewBundle(Bundle newBundle) {
        super.onNewBundle(newBundle);
    }
    protected boolean isPad;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            conference = args.getString("conference", "");
            showPsd = args.getBoolean("showPsd", true);
            showPsdTipBottomTv = args.getBoolean("showPsdTipBottomTv", false);
        }
        // Bus registration lasts from here until onDestroy, so conferenceStatus can fire even when
        // no view exists.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    protected ConstraintLayout inflate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // The root must be a ConstraintLayout, because the keyboard callbacks clone and apply
        // ConstraintSets on it.
        inflate = (ConstraintLayout) inflater.inflate(xml, container, false);
        isPad = Utils.isPad(getContext());
        // initView must run first, since Inputlayout, onClick, setDimens and showLay all use the
        // view fields it fills.
        initView();
        Inputlayout();
        onClick();
        setDimens();
        // The fields come from the arguments given to newInstance(Bundle). With the no-argument
        // newInstance, both flags start false, so the password and button rows are hidden.
        showLay(showPsd, showPsdTipBottomTv);
        return inflate;
    }

    protected void setDimens() {
        // Only pads get the larger text sizes; other devices keep the sizes from the layout.
        if (isPad) {
            mPsdTipBottomTv.setTextSize(x16Dimens);
            authentication_password.setTextSize(x18Dimens);
            mPsdEdit.setTextSize(x18Dimens);
            mUpBackBtn.setTextSize(x18Dimens);
            mJoininBtn.setTextSize(x18Dimens);
        }
    }

    protected void Inputlayout() {
        new ScreenUtil(getActivity()).observeInputlayout(mPsdEdit, new ScreenUtil.OnInputActionListener() {
            @Override
            public void onOpen()
            {
                // Hides both conference texts and ties the password row's top to guideline_top, so
                // the row moves up above the keyboard.
                mConfTv.setVisibility(View.GONE);
                mConfTop.setVisibility(View.GONE);
                // The transition is started before the new constraints are applied; otherwise the
                // move would jump instead of animating.
                TransitionManager.beginDelayedTransition(inflate);
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies every current constraint, so only the TOP link of linearLayoutPwd
                // changes.
                constraintSet.clone(inflate);
                constraintSet.connect(R.id.linearLayoutPwd, ConstraintSet.TOP, R.id.guideline_top, ConstraintSet.BOTTOM);
                constraintSet.applyTo(inflate);
                keyboardShow = true;

            }

            @Override
            public void onClose()
            {
                // The conference texts come back 100 ms later, while the row returns to
                // guideline_center at once with an animated transition.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        mConfTv.setVisibility(View.VISIBLE);
                        mConfTop.setVisibility(View.VISIBLE);
                    }
                }, 100);
                TransitionManager.beginDelayedTransition(inflate);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(inflate);
                constraintSet.connect(R.id.linearLayoutPwd, ConstraintSet.TOP, R.id.guideline_center, ConstraintSet.BOTTOM);
                constraintSet.applyTo(inflate);
                keyboardShow = false;
            }
        });
    }

    protected TextView authentication_password;
    protected TextView mConfTv;
    protected TextView mConfTop;
    public EditText mPsdEdit;
    protected TextView mPsdTipBottomTv;
    protected Button mUpBackBtn;
    protected Button mJoininBtn;
    protected void initView() {
        authentication_password = inflate.findViewById(R.id.Authentication_password);
        mConfTv = inflate.findViewById(R.id.conf_tv);
        mConfTop = inflate.findViewById(R.id.conf_top);
        mPsdEdit = inflate.findViewById(R.id.psd_edit);
        mPsdEdit.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Acting only on ACTION_DOWN makes one Enter press join once instead of a second
                // time on ACTION_UP; returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    Log.d(TAG, "KEYCODE_NUMPAD_ENTER");
                    mJoininBtn.performClick();
                    inputMethodManager.hideSoftInputFromWindow(mPsdEdit.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        mPsdTipBottomTv = inflate.findViewById(R.id.psd_tip_bottom);
        mUpBackBtn = inflate.findViewById(R.id.up_back);
        mJoininBtn = inflate.findViewById(R.id.join_in);
        // Runs after mConfTv is found, using the conference value read in onCreate or newInstance.
        setConfTv(conference);
        mPwdLay = inflate.findViewById(R.id.linearLayoutPwd);
        mButtonLay = inflate.findViewById(R.id.button_lay);
    }

    public void showLay(boolean showPsd, boolean showPsdTipBottomTv)
    {
        if (showPsd)
        {
            mButtonLay.setVisibility(View.VISIBLE);
            mPwdLay.setVisibility(View.VISIBLE);
            if (showPsdTipBottomTv)
            {
                // INVISIBLE, unlike GONE, keeps the tip's space, so the row's layout does not
                // shift.
                mPsdTipBottomTv.setVisibility(View.INVISIBLE);
            } else
            {
                mPsdTipBottomTv.setVisibility(View.VISIBLE);
            }
        } else
        {
            // The tip's own visibility is left as is; it is hidden along with its row.
            mButtonLay.setVisibility(View.GONE);
            mPwdLay.setVisibility(View.GONE);
        }
    }

    public void setConfTv(String conf)
    {
        // A null or empty value leaves the layout's text. For example, "12345678" (8 chars) gets
        // 28sp, and "1234567" gets 56sp.
        if (!TextUtils.isEmpty(conf))
        {
            if (conf.length() > 7)
            {
                mConfTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            } else
            {
                mConfTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
            }
            mConfTv.setText(conf);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public boolean onBackPressedSupport()
    {
        // The back key takes the same path as the back button: cancel the result and pop.
        // Returning true stops further back handling.
        mUpBackBtn.performClick();
        return true;
    }

    @Subscribe
    public void conferenceStatus(ConferenceStatusEvent event) {
        String data = event.status;
        // Only "CONNECT" acts and other statuses are ignored. Its RESULT_OK carries no bundle, so
        // the caller can tell it apart from a join, which sends a "pin".
        switch(data) {
            case "CONNECT":
                Log.e("PasAndConnectFragment", "---------------------------PasAndConnectFragment connect--------------------------");
                setFragmentResult(RESULT_OK, null);
                pop();
                break;
            default:
                break;
        }
    }

    public void onClick() {
        mPsdEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取密码框的焦点
                mPsdEdit.setFocusable(true);
                mPsdEdit.setFocusableInTouchMode(true);
                mPsdEdit.requestFocus();
                mPsdEdit.findFocus();
                //显示键盘
                inputMethodManager.showSoftInput(mPsdEdit, 0);
            }
        });

        mUpBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpBack();
            }
        });

        mJoininBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Join_In();
            }
        });
    }

    protected void Join_In() {
        if (keyboardShow) {
            inputMethodManager.hideSoftInputFromWindow(mPsdEdit.getWindowToken(), 0);
        }

        String psd = mPsdEdit.getText().toString();
        // A password with a single quote is rejected and the field is cleared.
        if (!TextUtils.isEmpty(psd) && psd.contains("'")) {
            ToastShowCentel.show(getContext(), getString(R.string.error_password));
            mPsdEdit.setText("");
            return;
        }
        // Accepted input is either an empty password while showPsdTipBottomTv is false, or exactly
        // six characters. For example, "123456" passes, while "12345" shows the error toast and
        // keeps the text.
        if ((TextUtils.isEmpty(psd) && !showPsdTipBottomTv) || (!TextUtils.isEmpty(psd) && psd.length() == 6)) {
            mPsdEdit.setText("");
            // The field is cleared and a progress dialog is started before the result is sent;
            // dismissing the dialog is left to other code.
            MyUtil.getInstance().startProgressDialog(_mActivity, "");
            Bundle bundle = new Bundle();
            bundle.putString("pin", psd);
            setFragmentResult(RESULT_OK, bundle);
            pop();
        } else {
            ToastShowCentel.show(getContext(), getString(R.string.error_password));
        }
    }

    protected void UpBack() {
        if (keyboardShow) {
            inputMethodManager.hideSoftInputFromWindow(mPsdEdit.getWindowToken(), 0);
        }
        // No bundle is sent, so the caller gets null data with RESULT_CANCELED.
        setFragmentResult(RESULT_CANCELED, null);
        pop();

    }

}

/*
 * Hosts the invite side panel of a video meeting as a tab strip over a ViewPager: a link tab, an
 * optional contacts tab and an add-member tab. The meeting number, client token and contacts flag
 * travel in the arguments Bundle, while the two listeners are plain fields set by getInstance, so
 * every use checks them for null. The contacts tab posts the selected contacts and terminal
 * numbers, read from ContactSelectedUtils, to the meeting invite endpoint and dismisses the panel
 * through leftContainerListener on success. The add-member form and the contact search are handed
 * up to inviteClickListener. The shared selection is cleared after a successful invite and when
 * the fragment detaches.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.contacts.ContactsInviteFragment;
import com.norveto.cloudp.contacts.manager.ContactSelectedUtils;
import com.norveto.cloudp.listener.OnVideoLeftContainerListener;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLeftInviteFragment extends SupportFragment {
    /**
     * Receives the contact-search and add-member actions. It is not stored in the arguments, so a
     * fragment rebuilt through the no-argument constructor has it null.
     */
    private OnInviteClickListener inviteClickListener;
    private OnVideoLeftContainerListener leftContainerListener;

    private ImageView titleBarBack;

    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;

    private String vmrNum;
    private String token;
    private boolean showContactTab = false;

    public static VideoLeftInviteFragment getInstance(String vmrNum, boolean showContactTab, String token, OnInviteClickListener clickListener, OnVideoLeftContainerListener leftContainerListener) {
        VideoLeftInviteFragment fragment = new VideoLeftInviteFragment();
        Bundle args = new Bundle();
        args.putString("vmrNum",vmrNum);
        args.putBoolean("showContactTab",showContactTab);
        args.putString("token",token);
        fragment.setArguments(args);
        fragment.inviteClickListener = clickListener;
        fragment.leftContainerListener = leftContainerListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the fragment must be built through getInstance,
        // which always sets the Bundle.
        vmrNum = getArguments().getString("vmrNum");
        token = getArguments().getString("token");
        showContactTab = getArguments().getBoolean("showContactTab");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_leftcontent, container, false);
        viewPager = view.findViewById(R.id.fragment_tabmain_viewpager);
        indicator = view.findViewById(R.id.fragment_tabmain_indicator);

        // The blue is used both for the selected tab text and for the 4 dp underline bar, which is
        // 50 dp wide. The text size is 18 in both states, so a swipe changes only the text color.
        int selectColor = getResources().getColor(R.color.color_primary_blue);
        int unSelectColor = getResources().getColor(R.color.color_text_main);
        ColorBar colorBar = new ColorBar(_mActivity, getResources().getColor(R.color.color_primary_blue), MyUtil.getInstance().dip2px(_mActivity, 4));

        colorBar.setWidth(MyUtil.getInstance().dip2px(_mActivity, 50));
        indicator.setScrollBar(colorBar);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(18, 18));

        // There are at most three pages, so a limit of 3 keeps every page in memory while the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));


        titleBarBack = view.findViewById(com.norveto.cloudp.R.id.title_bar_back);
        titleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftContainerListener != null){
                    leftContainerListener.onDismiss();
                }

            }
        });


        return view;
    }



    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count drives both getViewForTab and getFragmentForPage. With the contacts tab
            // the pages are link, contacts and add member; without it they are link and add
            // member, so position 2 is requested only when showContactTab is true.
            return showContactTab ? 3 : 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the tab view the indicator passes back. The root of tab_top must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(_mActivity).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            switch (position) {
                case 0:
                    textView.setText(R.string.conf_invite_link_title);
                    break;
                case 1:
                    // Position 1 gets the contacts title only when that tab exists; otherwise it
                    // carries the add-member title, matching the page returned for it.
                    textView.setText(showContactTab ? R.string.title_contact : R.string.conf_invite_other_title);

                    break;
                case 2:
                    textView.setText(R.string.conf_invite_other_title);
                    break;
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            switch (position){

                case 0:
                    return InviteInfoFromMeetingFragment.getInstance(vmrNum);
                case 1:
                    if (showContactTab) {
                        ContactsInviteFragment contactsInviteFragment = ContactsInviteFragment.newInstance();
                        contactsInviteFragment.setListener(new ContactsInviteFragment.OnInviteActionListener() {
                            @Override
                            public void onSearchClick() {
                                if (inviteClickListener != null){
                                    inviteClickListener.onChangeContactSearchFragment();
                                }
                            }

                            @Override
                            public void onInviteClick() {
                                // The picks are read through ContactSelectedUtils' static methods
                                // rather than from the contacts fragment. Either array may be null
                                // or empty; the request is sent only when at least one of them has
                                // an entry, and a tap with nothing selected does nothing.
                                String[] terminalNum = ContactSelectedUtils.getSelectedTerminalNums();
                                String[] userId = ContactSelectedUtils.getSelectedContactIds();
                                if ((userId != null && userId.length != 0) || (terminalNum != null && terminalNum.length != 0)){
                                    MyUtil.getInstance().startProgressDialog(_mActivity,"");
                                    // Body example with two contacts and no terminals:
                                    // {"vmrNum":…,"clientToken":…,"uoIds":["u1","u2"]}. A key
                                    // whose list would be empty is left out rather than sent as
                                    // [].
                                    JSONObject postJson = new JSONObject();
                                    try {
                                        postJson.put("vmrNum",vmrNum);
                                        postJson.put("clientToken",token);
                                        if (userId != null && userId.length > 0) {
                                            JSONArray userIdArray = new JSONArray();
                                            for (String id : userId){
                                                userIdArray.put(id);
                                            }
                                            postJson.put("uoIds",userIdArray);
                                        }

                                        if (terminalNum != null && terminalNum.length > 0) {
                                            JSONArray numArray = new JSONArray();
                                            for (String num : terminalNum){
                                                numArray.put(num);
                                            }
                                            postJson.put("nums",numArray);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The progress dialog started above is closed on both outcomes
                                    // of this request: in the finally block of onResponse and in
                                    // onError.
                                    OkHttpUtils.post("https://api.vendor.example/cloudServer/v1/mobile/meeting/invite").postJson(postJson.toString()).execute(new StringCallback() {
                                        @Override
                                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                String code = jsonObject.optString("code");
                                                // A "code" of "0" means success. The selection is
                                                // cleared so the next invite starts empty, and the
                                                // panel is dismissed. Any other code, or none, is
                                                // shown as a message looked up through
                                                // ErrorcodeUtils.
                                                if ("0".equals(code)) {
                                                    ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.conf_invite_success));
                                                    ContactSelectedUtils.clearAllSelectedContacts();
                                                    if (leftContainerListener != null) leftContainerListener.onDismiss();
                                                } else {
                                                    ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity,code));
                                                }
                                            } catch (JSONException e) {
                                                // A body that is not JSON shows no message, but the
                                                // finally block still closes the dialog.
                                                e.printStackTrace();
                                            } finally {
                                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                                            }
                                        }

                                        @Override
                                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                            super.onError(isFromCache, call, response, e);
                                            ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.connect_error));
                                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                                        }
                                    });
                                }

                            }
                        });
                        return contactsInviteFragment;
                    }
                    // without the contact tab, page 1 is the add-member page
                case 2:
                    // Reached from case 2 and, when the contacts tab is off, from case 1. The
                    // entered name, number and terminal type go straight to inviteClickListener;
                    // no request is made here.
                    AddMemeberFragment addMemeberFragment = new AddMemeberFragment();
                    addMemeberFragment.setOnOkClickListener(new AddMemeberFragment.OnOkClickListener() {
                        @Override
                        public void onClick(@NotNull String endpointName, @NotNull String endpointNumber, @NotNull String terminalType) {
                            if (inviteClickListener != null){
                                inviteClickListener.onAddMemberClick(endpointName, endpointNumber, terminalType);
                            }
                        }
                    });
                    return addMemeberFragment;
                // getCount returns 2 or 3, so positions above 2 do not occur; this branch returns
                // the link page as a fallback.
                default:
                    return InviteInfoFromMeetingFragment.getInstance(vmrNum);

            }
        }


    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared selection so picks made in this panel do not carry over to the next
        // time it is opened.
        ContactSelectedUtils.clearAllSelectedContacts();
    }

    /**
     * Implemented by the host. onChangeContactSearchFragment is fired by the contacts tab's search
     * action, and onAddMemberClick by the OK action of the add-member page.
     */
    public interface OnInviteClickListener{
        void onChangeContactSearchFragment();
        void onAddMemberClick(String name, String num, String type);
    }

}

/*
 * Fetches the invite details for one meeting room number and shows them, with buttons that copy
 * the short link or a filled-in share text to the clipboard. getInstance puts the number into the
 * fragment arguments, and onCreate reads it back. onCreateView binds the views and, when the
 * number is non-empty, starts getInfo. On a reply whose code is "0", getInfo stores the link,
 * guest password and web address in fields and fills the info panel. Any other outcome shows a
 * retry button. The click listener reads those same fields, so the copy buttons only have values
 * after a successful load.
 */
package com.norveto.cloudp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.view.ToastShowCentel;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteInfoFromMeetingFragment extends SupportFragment {
    private String vmrNum;
    private ConstraintLayout infoLayout;
    private ImageView ivLoading;
    private TextView tvLoadingTip,tvLink;
    private Button btRetry;
    private Button btCopyLink;
    private Button btCopyText;
    /**
     * Short link, guest password and web address are null until a successful reply sets them.
     * After that they are never null, because optString returns "" for a missing key.
     */
    private String shortLink;
    private String guestPswd;
    private String webUrl;

    /**
     * A single listener serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.bt_copy_link:
                    copy(shortLink);
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.copy_to_clipbaord_success));
                    break;
                case R.id.bt_copy_text:
                    // An empty guest password is replaced by a "no password" message, so the
                    // shared text never shows a blank password.
                    String password=TextUtils.isEmpty(guestPswd)?getString(R.string.conference_detail_info_message_guest_no_pwd):guestPswd;
                    // The template receives eight values in a fixed order: short link, web
                    // address, then the room number and password pair three times. The template's
                    // placeholders must follow this same order.
                    String text = getString(R.string.share_template_in_meeting, shortLink,webUrl, vmrNum, password,vmrNum, password,vmrNum,password);
                    copy(text);
                    ToastShowCentel.show(_mActivity,_mActivity.getString(R.string.copy_to_clipbaord_success));
                    break;
                // Retry runs the whole request again. getInfo hides this button again while the
                // request is running.
                case R.id.bt_retry:
                    getInfo();
                    break;
            }
        }
    };

    /**
     * The room number goes into the arguments under key "vmr", which onCreate reads back.
     * Arguments survive the fragment being recreated, unlike a value set directly on a field.
     */
    public static InviteInfoFromMeetingFragment getInstance(String confNum){
        InviteInfoFromMeetingFragment fragment=new InviteInfoFromMeetingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("vmr",confNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through getInstance, so that the arguments
        // bundle exists.
        vmrNum=getArguments().getString("vmr");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_invite_from_meeting,container,false);
        infoLayout=view.findViewById(R.id.info_layout);
        ivLoading=view.findViewById(R.id.iv_loading);
        tvLoadingTip=view.findViewById(R.id.tv_tip);
        btRetry=view.findViewById(R.id.bt_retry);
        btCopyLink=view.findViewById(R.id.bt_copy_link);
        btCopyText=view.findViewById(R.id.bt_copy_text);
        tvLink=view.findViewById(R.id.tv_link);

        // With no room number, no request is made and retry stays hidden, so the user cannot send
        // a request with an empty number.
        if(TextUtils.isEmpty(vmrNum)){
            btRetry.setVisibility(View.GONE);
        } else {
            getInfo();
        }

        btRetry.setOnClickListener(clickListener);
        btCopyLink.setOnClickListener(clickListener);
        btCopyText.setOnClickListener(clickListener);
        return view;
    }


    private void getInfo(){
        // Hiding retry while a request is running stops a second tap from starting another request
        // at the same time.
        btRetry.setVisibility(View.GONE);
        tvLoadingTip.setText(R.string.loading);
        // Caches the decoded loading image on disk, so later retries do not decode it again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(_mActivity).load(R.drawable.loading_dot).apply(options).into(ivLoading);
        // Sends a GET request with the room number as the "vmrNum" query parameter. Both callbacks
        // update views directly.
        OkHttpUtils.get("https://api.meeting-service.example/cloudpServer/v1/mobile/meeting/room")
                .params("vmrNum", vmrNum)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String response, Request request, @Nullable Response response1) {
                        // An empty body is handled the same way as a failed request.
                        if(!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                // optString turns a numeric code into text. For example,
                                // {"code":0} gives "0" and succeeds, while a missing code gives ""
                                // and fails.
                                String code=jsonObject.optString("code");
                                if("0".equals(code)){
                                    JSONObject data=jsonObject.optJSONObject("data");
                                    shortLink=data.optString("shortURL");
                                    guestPswd=data.optString("guestPassword");
                                    webUrl=data.optString("webUrl");

                                    tvLink.setText(shortLink);
                                    infoLayout.setVisibility(View.VISIBLE);

                                    // Example: a guestPassword of "" makes confPassword the "no
                                    // password" message, and that message then appears in every
                                    // line below that includes the password.
                                    String confPassword=TextUtils.isEmpty(guestPswd)?_mActivity.getString(R.string.conference_detail_info_message_guest_no_pwd):guestPswd;
                                    String enterNoInfo=_mActivity.getString(R.string.partic_invite_info_input_vmr,vmrNum);
                                    String enterPwdInfo=_mActivity.getString(R.string.partic_invite_info_input_pswd,confPassword);
                                    // The phone line is the room-number prompt followed by the
                                    // same password text used in the other lines.
                                    String enterMixInfo=_mActivity.getString(R.string.partic_invite_info_other_enter_phone_input,vmrNum)+enterPwdInfo;

                                    TextView tv1=infoLayout.findViewById(R.id.other_enter_meeting_browser_address);
                                    tv1.setText(webUrl);
                                    TextView tv2=infoLayout.findViewById(R.id.other_enter_meeting_browser_meeting_no);
                                    // The browser row and the hardware row show identical
                                    // number-and-password text.
                                    tv2.setText(enterNoInfo+enterPwdInfo);
                                    TextView tv3=infoLayout.findViewById(R.id.other_enter_meeting_hardware_address);
                                    tv3.setText(enterNoInfo+enterPwdInfo);
                                    TextView tv4=infoLayout.findViewById(R.id.other_enter_meeting_phone_no_inner);
                                    // These two numbers are fixed text and do not come from the
                                    // response.
                                    tv4.setText("010-55501234");
                                    TextView tv5=infoLayout.findViewById(R.id.other_enter_meeting_phone_no_outer);
                                    tv5.setText("0015550123456");
                                    TextView tv6=infoLayout.findViewById(R.id.other_enter_meeting_phone_vmr);
                                    tv6.setText(enterMixInfo);

                                } else {
                                    // The reply arrived but its code was not "0". Like every other
                                    // failure path, this shows the error message, the failure icon
                                    // and the retry button.
                                    btRetry.setVisibility(View.VISIBLE);
                                    tvLoadingTip.setText(R.string.web_error_tip);
                                    ivLoading.setImageResource(R.mipmap.icon_loading_fail);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged. The user sees the same failure
                                // state as in every other failure case.
                                e.printStackTrace();
                                btRetry.setVisibility(View.VISIBLE);
                                tvLoadingTip.setText(R.string.web_error_tip);
                                ivLoading.setImageResource(R.mipmap.icon_loading_fail);
                            }
                        } else {
                            btRetry.setVisibility(View.VISIBLE);
                            tvLoadingTip.setText(R.string.web_error_tip);
                            ivLoading.setImageResource(R.mipmap.icon_loading_fail);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        btRetry.setVisibility(View.VISIBLE);
                        tvLoadingTip.setText(R.string.web_error_tip);
                        ivLoading.setImageResource(R.mipmap.icon_loading_fail);
                    }
                });
    }

    /**
     * Returns false if reaching the clipboard service or setting the clip throws, and true
     * otherwise. The clip label is the fixed text "Label".
     */
    private boolean copy(String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


}

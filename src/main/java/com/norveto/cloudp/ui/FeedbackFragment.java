/*
 * Feedback screen with two actions: uploading the app's log folder as a zip, and sending a typed
 * suggestion from a panel that stays hidden until its row is tapped. The log path zips the cloudp
 * directory under the app-specific external files directory on a background thread into a folder
 * on external storage, then posts the zip to the upload endpoint. That folder's last-modified time
 * allows at most one upload every five minutes. The suggestion path posts the panel's text as the
 * content parameter. Back, from the system or the toolbar, first hides an open panel and pops the
 * fragment only when the panel is already hidden.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ZipUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout layout_feedback;
    private LinearLayout layout_suggest;
    /**
     * Container of the suggestion panel; its visibility decides whether back closes the panel or
     * leaves the screen, and the three views below are looked up inside it.
     */
    private RelativeLayout suggestInput;
    private EditText input_edittext;
    private TextView tvLeftcount;
    private Button btSubmit;

    public static FeedbackFragment newInstance(){
        return new FeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback,
                container, false);
        // init must run before setListener, which attaches listeners to the views that init
        // assigns.
        init(view);
        setListener();
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true in both branches consumes the back press, so with the panel open the
        // first press only hides it.
        if (suggestInput.getVisibility() == View.VISIBLE){
            suggestInput.setVisibility(View.GONE);
        }else {
            pop();
        }
        return true;
    }

    @Override
    protected void init(View view) {
        // Toolbar back repeats the two-stage behaviour of onBackPressedSupport.
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.fadeback_setting_title, 0, 0,
                new OnToolbarListener() {
                    @Override
                    public void onRightText() {
                    }

                    @Override
                    public void onRightImg() {
                    }

                    @Override
                    public void onBack() {
                        if (suggestInput.getVisibility() == View.VISIBLE){
                            suggestInput.setVisibility(View.GONE);
                        }else {
                            pop();
                        }
                    }
                });

        layout_feedback = view.findViewById(R.id.layout_feedback);
        layout_suggest = view.findViewById(R.id.layout_suggest);
        suggestInput = view.findViewById(R.id.suggest_container);
        input_edittext = suggestInput.findViewById(R.id.input_edittext);
        tvLeftcount = suggestInput.findViewById(R.id.tv_leftcount);
        btSubmit = suggestInput.findViewById(R.id.submit_button);
    }

    private void setListener(){
        layout_feedback.setOnClickListener(this);
        layout_suggest.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        input_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining count against a 300-character budget, floored at zero: 120
                // characters shows "180/300" and 320 shows "0/300"; the text itself is not cut.
                int count = 300 - s.length();
                if (count < 0) count = 0;
                tvLeftcount.setText(count + "/300");
                // Submit is enabled for any non-empty text, including text made only of spaces.
                if (s.length() > 0){
                    btSubmit.setEnabled(true);
                }else {
                    btSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.layout_feedback:
                // Output folder at the root of external storage; whether it exists and how old it
                // is decide whether an upload may start.
                final String outFilePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/cloudpZip";
                File file = new File(outFilePath);
                // Log uploads are throttled to one per five minutes
                if (file.exists()){
                    long modifiedTime = file.lastModified();
                    long nowTime = System.currentTimeMillis();
                    // Example: a folder modified 240000 ms ago is inside the window and the tap
                    // only shows a tip, while one modified 360000 ms ago is cleared and the upload
                    // goes ahead.
                    long minus = nowTime - modifiedTime;
                    // 300000 ms is five minutes. If the folder is older than that, it is deleted
                    // (the last zip first, so the folder can go) so that this attempt proceeds.
                    if (minus <= 300000){
                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.feedback_submit_tip1));
                        return;
                    }else {
                        new File(file, "android-1.0.0.zip").delete();
                        file.delete();
                    }
                }else {
                    // On the first upload the folder is created, so its timestamp is what the next
                    // tap measures against.
                    file.mkdirs();
                }
                // The dialog is shown on the UI thread before the background work and is closed by
                // the response's finally block or by onError.
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // Zipping runs off the UI thread, and the upload request is queued from that
                // thread once the zip call returns.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The source is the cloudp folder inside the app-specific external files
                        // directory; the zip path here must match the file passed to the upload
                        // below.
                        ZipUtil.zip(_mActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "cloudp",
                                outFilePath + "/android-1.0.0.zip");
                        // Sent as a multipart form with businessType applog, rename 1 and the zip
                        // as the file part.
                        OkHttpUtils.post("https://api.cloudp.example/cloudpServer/v1/mobile/common/upload")
                                .params("businessType", "applog")
                                .params("rename", "1")
                                .params("file",
                                        new File(outFilePath + "/android-1.0.0.zip"))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onResponse(boolean isFromCache, String response,
                                                           Request request, @Nullable Response response1) {
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            String code = object.optString("code");
                                            String msg = object.optString("msg");
                                            if ("0".equals(code)){
                                                // A successful log upload also hides the suggestion
                                                // panel if it was open.
                                                suggestInput.setVisibility(View.GONE);
                                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.feedback_submit_log_tip));
                                            }else {
                                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                            }
                                        } catch (JSONException e) {
                                            // An unparseable body only logs the stack trace; the
                                            // finally block still closes the dialog.
                                            e.printStackTrace();
                                        }finally {
                                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                                        }
                                    }

                                    @Override
                                    public void onError(boolean isFromCache, Call call,
                                                        @Nullable Response response, @Nullable Exception e) {
                                        super.onError(isFromCache, call, response, e);
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                                    }
                                });
                    }
                }).start();
                break;
            case R.id.layout_suggest:
                // Showing the panel is all this row does; the text is sent from the panel's submit
                // button.
                suggestInput.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_button:
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // Posts the untrimmed text as a form parameter named content.
                OkHttpUtils.post("https://api.cloudp.example/cloudpServer/v1/mobile/users/feeback")
                        .params("content", input_edittext.getText().toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String response,
                                                   Request request, @Nullable Response response1) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String code = object.optString("code");
                                    String msg = object.optString("msg");
                                    if ("0".equals(code)){
                                        // Success hides the panel and shows the submit tip; the
                                        // typed text stays in the field the next time the panel
                                        // opens.
                                        suggestInput.setVisibility(View.GONE);
                                        ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.feedback_submit_tip));
                                    }else {
                                        // Failure keeps the panel open so the same text can be
                                        // sent again.
                                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }finally {
                                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call,
                                                @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                                MyUtil.getInstance().stopProgressDialog(_mActivity);
                            }
                        });
                break;
        }
    }
}

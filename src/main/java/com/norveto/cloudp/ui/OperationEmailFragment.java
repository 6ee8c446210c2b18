/*
 * Collects an email address and asks the server, through DataRepository.requestVerifyEmailPostFix,
 * whether it may be used, then moves on to the code-verification screen. The next button is
 * disabled until MyUtil.isEmail accepts the typed text. A click clears any earlier error and shows
 * a progress dialog. A JSON reply with code "0" starts OperationEmailVerifyFragment with the
 * trimmed address. Any other code shows the hidden error label and gives the input container an
 * error background, which the next edit clears.
 */
package com.norveto.cloudp.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.DataRepository;
import com.norveto.cloudp.util.MyUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationEmailFragment extends BaseFragment {
    private View emailContainer;
    private TextView emailError;
    private EditText email;
    private Button startVerify;
    /**
     * Created in onCreate, before onCreateView runs init, so the click listener always finds it
     * set.
     */
    private DataRepository dataRepository;

    /**
     * This screen needs no input, so the arguments Bundle stays empty.
     */
    public static OperationEmailFragment newInstance() {
        Bundle args = new Bundle();
        OperationEmailFragment fragment = new OperationEmailFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataRepository = new DataRepository();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs before the view is returned, so every field is assigned by the time the view
        // is shown.
        View inflate = inflater.inflate(R.layout.fragment_operation_email, container, false);
        init(inflate);
        return inflate;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);

        // Back pops this fragment; the right image and right text actions do nothing here.
        initToolbarNav(rootView.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.operation_contact_verify_page_title, 0, 0, new OnToolbarListener() {
            @Override
            public void onBack() {
                OperationEmailFragment.this.pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        });

        emailContainer = rootView.findViewById(R.id.ll_operation_email);
        emailContainer.setBackgroundColor(Color.WHITE);
        emailError = rootView.findViewById(R.id.tv_operation_email_error);
        // INVISIBLE rather than GONE keeps the label's space, so showing the error later does not
        // shift the layout.
        emailError.setVisibility(View.INVISIBLE);

        startVerify = rootView.findViewById(R.id.btn_operation_email_next);
        // Starts disabled; only the text watcher below enables it, once the text passes
        // MyUtil.isEmail.
        startVerify.setEnabled(false);
        startVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous rejection is cleared before the new request, so it is not on screen
                // while this one is pending.
                if (emailError.getVisibility() != View.INVISIBLE) {
                    emailError.setVisibility(View.INVISIBLE);
                }
                emailContainer.setBackgroundColor(Color.WHITE);
                MyUtil.getInstance().startProgressDialog(_mActivity, "");
                // The watcher checks the untrimmed text, but the trimmed copy is what is sent and
                // handed to the next screen.
                final String emailStr = email.getText().toString().trim();
                dataRepository.requestVerifyEmailPostFix(emailStr, new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");

                            // A reply without a code field falls into the error branch, because
                            // optString then returns an empty string.
                            if ("0".equals(code)) {
                                OperationEmailVerifyFragment verifyFragment = OperationEmailVerifyFragment.newInstance(emailStr);
                                start(verifyFragment);
                            } else {
                                emailError.setVisibility(View.VISIBLE);
                                emailContainer.setBackgroundResource(R.drawable.email_error_bg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON changes no views, and the finally block still closes
                            // the dialog.
                            e.printStackTrace();
                        } finally {
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                });
            }
        });
        startVerify.setEnabled(false);

        // email is assigned after the click listener is attached; this works because the listener
        // reads it only when clicked.
        email = rootView.findViewById(R.id.et_operation_email);
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so deleting one character of a valid address can disable
                // the button again.
                if (MyUtil.isEmail(editable.toString())) {
                    startVerify.setEnabled(true);
                } else {
                    startVerify.setEnabled(false);
                }
                // Any edit also clears the error state left by a rejected address.
                if (emailError.getVisibility() != View.INVISIBLE) {
                    emailError.setVisibility(View.INVISIBLE);
                }
                emailContainer.setBackgroundColor(Color.WHITE);
            }
        });
    }
}

/*
 * Shows a user's head image in a full-screen fragment and, when selection is enabled, lets the
 * user replace it with a new photo. The toolbar's right icon opens a bottom dialog that starts the
 * image picker in capture or single-pick mode. The chosen file comes back through onActivityResult
 * and goes to uploadHeadImg, which compresses and uploads it. On success, updateHeadImg saves the
 * returned server path as the user's avatar. The observable url is then updated so the bound
 * layout shows the new image.
 */
package com.norveto.cloudp.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentImageBinding;
import com.norveto.cloudp.databinding.ToolbarBinding;
import com.norveto.cloudp.event.UserEvent;
import com.norveto.cloudp.util.ErrorcodeUtils;
import com.norveto.cloudp.util.ImageUitils;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.ScreenUtil;
import com.norveto.cloudp.view.BaseBottomDialog;
import com.norveto.cloudp.view.ToastShowCentel;

import java.io.File;
import java.util.ArrayList;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderImageFragment extends BaseFragment {

    private boolean showSelectionDialog;
    private String title;
    public ObservableField<String> url = new ObservableField<>();

    /**
     * Sets the fields directly and also stores them in the arguments Bundle, because after the
     * system recreates the fragment only the arguments survive and onCreate reads the values back
     * from there.
     */
    public static HeaderImageFragment newInstance(String title, String url, boolean showSelectionDialog) {
        HeaderImageFragment fragment = new HeaderImageFragment();
        fragment.showSelectionDialog = showSelectionDialog;
        fragment.title = title;
        fragment.url.set(url);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putBoolean("showSelectionDialog", showSelectionDialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code shared by both dialog actions; onActivityResult acts only on results carrying
     * this code.
     */
    public static final int REQUEST_CODE_SELECT = 100; //选择照片
    private FragmentImageBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each lookup falls back to the current field value, so a missing key keeps whatever
            // newInstance set instead of resetting it to null or false.
            title = getArguments().getString("title", title);
            url.set(getArguments().getString("url", url.get()));
            showSelectionDialog = getArguments().getBoolean("showSelectionDialog", showSelectionDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        // Exposes this fragment to the data-binding layout, which lets the layout read public
        // members such as url.
        binding.setFragment(this);

        ToolbarBinding toolbar = binding.toolbar;
        ToolbarModel model;
        // The menu icon resource is passed only when showSelectionDialog is true; otherwise 0 is
        // passed and the same flag goes in as a later argument.
        model = new ToolbarModel(true, title, null, showSelectionDialog ? R.mipmap.conference_detail_menu_icon : 0, false, showSelectionDialog,
                new ToolbarModel.OnToolbarListener() {
                    @Override
                    public void onBack() {
                        pop();
                    }

                    @Override
                    public void onRightText() {
                    }

                    @Override
                    public void onRightImg() {
                        // Checked again here so a tap cannot open the dialog when selection is
                        // off, even if the icon is somehow shown.
                        if (showSelectionDialog) {
                            new SelectImgBottomDialog(_mActivity).show();
                        }
                    }
                });
        toolbar.setModel(model);
        initToolbarNav(binding.toolbar.getRoot());

        return binding.getRoot();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's own result code counts; a cancelled picker or any other result is
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Even when several items come back, only the first path is uploaded, and an empty
                // list leaves the image unchanged.
                if (images != null && images.size() > 0) {
                    String absolutePath = images.get(0).path;
                    uploadHeadImg(absolutePath); //只取第一张
                }
            }
        }
    }

    /**
     * Shows a progress dialog, compresses the image, then posts it as a multipart upload with a
     * fixed business type and a rename flag. Every outcome closes the dialog: the finally block
     * after a response, or onError after a failure.
     */
    private void uploadHeadImg(String filePath) {
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        filePath = ImageUitils.getCompressImage(filePath);

        OkHttpUtils.post("https://api.sample.example/appServer/v1/mobile/common/upload")
                .params("businessType", "headImg")
                .params("rename", "1")
                .params("file", new File(filePath)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // The server reports success with the string code "0". Any other code is
                    // turned into a localized message by ErrorcodeUtils.
                    if ("0".equals(code)) {
                        // The returned path is relative to the server. It is saved as the avatar
                        // as-is, while the displayed url gets the host prepended so the bound
                        // image loads from an absolute address.
                        String filePath = data.optString("filePath");
                        updateHeadImg(filePath);
                        url.set("https://api.sample.example" + data.optString("filePath"));
                    } else {
                        ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    MyUtil.getInstance().stopProgressDialog(_mActivity);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.request_failed));
                MyUtil.getInstance().stopProgressDialog(_mActivity);
            }
        });
    }

    /**
     * Sends a PUT whose JSON body has the single key avatar set to the uploaded path. This runs
     * only after a successful upload, so the avatar always points at a file the server has just
     * accepted.
     */
    private void updateHeadImg(String filePath) {
        JSONObject jsonObject = null;
        String jsonString = "";
        try {
            jsonObject = new JSONObject();
            jsonObject.put("avatar", filePath);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts its own progress dialog. This happens while the upload callback's finally block
        // has not yet run, so the two start and stop calls overlap.
        MyUtil.getInstance().startProgressDialog(_mActivity, "");
        OkHttpUtils.put("https://api.sample.example/appServer/v1/mobile/users/info")
                .requestBody(
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("0".equals(code)) {
                                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.save_success));
                                // Posts on the activity-scoped event bus, so any subscriber in the
                                // same activity hears that the user info changed and can reload
                                // it.
                                EventBusActivityScope.getDefault(_mActivity).post(new UserEvent("USERINFO_ACTION"));
                            } else {
                                ToastShowCentel.show(_mActivity, ErrorcodeUtils.getErrorMsg(_mActivity, code));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            MyUtil.getInstance().stopProgressDialog(_mActivity);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Unlike the upload error path, no toast is shown here; only the progress
                        // dialog is closed.
                        super.onError(isFromCache, call, response, e);
                        MyUtil.getInstance().stopProgressDialog(_mActivity);
                    }
                });
    }


    /**
     * Bottom sheet that reuses the share layout. It relabels the layout's two share entries as
     * "take photo" and "choose image", and its cancel entry only dismisses the sheet.
     */
    private class SelectImgBottomDialog extends BaseBottomDialog {
        private Context context;

        SelectImgBottomDialog(@Nullable Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void setTitleLayout() {
        }

        @Nullable
        @Override
        public CharSequence setTitle() {
            // Returns an empty title; setTitleLayout is empty as well, so the sheet shows only the
            // inflated child view.
            return "";
        }

        @Nullable
        @Override
        public View addChildView() {
            return LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        }

        @Override
        public void show() {
            super.show();
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            // The sheet is sized to the shorter screen side so it keeps portrait width in
            // landscape. For example, on a 1080 by 1920 screen the width is 1080 either way.
            wl.width = Math.min(ScreenUtil.getScreenWidth(_mActivity), ScreenUtil.getScreenHeight(_mActivity));
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(wl);
        }

        @Override
        public void initChildView() {
            // The inflated child view is looked up inside the base dialog's container, so these
            // ids must exist in the share layout.
            FrameLayout container = findViewById(com.norveto.cloudp.R.id.container);
            TextView tvJtb = container.findViewById(R.id.tv_share_img);
            TextView tvWxhy = container.findViewById(R.id.tv_share_wb);
            tvJtb.setText(getString(R.string.take_pic));
            tvWxhy.setText(getString(R.string.select_img));
            tvJtb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//拍照上传
                    Intent intent1 = new Intent(_mActivity, ImageGridActivity.class);
                    // Opens the picker grid straight into camera capture. It uses whatever crop
                    // and mode settings the shared ImagePicker singleton already holds.
                    intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                    // Called on the fragment, not the activity, so the result comes back to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    dismiss();
                }
            });
            tvWxhy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//选择一张照片
                    // These settings change the global ImagePicker singleton and stay in effect
                    // for later picker launches anywhere in the app.
                    ImagePicker.getInstance().setCrop(true);//裁剪
                    ImagePicker.getInstance().setMultiMode(false);//单选
                    // Width and height both derive from the screen width, so the crop box is
                    // square. For example, a screen width of 1080 gives a 1020 by 1020 box.
                    ImagePicker.getInstance().setFocusWidth(ScreenUtil.getScreenWidth(_mActivity) - 60);
                    ImagePicker.getInstance().setFocusHeight(ScreenUtil.getScreenWidth(_mActivity) - 60);
                    ImagePicker.getInstance().setOkButtonText(null);
                    Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    // The sheet is dismissed right after launching, so it is gone when the user
                    // returns from the picker.
                    dismiss();
                }
            });

            container.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


}

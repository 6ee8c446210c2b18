package com.norveto.cloudp.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.ToolbarBinding;

/**
 * Base of the app's plain activities: sets up the included toolbar layout.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Binds the toolbar: back button, title, and a right text or image (0 hides it); clicks go to
     * the listener.
     */
    protected void initToolbarNav(View toolbar, boolean showBack, int titleRes, int rightTextRes, int rightImgRes,
                                  OnToolbarListener listener) {
        // The view must be the root of the included toolbar layout for the binding to attach.
        ToolbarBinding binding = ToolbarBinding.bind(toolbar);
        // A resource id of 0 means "none": no right text (null) and a false visibility flag. The
        // same goes for the image.
        binding.setModel(new ToolbarModel(showBack, getString(titleRes), rightTextRes == 0 ? null : getString(rightTextRes),
                rightImgRes, rightTextRes != 0, rightImgRes != 0, listener));
    }

    public interface OnToolbarListener extends ToolbarModel.OnToolbarListener {
    }
}

package com.norveto.cloudp.ui;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.Bean.VersionUpdateBean;
import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentAboutBinding;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.Utils;
import com.norveto.cloudp.util.update.UpdateVersionUtil;
import com.norveto.cloudp.view.ToastShowCentel;

import java.lang.ref.WeakReference;

public class AboutFragment extends BaseFragment {

    protected boolean isPad;
    private FragmentAboutBinding binding;

    /**
     * 新建本界面
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init, inClick and setDimens run, since each of them reads
        // its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        isPad = Utils.isPad(getContext());
        init();
        inClick();
        setDimens();
        return binding.getRoot();
    }

    protected void setDimens() {
        // Sizes are only overridden on tablets; on other devices the sizes from the layout stay.
        if(isPad){
            binding.tvAboutVersion.setTextSize(x20Dimens);
            binding.tvAboutTerm.setTextSize(x16Dimens);
            binding.tvAboutVersionCheck.setTextSize(x16Dimens);
            binding.tvAboutOwner.setTextSize(x14Dimens);
            binding.tvAboutCopyright.setTextSize(x14Dimens);
        }
    }

    protected void inClick() {
        /**
         * 用户协仪界面
         */
        binding.tvAboutTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user terms fragment on top of this one through start.
                start(UserTermFragment.newInstance());
            }
        });

        //添加网络检查更新程序更新
        binding.tvAboutVersionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateVersion();
            }
        });

    }

    /**
     * 界面初始化
     */
    private void init() {
        // Prefixes the version name with V, so a version name of 1.2.0 shows as V1.2.0.
        String version = "V" + MyUtil.getInstance().getAppVersionName(getContext());
        binding.tvAboutVersion.setText(version);
        String copyright = getString(R.string.copyright, "2020");
        binding.tvAboutCopyright.setText(copyright);
        /**
         * 设置标题
         */
        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.about), null, 0, false, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightImg() {

            }

            @Override
            public void onRightText() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept weak so the pending update callbacks do not hold the activity; hostActivity stays
        // null until this runs, so updateVersion must not be called before it.
        hostActivity = new WeakReference<>(getActivity());
    }

    private WeakReference<Activity> hostActivity;

    //版本更新
    protected void updateVersion() {
        // Each of the three callbacks stops the progress dialog first. After that, an error does
        // nothing more, a needed update hands the bean to UpdateVersionUtil.updateVersion, and no
        // update shows a toast.
        UpdateVersionUtil.checkForUpdateVersion(getActivity(),new UpdateVersionUtil.UpdateVersionListener() {
            @Override
            public void OnUpdateError(Object object) {
                MyUtil.getInstance().stopProgressDialog((Context) hostActivity.get());
            }
            @Override
            public void OnNeedUpdate(VersionUpdateBean versionUpdateBean) {
                MyUtil.getInstance().stopProgressDialog((Context) hostActivity.get());
                UpdateVersionUtil.updateVersion(versionUpdateBean, getActivity());
            }
            @Override
            public void OnNoNeedUpdate() {
                MyUtil.getInstance().stopProgressDialog((Context) hostActivity.get());
                ToastShowCentel.show(getContext(), getString(R.string.latest_version_toast));
            }
        });
        // The dialog starts after the check is launched, so it shows while the callbacks are
        // pending; if the activity has been collected, get returns null and null is passed.
        MyUtil.getInstance().startProgressDialog(hostActivity.get(),"");
    }

}

/*
 * Builds the welcome page from its layout binding and sends the user on to the login page or the
 * home page. onCreateView inflates the binding first, and then init fills it in. init must run
 * after that because it works through the binding field and not through the view it is handed. The
 * pager's pages come from WelcomeViewModel through the binding, and the dot indicator is attached
 * only after those bindings have run.
 */
package com.norveto.cloudp.ui.welcome;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.databinding.FragmentWelcomeBinding;
import com.norveto.cloudp.ui.HomeFragment;
import com.norveto.cloudp.ui.LoginFragment;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.util.Utils;

/**
 * First page when nobody is logged in: a few welcome pictures, "join a meeting" and "log in".
 */
public class WelcomeFragment extends BaseFragment {

    private FragmentWelcomeBinding binding;

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment machinery adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false);
        init(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void init(View view) {
        // The provider is scoped to this fragment, so a recreated view gets the same
        // WelcomeViewModel and its page list back.
        binding.setViewModel(ViewModelProviders.of(this).get(WelcomeViewModel.class));
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bt_login) {
                    start(LoginFragment.newInstance());
                } else if (v.getId() == R.id.bt_join) {
                    // The home page is told whether Utils.isPad is true for the hosting activity.
                    start(HomeFragment.newInstance(Utils.isPad(_mActivity)));
                }
            }
        });
        // 页面指示点: the pager gets its pages first
        binding.executePendingBindings();
        binding.llWelcomeIndex.setupWithViewPager(binding.vpWelcomePage);
        // Shows the app's version as MyUtil reports it for the activity.
        binding.tvVersion.setText(MyUtil.getInstance().getVersion(_mActivity));
    }
}

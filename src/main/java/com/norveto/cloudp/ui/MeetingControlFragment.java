/*
 * Reads a meeting number and the host password, checks the network and the number and name, then
 * fills the shared call fields of BaseCallFragment and calls makeCall. conference, psdScheme and
 * node are filled before the checks, while fromSheme and callType are set only once every check
 * has passed. The display name comes in once and is kept in the arguments, like HistoryFragment.
 */
package com.norveto.cloudp.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseCallFragment;
import com.norveto.cloudp.common.data.ToolbarModel;
import com.norveto.cloudp.databinding.FragmentMeetingControlBinding;
import com.norveto.cloudp.util.MyUtil;
import com.norveto.cloudp.view.ToastShowCentel;

/**
 * 会议控制: controls a meeting room without joining with media. The call page is opened with
 * callType "none", where it shows only the control panel; the host password goes along as the
 * PIN (fromSheme), so the page connects as host.
 */
public class MeetingControlFragment extends BaseCallFragment {

    private FragmentMeetingControlBinding binding;

    /**
     * @param displayName the name the controller appears under
     */
    public static MeetingControlFragment newInstance(String displayName) {
        MeetingControlFragment fragment = new MeetingControlFragment();
        // Kept on the field and in the arguments, which survive recreation; onCreateView reads it
        // back.
        fragment.name = displayName;
        Bundle args = new Bundle();
        args.putString("name", displayName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field's value is the fallback when the arguments hold no name.
            name = getArguments().getString("name", name);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meeting_control, container, false);
        binding.toolbar.setModel(new ToolbarModel(true, getString(R.string.meeting_control_title), null, 0, false, false, new ToolbarModel.OnToolbarListener() {
            @Override
            public void onBack() {
                pop();
            }

            @Override
            public void onRightText() {

            }

            @Override
            public void onRightImg() {

            }
        }));
        initToolbarNav(binding.toolbar.getRoot());
        binding.mainConnectTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startControl();
            }
        });
        return binding.getRoot();
    }

    private void startControl() {
        hideSoftInput();
        conference = binding.mainVmrNum.getText().toString().trim();
        // Trimmed, so a blank field is passed on as an empty string.
        psdScheme = binding.etHostPassword.getText().toString().trim();
        if (!MyUtil.getInstance().checkNet(getContext())) {
            ToastShowCentel.show(getActivity(), getString(R.string.not_net));
            return;
        }
        node = nodeOf(conference);
        // A true result stops here, so neither flag below is set.
        if (isNullNumOrName(conference, name)) {
            return;
        }
        // Set only after every check, so a refused attempt leaves both fields as they were.
        fromSheme = true;
        callType = "none";
        makeCall(false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back always just closes this page.
        pop();
        return true;
    }
}

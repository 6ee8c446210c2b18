/*
 * Lets the user pick one of three bandwidth values, "256", "576" or "1264", and stores the choice
 * as a string under the key "bandwidth" through SharedData. onCreateView inflates the layout,
 * finds the rows and check marks in init, and makes this fragment their click listener. It then
 * replays a click on the row that matches the stored value, so the saved choice is shown when the
 * screen opens. Each click both writes the value and shows only the matching check mark, so there
 * is no separate save step. Back from the toolbar or from the system pops the fragment.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norveto.cloudp.R;
import com.norveto.cloudp.base.BaseFragment;
import com.norveto.cloudp.util.SharedData;

/**
 * 带宽设置界面
 */
public class BandwidthFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Tappable rows, one per value; their view ids choose the branch in onClick.
     */
    private LinearLayout layout_256;
    private LinearLayout layout_576;
    private LinearLayout layout_1264;

    /**
     * Check marks; onClick keeps exactly one of the three visible.
     */
    private ImageView iv_256;
    private ImageView iv_576;
    private ImageView iv_1264;

    public static BandwidthFragment newInstance()
    {
        BandwidthFragment fragment = new BandwidthFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bandwidth, container, false);
        init(view);
        // setListener needs the rows found by init, and both must run before the replayed click
        // below, which depends on the listener and on the image views.
        setListener();

        String bandwidth = SharedData.readString(_mActivity, "bandwidth");
        // Nothing stored yet falls back to "576", so a first visit marks "576" and also writes it.
        if(TextUtils.isEmpty(bandwidth)){
            bandwidth = "576";
        }

        if(TextUtils.isEmpty(bandwidth)){
            layout_256.callOnClick();
        }else{
            // Replaying a click reuses onClick to set the check mark and writes the value back
            // again; an unknown stored value such as "512" selects and saves "256".
            switch (bandwidth) {
                case "256":
                    layout_256.callOnClick();
                    break;
                case "576":
                    layout_576.callOnClick();
                    break;
                case "1264":
                    layout_1264.callOnClick();
                    break;
                default:
                    layout_256.callOnClick();
                    break;
            }
        }


        return view;
    }

    @Override
    protected void init(View view) {
        //标题
        initToolbarNav(view.findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.bandwidth_setting_title, 0, 0,
                new OnToolbarListener() {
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
                });

        layout_256 = view.findViewById(R.id.layout_256);
        layout_576 = view.findViewById(R.id.layout_576);
        layout_1264 = view.findViewById(R.id.layout_1264);

        iv_256 = view.findViewById(R.id.iv_256);
        iv_576 = view.findViewById(R.id.iv_576);
        iv_1264 = view.findViewById(R.id.iv_1264);

    }

    private void setListener(){
        layout_256.setOnClickListener(this);
        layout_576.setOnClickListener(this);
        layout_1264.setOnClickListener(this);

    }


    /**
     * The strings written here are read back by onCreateView on the next visit, so they must stay
     * equal to the cases in its switch.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.layout_256:
                //保存数据
                SharedData.addString(_mActivity, "bandwidth", "256");
                iv_256.setVisibility(View.VISIBLE);
                iv_576.setVisibility(View.GONE);
                iv_1264.setVisibility(View.GONE);
                break;

            case R.id.layout_576:
                SharedData.addString(_mActivity, "bandwidth", "576");
                iv_256.setVisibility(View.GONE);
                iv_576.setVisibility(View.VISIBLE);
                iv_1264.setVisibility(View.GONE);
                break;

            case R.id.layout_1264:
                //保存数据
                SharedData.addString(_mActivity, "bandwidth", "1264");
                iv_256.setVisibility(View.GONE);
                iv_576.setVisibility(View.GONE);
                iv_1264.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Returning true marks back as handled after popping this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

}

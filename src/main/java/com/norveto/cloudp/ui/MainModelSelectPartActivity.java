/*
 * Shows the participants passed in as JSON in a list with a letter index bar, and returns the
 * choice as JSON. In single-select mode a tap returns at once, together with the caller's index.
 * In multi-select mode the toolbar's finish text returns the selection.
 */
package com.norveto.cloudp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.indexbar.widget.IndexBar;
import com.norveto.cloudp.Bean.Participant;
import com.norveto.cloudp.R;
import com.norveto.cloudp.adapter.MainLayoutPartSelRecycleAdapter;
import com.norveto.cloudp.base.BaseActivity;
import com.norveto.cloudp.view.ToastShowCentel;

import java.util.ArrayList;
import java.util.List;

public class MainModelSelectPartActivity extends BaseActivity {

    private ArrayList<Participant> participantList;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private LinearLayoutManager mManager;
    private RecyclerView rv_parti;
    private boolean isMultiSelect;
    private MainLayoutPartSelRecycleAdapter adapter;
    private int index;
    private ArrayList<Participant> selectParticipantList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainscreen_select);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // index defaults to -1 when the caller gives none, and it is sent back only when it is
        // zero or more.
        isMultiSelect = getIntent().getBooleanExtra("isMulti", false);
        index = getIntent().getIntExtra("index", -1);
        String participantsString = getIntent().getStringExtra("participants_json");
        String selectParticantsString = getIntent().getStringExtra("select_participants_json");

        rv_parti = findViewById(R.id.rv_parti);
        rv_parti.setLayoutManager(mManager = new LinearLayoutManager(this));

        initToolbarNav(findViewById(com.norveto.cloudp.R.id.toolbar), true, R.string.main_model_setting,
                isMultiSelect ? R.string.finish : 0, 0, new OnToolbarListener() {
                    @Override
                    public void onBack() {
                        finish();
                    }

                    @Override
                    public void onRightText() {
                        //只选了一人时给出提示
                        if (adapter.getMSelectList().size() == 1) {
                            ToastShowCentel.show(MainModelSelectPartActivity.this,
                                    getString(R.string.mainmodel_part_select_two_tip));

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("participants_json", new Gson().toJson(adapter.getMSelectList()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onRightImg() {

                    }
                });

        participantList = new Gson().fromJson(participantsString, new TypeToken<List<Participant>>() {
        }.getType());
        // Gson returns null for a null or empty JSON string. An empty list is used instead, so the
        // adapter and the index bar never see null.
        if (participantList == null)
            participantList = new ArrayList<>();

        selectParticipantList = new Gson().fromJson(selectParticantsString, new TypeToken<List<Participant>>() {
        }.getType());

        adapter = new MainLayoutPartSelRecycleAdapter(participantList, isMultiSelect);
        // Preselection is applied only when the list is not empty. Otherwise the adapter keeps its
        // own default selection.
        if (selectParticipantList != null && selectParticipantList.size() > 0) {
            adapter.setMSelectList(selectParticipantList);
        }
        adapter.setClickListener(new MainLayoutPartSelRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In multi-select mode a tap only changes the selection inside the adapter. The
                // result is sent from the toolbar's finish text.
                if (!isMultiSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("participants_json", new Gson().toJson(adapter.getMSelectList()));
                    if (index >= 0)
                        intent.putExtra("index", index);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        rv_parti.setAdapter(adapter);

        mIndexBar = findViewById(R.id.indexBar);
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Sorting is skipped for an empty list. The sorted list is the same one the adapter holds,
        // so the index bar and the rows line up.
        if (participantList.size() > 0)
            mIndexBar.getDataHelper().sortSourceDatas(participantList);  //这很重要，必须设置默认数据。。没有null值
        mIndexBar.setmSourceDatas(participantList)//设置数据
                .invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag that onCreate added to the window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

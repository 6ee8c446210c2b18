/*
 * Shows the guide layout and stores NEWBIE_GUIDE_410 as true in onCreate, so the flag is set as
 * soon as the screen opens rather than when it closes; tapping the layout finishes the activity.
 */
package com.norveto.cloudp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norveto.cloudp.R;
import com.norveto.cloudp.config.ParamConfig;
import com.norveto.cloudp.util.SharedData;

/**
 * 新手引导: shown over the first video call, once per install; a tap anywhere closes it.
 */
public class NewbieGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie_guide);
        SharedData.addBoolean(this, ParamConfig.NEWBIE_GUIDE_410, true);
        findViewById(R.id.layout_newbie_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

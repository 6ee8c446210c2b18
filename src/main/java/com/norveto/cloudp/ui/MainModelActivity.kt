package com.norveto.cloudp.ui

import android.os.Bundle
import android.content.Intent
import android.view.View
import android.view.WindowManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norveto.cloudp.Bean.MainScreenLayoutBean
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.base.BaseActivity
import com.norveto.cloudp.presenter.MainModelPresenter
import com.norveto.cloudp.view.ToastShowCentel
import com.norveto.cloudp.viewinterface.IMainModelView

import me.yokeyword.eventbusactivityscope.EventBusActivityScope

class MainModelActivity : BaseActivity(), IMainModelView {

    val TAG = javaClass.simpleName

    private val INTENT_SELECT_PARTICIPANT_MAINLIST = 1201//选择"主画面会场列表"的token
    private val INTENT_SELECT_PARTICIPANT_CHECKEDLIST = 1202//选择"选看会场列表"的token
    private val INTENT_SELECT_PARTICIPANT_MAINLIST_APPEND = 1203
    internal val INTENT_SELECT_PARTICIPANT_CHECKEDLIST_SINGLE = 1204//选择单个"选看会场列表"的token


    private var pollingInterval = 10//单位秒

    private lateinit var presenter: MainModelPresenter
    lateinit var layoutList: List<String>
    lateinit var mainScreenList: List<String>
    lateinit var pollingList: List<String>
    lateinit var intervalList: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the layout is being edited; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 绑定布局
        setContentView(R.layout.activity_main_model)
        presenter = MainModelPresenter(this)

        initData()
        initToolbarNav(findViewById<View>(R.id.toolbar),true,R.string.dialog_title_layout,R.string.save,0,object : OnToolbarListener {
            override fun onRightImg() {
            }

            override fun onRightText() {
                // 主画面需要至少一个会场
                if (!presenter.bean.isIfAuto && (presenter.bean.isFixedPolling || !presenter.bean.isAllPolling)) {
                    if (presenter.mainList.size == 0) {
                        ToastShowCentel.show(this@MainModelActivity,getString(R.string.mainmodel_cannot_save_tip))
                        return
                    }
                }
                // 轮询需要至少两个选看会场
                if (!presenter.bean.isIfAuto && (presenter.bean.isFixedPolling || presenter.bean.isAllPolling)) {
                    if (presenter.checkedList.size < 2) {
                        ToastShowCentel.show(this@MainModelActivity,getString(R.string.mainmodel_cannot_save_tip))
                        return
                    }
                }
                val intent = Intent()
                intent.putExtra("intent_param_main_model_json", Gson().toJson(presenter.bean))
                intent.putExtra("intent_param_main_model_mainlist", Gson().toJson(presenter.mainList))
                intent.putExtra("intent_param_main_model_checkedlist", Gson().toJson(presenter.checkedList))
                val mLayout = presenter.getmLayout()
                var layout = "1:0"
                // Each layoutList entry maps to a fixed ratio code by index, so the order in
                // initData must match this chain and the when in initData. If no entry matches,
                // the result stays "1:0".
                if (mLayout == layoutList[0]) {
                    layout = "1:0"
                } else if (mLayout == layoutList[1]) {
                    layout = "4:0"
                } else if (mLayout == layoutList[2]) {
                    layout = "1:7"
                } else if (mLayout == layoutList[3]) {
                    layout = "1:21"
                } else if (mLayout == layoutList[4]) {
                    layout = "2:21"
                }
                intent.putExtra("intent_param_main_model_layout", layout)
                // 1100 is the result code the caller checks. The bean, both lists and the ratio
                // code are all sent back as JSON or strings under these keys.
                setResult(1100, intent)
                finish()
            }

            override fun onBack() {
                finish()
            }
        })
        init()
        initLayout(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Unregisters this activity from its activity-scoped event bus when it is destroyed.
        EventBusActivityScope.getDefault(this).unregister(this)
    }

    private fun initData() {
        // The order here defines the index mapping used when saving and when reading the "layout"
        // extra.
        layoutList = arrayListOf<String>(getString(R.string.layout_control_1),
                getString(R.string.layout_control_4),
                getString(R.string.layout_control_7),
                getString(R.string.layout_control_1_21),
                getString(R.string.layout_control_2_21))
        mainScreenList = arrayListOf<String>(getString(R.string.auto), getString(R.string.custom))//自动选择和自定义
        pollingList = arrayListOf<String>(getString(R.string.polling_none)
                , getString(R.string.polling_main)
                , getString(R.string.polling_all));
        intervalList = arrayListOf("5" + getString(R.string.second)
                , "10" + getString(R.string.second)
                , "20" + getString(R.string.second)
                , "30" + getString(R.string.second)
                , "40" + getString(R.string.second)
                , "50" + getString(R.string.second)
                , "60" + getString(R.string.second));

        var intent = this.intent
        var participantsJson2 = intent.getStringExtra("participants_json")
        presenter.participantList = Gson().fromJson(participantsJson2, object : TypeToken<List<Participant>>() {}.type)
        var mainscreenJson = intent.getStringExtra("mainscreen_json")
        if (mainscreenJson != null && mainscreenJson.length > 0) {
            try {
                // A malformed mainscreen_json is swallowed by the catch, leaving the bean as it
                // was. The null check below then supplies a default.
                presenter.bean = Gson().fromJson(mainscreenJson, MainScreenLayoutBean::class.java)
                // A timer of zero or less falls back to the 10-second default.
                pollingInterval = if (presenter.bean.timer > 0) presenter.bean.timer else 10
            } catch (e: Exception) {
            }

        }
        // Guarantees the bean is non-null before the layout and list restoring below, whether the
        // extra was missing, empty or unparsable.
        if (presenter.bean == null) {
            presenter.bean = MainScreenLayoutBean()
        }
        // An unknown or missing layout code leaves the presenter's current layout unchanged.
        var initlayout = intent.getStringExtra("layout")
        if (initlayout != null) {
            when (initlayout) {
                "1:0" -> presenter.setmLayout(layoutList[0])
                "4:0" -> presenter.setmLayout(layoutList[1])
                "1:7" -> presenter.setmLayout(layoutList[2])
                "1:21" -> presenter.setmLayout(layoutList[3])
                "2:21" -> presenter.setmLayout(layoutList[4])
            }
        }
        // Without a participants_json extra, the saved main and checked lists are not restored at
        // all.
        if (presenter.participantList == null) {
            return
        }
        if (presenter.participantList.size > 0) {
            var it = presenter.participantList.iterator()
            while (it.hasNext()) {
                val e = it.next()
                // Only participants whose is_video_call is exactly "YES" are kept. This runs
                // before the lists are matched, so saved entries for non-video participants are
                // dropped.
                if (!"YES".equals(e.is_video_call)) {
                    //不是视频会场，移除
                    it.remove()
                }
            }
            // Saved entries are resolved by uuid against the live participants, so saved entries
            // with no live match are dropped. The live object is stored, not the saved copy. A
            // saved list that is null or empty leaves presenter.mainList untouched.
            if (presenter.bean.mainList != null && presenter.bean.mainList.size > 0) {
                presenter.mainList.clear()
                for (p in presenter.bean.mainList) {
                    for (p2 in presenter.participantList) {
                        if (p.uuid == p2.uuid) {//如果两个视频会场的uuid相等，则将视频会场加入到已选列表
                            presenter.mainList.add(p2)
                        }
                    }
                }
            }
            if (presenter.bean.checkedList != null && presenter.bean.checkedList.size > 0) {
                presenter.checkedList.clear()
                for (p in presenter.bean.checkedList) {
                    for (p2 in presenter.participantList) {
                        if (p.uuid == p2.uuid) {//如果两个视频会场的uuid相等，则将视频会场加入到已选列表
                            presenter.checkedList.add(p2)
                        }
                    }
                }
            }
        }
    }
}

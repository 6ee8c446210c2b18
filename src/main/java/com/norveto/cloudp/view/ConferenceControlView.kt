/*
 * Builds a conference control panel whose eight action items come from pairing each drawable with
 * the string at the same index in the init block. Both grids use that one list, through a
 * three-column portrait adapter and a five-column landscape adapter. Item clicks go through
 * MyListener by position, and header views forward their taps to ConferenceControlClickListener.
 * Outside callers push participant, recording, live, lock, mute and nickname state into the shared
 * list entries and notify both adapters with a payload. changeScreenOrientation does nothing until
 * openByConference clears isControl; after that it shows the grid for the orientation and resyncs
 * that adapter's recording and live flags from the list.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.norveto.cloudp.Bean.ConfControlItemBean
import com.norveto.cloudp.Bean.LiveStreamBean
import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.ConfRecycleViewAdapte
import com.norveto.cloudp.adapter.ParticAdapter
import com.norveto.cloudp.listener.ConfControlAdapterItemClickListener
import com.norveto.cloudp.listener.ConferenceControlClickListener
import com.norveto.cloudp.util.BaseDialogObserver

/**
 * 会议控制界面
 */
class ConferenceControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private val TAG = this.javaClass.simpleName
    // The views of conference_control_layout, looked up in this view once initView has inflated it
    private val back_content_layout: View get() = findViewById<View>(R.id.back_content_layout)
    private val top_lay: View get() = findViewById<View>(R.id.top_lay)
    private val conf_num: TextView get() = findViewById<TextView>(R.id.conf_num)
    private val conf_time: TextView get() = findViewById<TextView>(R.id.conf_time)
    private val conf_p: TextView get() = findViewById<TextView>(R.id.conf_p)
    private val waiting_lay: View get() = findViewById<View>(R.id.waiting_lay)
    private val waiting_num: TextView get() = findViewById<TextView>(R.id.waiting_num)
    private val control_quit: TextView get() = findViewById<TextView>(R.id.control_quit)
    private val control_start: View get() = findViewById<View>(R.id.control_start)
    private val control_start_tv: View get() = findViewById<View>(R.id.control_start_tv)
    /**
     * Each getter calls findViewById on every access, so the views are looked up again each time
     * rather than cached.
     */
    private val rv: RecyclerView get() = findViewById<RecyclerView>(R.id.rv)
    private val rv_land: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_land)

    /**
     * Single backing list for both adapters; index i holds drawbale[i] with strings[i], so
     * positions are fixed: 0 add, 1 lock, 2 mute, 3 nickname, 4 layout, 5 recording, 6 live, 7
     * end, and MyListener and every update method index by these numbers.
     */
    private var list: MutableList<ConfControlItemBean> = mutableListOf()
    /**
     * Array order sets the item positions, and its size bounds the loop in init.
     */
    private val drawbale = arrayOf(R.drawable.conf_control_add_img_selector,
            R.drawable.conf_control_lock_img_selector, R.drawable.conf_control_mute_img_selector,
            R.drawable.conf_control_nick_img_selector, R.drawable.conf_control_layout_img_selector,
            R.drawable.conf_control_rec_img_selector, R.drawable.conf_control_live_img_selector,
            R.drawable.conf_control_end_img_selector
    )

    /**
     * Indexed by the same positions; stopRec and stopLive read entries 5 and 6 again to restore
     * the default labels.
     */
    private val strings = arrayOf(R.string.control_conf_add_p,
            R.string.control_conf_lock_conf, R.string.control_conf_mute_visitor,
            R.string.control_conf_show_nick, R.string.control_conf_layout,
            R.string.control_conf_rec, R.string.control_conf_live, R.string.control_conf_end, R.string.control_conf_end)

    /**
     * Set through setOnClickListener; every forward uses a safe call, so clicks that arrive before
     * a listener is set do nothing.
     */
    private var clickListener: ConferenceControlClickListener? = null
    private var particListener: ParticAdapter.OnParticipantListener? = null
    /** 会议是否已开始*/
    var confStart = false

    /**
     * adapter drives the portrait grid rv and adapterLand drives rv_land; both hold the same list,
     * so any entry change must be notified on both.
     */
    private var adapter: ConfRecycleViewAdapte? = null
    private var adapterLand: ConfRecycleViewAdapte? = null

    /**
     * Properties declared below this block, such as participantList, layoutStr and isControl, are
     * only initialized after it returns, so nothing called from here may read them.
     */
    init {
        for (i in 0 until drawbale.size) {
            var bean = ConfControlItemBean()
            // Labels are resolved once at construction, using the resources in effect at that
            // moment.
            val string = resources.getString(strings[i])
            bean.name = string
            bean.iconDrawable = drawbale[i]
            list.add(bean!!)
        }
        adapter = ConfRecycleViewAdapte(list, context)
        adapterLand = ConfRecycleViewAdapte(list, context)

        // initView must run after both adapters exist, because it attaches them and registers
        // their listeners.
        initView()
    }


    /**
     * 初始化
     */
    private fun initView() {
        // Inflating with this as root adds the layout's views as children; the findViewById
        // getters depend on this, and reading any of them before this line would fail.
        View.inflate(context, R.layout.conference_control_layout, this)
        // The empty listener makes the background clickable, so taps on the panel are consumed
        // instead of reaching views behind it.
        back_content_layout.setOnClickListener {

        }
        conf_num.text=""
        // Until conferenceStart runs, conf_time holds the not-started text; afterwards setWaitingP
        // and conferenceStart reuse it for the waiting count.
        conf_time.text=context.getString(R.string.conf_not_start)
        control_quit.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                clickListener?.onQuitClick()
            }
        })
        conf_p.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                clickListener?.onConfPClick()
            }

        })

        waiting_lay.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                clickListener?.onWaitingPClick()
            }
        })
        control_start.setOnClickListener(object :OnClickListener{
            override fun onClick(view: View?) {
                clickListener?.onControlStartClick()
            }
        })

        // Three columns in portrait give rows of 3, 3 and 2 for the eight items; the landscape
        // grid below uses five columns, giving rows of 5 and 3.
        rv.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        rv.addItemDecoration(GridSpacesItemDecoration(20, 20))
        rv.adapter = adapter
        // Each adapter gets its own MyListener, and both map positions the same way.
        adapter?.setOnClickLinstener(MyListener())

        rv_land.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rv_land.addItemDecoration(GridSpacesItemDecoration(20, 20))
        rv_land.adapter = adapterLand
        adapterLand?.setOnClickLinstener(MyListener())
    }

    /**
     * Takes ConferenceControlClickListener, so it overloads View.setOnClickListener rather than
     * overriding it; a View.OnClickListener argument still reaches View's own method.
     */
    fun setOnClickListener(clickListener: ConferenceControlClickListener) {
        this.clickListener = clickListener
    }

    fun setOnParticClickListener(clickListener: ParticAdapter.OnParticipantListener) {
        this.particListener = clickListener
    }

    /**
     * 参会人员列表
     */
    private var participantList: MutableList<Participant> = mutableListOf()
    private var participantWaitList: MutableList<Participant> = mutableListOf() //等待中的

    /**
     * Replaces both lists with new ones, so earlier contents are dropped rather than merged. An
     * entry goes to the waiting list only when its service_type equals "waiting_room"; a null
     * service_type counts as a participant. Example: five entries with two waiting give "(3)" and
     * a badge of 2.
     */
    fun setParticipant(value: List<Participant>) {
        participantList = mutableListOf()
        participantWaitList = mutableListOf()
        value.forEach {
            if ("waiting_room".equals(it.service_type)){
                participantWaitList.add(it)
            }else{
                participantList.add(it)
            }
        }
        Log.d(TAG, "participantList.size:${participantList.size}")
        val allParticipant = "(${participantList.size})"
        conf_p.text=allParticipant
        setWaitingP(participantWaitList.size)
    }

    /**
     * 设置会议号
     */
    fun setConfNum(confNum: String) {
        conf_num.text=confNum
    }

    /**
     * 设置等待人数
     */
    private fun setWaitingP(num: Int) {
        // The badge is capped: 150 shows "99+", 7 shows "7", and zero or less hides it. conf_time
        // switches to the waiting summary only when confStart is true; before that it keeps the
        // not-started text.
        if (num > 0) {
            waiting_num.visibility = View.VISIBLE
            if (num > 99) {
                waiting_num.text = "99+"
            } else {
                waiting_num.text = "$num"
            }
            if (confStart){
                conf_time.visibility=View.VISIBLE
                conf_time.text="${participantWaitList.size}"+context.getString(R.string.some_waiting)
            }
        } else {
            waiting_num.visibility = View.GONE
            if (confStart){
                conf_time.visibility=View.INVISIBLE
            }
        }
    }


    /**
     * 控制功能项点击监听
     */
    inner class MyListener : ConfControlAdapterItemClickListener {
        /**
         * position is the adapter index into list; the entry's isClick is passed on as it stands
         * when the click arrives. A position outside 0..7 matches no branch and does nothing.
         */
        override fun onItemClick(position: Int) {
            when (position) {
                0 -> {
                    clickListener?.onAddMember()
                }
                1 -> {
                    clickListener?.onLockConClick(list[position].isClick)
                }
                2 -> {
                    clickListener?.onMuteVisitorClick(list[position].isClick)
                }
                3 -> {
                    // Stores "auto" or "off" in showActorText, so a later layout change through
                    // onLayout sends the same nickname setting, together with the current actors
                    // and layoutStr.
                    showActorText = if (list[position].isClick) "auto" else "off"
                    clickListener?.onShowNickName(actors, showActorText, layoutStr)
                }
                4 -> {
                    clickListener?.onMainLayout()
                }
                5 -> {
                    clickListener?.onRec(list[position].isClick)
                }
                6 -> {
                    clickListener?.onLive(list[position].isClick)
                }
                7 -> {
                    clickListener?.onEnd()
                }
            }
        }
    }

    /**
     * 切换主会场布局回调的参会人
     */
    private var actors: Array<String> = arrayOf()

    /**
     * 昵称显示设置，auto 或 off
     */
    private var showActorText = "off"

    /**
     * 切换布局的样式
     */
    private var layoutStr = "1:0"

    /**
     * 设置布局
     */
    private fun layoutSet() {
        // The dialog starts from the current layoutStr.
        val dialog = ConfControlSetLayoutView(context, layoutStr)
        dialog.setListener(object : ConfControlSetLayoutView.ControlLayoutClickListener {
            override fun onLayoutChange(layoutStr: String) {
                // The qualified this is needed because the parameter shadows the property; the
                // chosen layout is stored before it is forwarded.
                this@ConferenceControlView.layoutStr = layoutStr
                clickListener?.onLayout(actors, showActorText, layoutStr)
                // Clears item 4's selected state and refreshes it in both grids, so the layout
                // button no longer looks active.
                list[4].isClick = false
                adapter?.notifyItemChanged(4,14)
                adapterLand?.notifyItemChanged(4,14)
                dialog.dismiss()
            }
        })
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                // When the dialog is no longer showing, it is unregistered from BaseDialogObserver
                // and item 4 is cleared in both grids.
                if (dialog.isShowing() == false) {
                    BaseDialogObserver.getInstance().unregist(dialog)
                    list[4].isClick = false
                    adapter?.notifyItemChanged(4,14)
                    adapterLand?.notifyItemChanged(4,14)
                }
            }
        })

        dialog.show()
    }

    /**
     * 直播窗口
     */
    fun live(streamList: List<LiveStreamBean>,listener: ConfControlLiveView.ControlLiveClickListener) {
        // The caller supplies the streams and the listener. Only cancelling the dialog clears item
        // 6; a dismiss without cancel leaves its isClick as it is.
        val dialog = ConfControlLiveView(streamList, context, R.style.CustomMessageDialog)
        dialog.setListener(listener)
        dialog.setOnCancelListener(object :DialogInterface.OnCancelListener{
            override fun onCancel(di: DialogInterface?) {
                if (dialog.isShowing() == false) {
                    BaseDialogObserver.getInstance().unregist(dialog)
                    list[6].isClick = false
                    adapter?.notifyItemChanged(6,13)
                    adapterLand?.notifyItemChanged(6,13)
                }
            }
        })
        dialog.show()
    }

    /**
     * 开始会议
     */
    fun conferenceStart() {
        // confStart is set before the visibility check, so later setWaitingP calls show the
        // waiting summary even if the start button was already hidden.
        confStart=true;
        // The switch to the grid happens only while control_start is visible. With 3 waiting,
        // conf_time shows "3" followed by the some_waiting text; with none it turns INVISIBLE and
        // keeps its space.
        if (control_start!=null&&control_start.visibility==View.VISIBLE){
            control_start?.visibility=View.GONE
            control_start_tv?.visibility=View.GONE
            rv?.visibility=View.VISIBLE
            if (participantWaitList.size>0){
                conf_time.visibility=View.VISIBLE
                conf_time.text="${participantWaitList.size}"+context.getString(R.string.some_waiting)
            }else{
                conf_time.visibility=View.INVISIBLE
            }

        }
    }

    /**
     * 停止录制，恢复录制按钮状态
     */
    fun stopRec() {
        // Resets item 5 to inactive with its default label, clears the recording flag on both
        // adapters and rebinds with payload 13.
        list[5].isClick = false
        list[5].name = resources.getString(strings[5])
        adapter?.setRecoding(false)
        adapterLand?.setRecoding(false)
        adapter?.notifyItemChanged(5,13)
        adapterLand?.notifyItemChanged(5,13)
    }

    /**
     * 更新录制状态
     */
    fun updateRec(text: String, updateType: Int) {
        // A non-empty text replaces the label. An empty text keeps the current label and falls
        // back to "0:00:00" only when the label is empty too; for example, "" with the label
        // "0:01:05" keeps "0:01:05".
        if (TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(list[5].name)) {
                list[5].name = "0:00:00"
            }
        } else {
            list[5].name = text
        }
        // Type 10 also marks item 5 clicked, 11 sets the recording flag without touching isClick,
        // and 12 only rebinds the label. Any other type updates the name but notifies nothing, so
        // the grids show it only on their next refresh.
        when (updateType) {
            10 -> {
                Log.d(TAG, "updateRec UPDATE_ITEM_BY_REMOTE text = ${text}")
                list[5].isClick = true
                adapter?.setRecoding(true)
                adapterLand?.setRecoding(true)
                adapter?.notifyItemChanged(5,10)
                adapterLand?.notifyItemChanged(5,10)
            }
            11 -> {
                Log.d(TAG, "updateRec UPDATE_ITEM_START text = ${text}")
                //开始，首次
                adapter?.setRecoding(true)
                adapterLand?.setRecoding(true)
                adapter?.notifyItemChanged(5,11)
                adapterLand?.notifyItemChanged(5,11)
            }
            12 -> {
                Log.d(TAG, "updateRec UPDATE_ITEM_DOING text = ${text}")
                adapter?.notifyItemChanged(5,12)
                adapterLand?.notifyItemChanged(5,12)
            }
        }
    }

    /**
     * 更新直播状态
     */
    fun updateLive(text: String, updateType: Int) {
        if (TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(list[6].name)) {
                list[6].name = "0:00:00"
            }
        } else {
            list[6].name = text
        }
        // Follows updateRec for item 6. Type 12 also marks the item clicked and sets the living
        // flag when it is not yet clicked, and 15 only sets isClick with no adapter refresh.
        when (updateType) {
            10 -> {
                list[6].isClick = true
                adapter?.setLiving(true)
                adapterLand?.setLiving(true)
                adapter?.notifyItemChanged(6,10)
                adapterLand?.notifyItemChanged(6,10)

            }
            11 -> {
                //开始，首次
                adapter?.setLiving(true)
                adapterLand?.setLiving(true)
                adapter?.notifyItemChanged(6,11)
                adapterLand?.notifyItemChanged(6,11)

            }
            12 -> {
                if (!list[6].isClick) {
                    list[6].isClick = true
                    adapter?.setLiving(true)
                    adapterLand?.setLiving(true)
                }

                adapter?.notifyItemChanged(6,12)
                adapterLand?.notifyItemChanged(6,12)
            }
            15 -> {
                list[6].isClick = true
            }
        }
    }

    /**
     * 关闭直播
     */
    fun stopLive() {
        // Restores the default live label from strings[6] and clears the living flag on both
        // adapters.
        list[6].isClick = false
        list[6].name = resources.getString(strings[6])
        adapter?.setLiving(false)
        adapterLand?.setLiving(false)

        adapter?.notifyItemChanged(6,13)
        adapterLand?.notifyItemChanged(6,13)
    }

    fun cancelEndConf() {
        // Clears item 7's selected state and rebinds it in both grids with payload 7.
        list[7].isClick = false
        adapter?.notifyItemChanged(7,7)
        adapterLand?.notifyItemChanged(7,7)
    }

    /**
     * 更新会议锁定状态
     */
    fun updateLockConf(lock: Boolean) {
        Log.d(TAG, "updateLockConf: lock:${lock}")
        // The label shows the opposite action, so a locked conference shows the unlock text.
        // isClick mirrors lock, and the next tap on item 1 passes it to onLockConClick.
        list[1].name = if (lock) context.getString(R.string.control_conf_unlock_conf) else context.getString(R.string.control_conf_lock_conf)
        list[1].isClick = lock
        adapter?.notifyItemChanged(1, 14)
        adapterLand?.notifyItemChanged(1, 14)
    }

    /**
     * 更新与会者昵称的显示和隐藏的
     */
    fun updateNickname(show: Boolean) {
        Log.d(TAG, "updateNickname: show:${show}")
        // When shown, the label offers hiding; isClick mirrors show, and MyListener maps it to
        // "auto" or "off".
        list[3].name = if (show) context.getString(R.string.control_conf_hide_nick) else context.getString(R.string.control_conf_show_nick)
        list[3].isClick = show
        adapter?.notifyItemChanged(3, 14)
        adapterLand?.notifyItemChanged(3, 14)
    }

    /**
     * 更新访客禁言状态
     */
    fun updateMute(mute: Boolean) {
        Log.d(TAG, "updateMute: mute:${mute}")
        // When muted, the label offers unmuting; isClick mirrors mute and is passed to
        // onMuteVisitorClick on the next tap.
        list[2].name = if (mute) context.getString(R.string.control_conf_unmute_visitor) else context.getString(R.string.control_conf_mute_visitor)
        list[2].isClick = mute
        adapter?.notifyItemChanged(2, 14)
        adapterLand?.notifyItemChanged(2, 14)
    }

    /**
     * 设置布局
     */
    fun setLayout(layout: String) {
        // Only stores the value: no callback fires, and the next onShowNickName or onLayout call
        // sends it.
        layoutStr = layout
    }

    /**
     * While true, changeScreenOrientation returns at once; only openByConference sets it to false,
     * and no shown code sets it back.
     */
    private var isControl = true

    /**
     * 由会议开启
     */
    fun openByConference() {
        isControl=false
        back_content_layout.setBackgroundColor(getContext().getResources().getColor(R.color.color_control_bg))
        control_quit.setText(getContext().getString(R.string.back))
        // Replaces the listener from initView, so quit now only hides this panel and onQuitClick
        // is no longer called.
        control_quit.setOnClickListener(object :OnClickListener{
            override fun onClick(view: View?) {
                setVisibility(View.GONE)
            }
        })
        // Applies the current orientation at once, so the right grid is shown without waiting for
        // a configuration change.
        val configuration = getContext().getResources().getConfiguration()
        changeScreenOrientation(configuration.orientation)
    }

    /**
     * 横竖屏切换时刷新控制面板
     */
    fun changeScreenOrientation(orient: Int) {
        // Portrait makes the header INVISIBLE and keeps its space, while landscape makes it GONE.
        // Each branch resyncs only the adapter it shows: when isClick is set but the adapter flag
        // is off, the flag is turned on with payload 10; when isClick is false, the flag is
        // cleared with payload 13. notifyDataSetChanged then rebinds every item. Orientation
        // values other than these two change nothing.
        if (isControl)return
        if (orient== Configuration.ORIENTATION_PORTRAIT){
            top_lay.visibility=View.INVISIBLE
            conf_time.visibility=View.INVISIBLE
            rv.visibility=View.VISIBLE
            rv_land.visibility=View.GONE
            if (list[5].isClick) {
                if (!adapter?.isRecoding()!!) {
                    adapter?.setRecoding(true)
                    adapter?.notifyItemChanged(5, 10)
                }
            }else{
                if (list[5].isClick==false){
                    adapter?.setRecoding(false)
                    adapter?.notifyItemChanged(5, 13)
                }
            }
            if (list[6].isClick) {
                if (!adapter?.isLiving()!!) {
                    adapter?.setLiving(true)
                    adapter?.notifyItemChanged(6, 10)
                }
            }else{
                if (list[6].isClick==false){
                    adapter?.setLiving(false)
                    adapter?.notifyItemChanged(6,13)
                }
            }
            adapter?.notifyDataSetChanged()
        }else if(orient== Configuration.ORIENTATION_LANDSCAPE){
            top_lay.visibility=View.GONE
            conf_time.visibility=View.GONE
            rv.visibility=View.GONE
            rv_land.visibility=View.VISIBLE
            if (list[5].isClick) {
                if (!adapterLand?.isRecoding()!!) {
                    adapterLand?.setRecoding(true)
                    adapterLand?.notifyItemChanged(5, 10)
                }
            }else{
                if (list[5].isClick==false){
                    adapterLand?.setRecoding(false)
                    adapterLand?.notifyItemChanged(5, 13)
                }
            }
            if (list[6].isClick) {
                if (!adapterLand?.isLiving()!!) {
                    adapterLand?.setLiving(true)
                    adapterLand?.notifyItemChanged(6, 10)
                }
            }else{
                if (list[6].isClick==false){
                    adapterLand?.setLiving(false)
                    adapterLand?.notifyItemChanged(6,13)
                }
            }
            adapterLand?.notifyDataSetChanged()
        }
    }


}

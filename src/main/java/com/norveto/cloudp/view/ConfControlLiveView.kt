/*
 * Bottom dialog that lists live streams in a RecyclerView and reports the chosen one. The adapter
 * is built from the constructor list and holds the selected index. Pressing OK dismisses the
 * dialog, registers it with BaseDialogObserver, and, when the index is non-negative, passes the
 * matching list item to the listener given to setListener. show sizes the window to the display's
 * full width and half its height.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import com.norveto.cloudp.Bean.LiveStreamBean
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.ConfLiveRecycleViewAdapter
import com.norveto.cloudp.util.BaseDialogObserver

class ConfControlLiveView(var list: List<LiveStreamBean>,context: Context?, themeResId: Int) : BaseBottomDialog(context) {
    /**
     * This must be set through setListener before OK is pressed with a selection, or the lateinit
     * access throws.
     */
    lateinit var clickListener: ControlLiveClickListener
    var adapter:ConfLiveRecycleViewAdapter? = ConfLiveRecycleViewAdapter(list, context!!)

    override fun setTitle(): CharSequence? {
        return context.resources.getString(R.string.dialog_title_live)
    }

    /**
     *  抽象，子类填充统一共享布局中的内容布局 View
     */
    override fun addChildView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.dialog_control_live, null)
    }

    override fun initChildView() {
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            this@ConfControlLiveView.dismiss()
            BaseDialogObserver.getInstance().regist(this@ConfControlLiveView)
            // The callback is skipped when select is negative; otherwise select indexes list, the
            // same list the adapter was built from.
            if (adapter?.select!! >= 0) {
                clickListener.onLiveItemSelected(list[adapter?.select!!])
            }
        }
    }



    override fun setTitleLayout() {
        findViewById<LinearLayout>(R.id.title_layout).visibility = View.VISIBLE
    }

    fun setListener(listener:ControlLiveClickListener){
        clickListener = listener
    }



    override fun show() {
        super.show()
        val lp: WindowManager.LayoutParams = this.window.attributes

        window.windowManager.defaultDisplay.run {
             val dm = DisplayMetrics()
            getRealMetrics(dm)
            lp.width = width
            // For example, a 1080x2340 display gives a window 1080 wide and 1170 high.
            lp.height = (height * 0.5f).toInt()
        }


        this.window.attributes = lp
    }

    interface ControlLiveClickListener {
        fun onLiveItemSelected(item: LiveStreamBean)
    }
}

/*
 * Shows a bottom dialog with a wheel picker of time zones read from a bundled JSON asset, which is
 * chosen by the device locale's country. initChildView parses the asset into items, fills the
 * wheel with each entry's name and keeps the current pick in result. The sure button passes result
 * to selectLinster and then dismisses. show calls the base show first, then widens the window to
 * the display width with a fixed height.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.norveto.cloudp.Bean.TimezoneBean
import com.norveto.cloudp.R
import com.norveto.cloudp.app.MyApplication
import com.norveto.cloudp.util.MyUtil
import java.util.Locale

class SelectTimezoneDialog(context: Context) : BaseBottomDialog(context) {

    /**
     * Parsed entries in asset order; itemsString and the wheel rows follow the same order, so a
     * wheel index maps back into this array.
     */
    lateinit var items: Array<TimezoneBean>
    lateinit var itemsString: MutableList<String>
    val TAG = javaClass.simpleName

    interface SelectLinster {
        fun onSelect(domain: TimezoneBean)
    }

    var selectLinster: SelectLinster? = null

    override fun setTitleLayout() {
        findViewById<RelativeLayout>(R.id.sure_cancel).visibility = View.VISIBLE
    }

    /**
     * Starts as the first entry, so pressing sure without scrolling reports items[0].
     */
    lateinit var result: TimezoneBean

    override fun initChildView() {
        var fin = context.resources.assets.open("timezone_cn.json")

        // Any country other than CN, such as US, switches to the English asset; CN keeps the
        // Chinese one.
        if (Locale.getDefault().country != "CN") {
            fin = context.resources.assets.open("timezone_en.json")
        }
        var sb = StringBuilder()
        fin.buffered().reader(Charsets.UTF_8).use { sb.append(it.readText()) }
        val json = sb.toString()
        items = Gson().fromJson(json, Array<TimezoneBean>::class.java)
        // An empty JSON array would make this index throw.
        result = items[0]
        findViewById<TextView>(R.id.sure).setOnClickListener {
            selectLinster?.onSelect(result)
            dismiss()
        }
        // The listener below subtracts 1 from the reported index, in step with this offset of 1;
        // with selectedIndex 3 it picks items[2].
        findViewById<WheelView>(R.id.wv).setOffset(1)
        itemsString = mutableListOf()
        for (item in items) {
            itemsString.add(item.name)
        }
        findViewById<WheelView>(R.id.wv).setItems(itemsString.toMutableList())
        findViewById<WheelView>(R.id.wv).setOnWheelViewListener(object :
            WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                Log.d(TAG, "selectedIndex: $selectedIndex, item: $item")
                result = items[selectedIndex - 1]
            }
        })
    }

    override fun addChildView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.select_domain_layout, null)
    }

    override fun setTitle(): CharSequence? {
        return ""
    }

    fun setOnSelectLinster(selectLinster: SelectLinster) {
        this.selectLinster = selectLinster
    }

    override fun show() {
        super.show()
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        val dm = DisplayMetrics()
        val d = dialogWindow.windowManager.defaultDisplay
        d.getRealMetrics(dm)
        lp.width = d.width // 宽度
        // The height is a fixed 212 passed through MyUtil's dip2px with the application context,
        // rather than wrapping the content.
        lp.height = MyUtil.getInstance().dip2px(MyApplication.getInstance().applicationContext, 212f) // 高度
        dialogWindow.attributes = lp
    }
}

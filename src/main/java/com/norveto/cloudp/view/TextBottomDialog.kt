/*
 * Shows a bottom dialog with a wheel of caller-supplied strings and preselects a default value.
 * The secondary constructor stores the default and the list, and initChildView reads both when it
 * fills the wheel. The wheel listener overwrites selectValue with each picked item. The sure
 * button reports selectValue to selectLinster only when it is non-null, then dismisses. show sizes
 * the window to the display width with a wrapped height.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.norveto.cloudp.R

class TextBottomDialog(context: Context) : BaseBottomDialog(context) {

    constructor(context: Context, default: String, list: List<String>) :this(context){
        this.selectValue = default
        valueList.addAll(list)
    }

    val TAG = javaClass.simpleName

    interface SelectLinster {
        fun onSelect(seletion: String)
    }

    var selectLinster: SelectLinster? = null
    var valueList = mutableListOf<String>()
    var selectValue:String? = null

    override fun setTitleLayout() {
        findViewById<RelativeLayout>(R.id.sure_cancel).visibility = View.VISIBLE
    }

    override fun initChildView() {
        findViewById<TextView>(R.id.sure).setOnClickListener {
            // A null selection skips the callback, but the dialog still dismisses.
            selectValue?.let {
                selectLinster?.onSelect(it)
            }
            dismiss()
        }
        findViewById<WheelView>(R.id.wv).setOffset(2)
        findViewById<WheelView>(R.id.wv).setItems(valueList)
        // If the default is null or not in the list, indexOf returns -1 and the wheel starts at
        // entry 0. selectValue keeps the default until the user scrolls.
        val index = valueList.indexOf(selectValue)
        findViewById<WheelView>(R.id.wv).setSeletion(if(index<0) 0 else index)
        findViewById<WheelView>(R.id.wv).setOnWheelViewListener(object :
            WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String?) {
                Log.d(TAG, "selectedIndex: $selectedIndex, item: $item")
                // Stores the item text rather than the index, so the offset of 2 set above needs
                // no correction here.
                selectValue = item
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
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        dialogWindow.attributes = lp
    }
}

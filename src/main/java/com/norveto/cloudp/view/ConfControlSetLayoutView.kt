/*
 * Centered dialog that lets the user pick one of five conference layouts, each identified by a
 * string such as "1:0" or "2:21". layoutStr holds the current choice. updateLayout puts the
 * previously marked button back to its selector drawable, marks the new one with its selected
 * image, and then stores the new value. Tapping any layout button sets layoutStr, dismisses the
 * dialog and reports the string through the listener from setListener. show centers the window on
 * a transparent background at 86% of the display width.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.norveto.cloudp.R

/**
 * 设置布局
 */
class ConfControlSetLayoutView : BaseBottomDialog {

    /**
     * The value is one of "1:0", "4:0", "1:7", "1:21" or "2:21"; any other value leaves no button
     * marked by updateLayout.
     */
    var  layoutStr = "1:0"
    /**
     * This must be set through setListener before any layout button is tapped, because the click
     * handler calls it unconditionally.
     */
    private lateinit var clickListener: ControlLayoutClickListener
    constructor( context: Context?) : super(context) {
    }

    constructor( context: Context?,layout: String) : this (context) {
        // Set before the first show, when initChildView marks it as selected.
        this.layoutStr = layout;
    }

    fun setListener(listener: ControlLayoutClickListener) {
        this.clickListener = listener
    }

    override fun setTitleLayout() {
        // Both the title row and the confirm/cancel row are hidden, since tapping a layout button
        // commits the choice by itself.
        findViewById<LinearLayout>(R.id.title_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.sure_cancel).visibility = View.GONE
    }

    override fun initChildView() {
        val listener = View.OnClickListener {
            when (it.id) {
                R.id.tv_layout_1 -> this.layoutStr = "1:0"
                R.id.tv_layout_4 -> this.layoutStr = "4:0"
                R.id.tv_layout_1_7 -> this.layoutStr = "1:7"
                R.id.tv_layout_1_21 -> this.layoutStr = "1:21"
                R.id.tv_layout_2_21 -> this.layoutStr = "2:21"
                else -> {}
            }
            // A click from any other id keeps the previous layoutStr but still dismisses the
            // dialog and reports it.
            this@ConfControlSetLayoutView.dismiss()
            clickListener.onLayoutChange(layoutStr)
        }


        findViewById<MyImageButton>(R.id.tv_layout_1).setOnClickListener(listener)
        findViewById<MyImageButton>(R.id.tv_layout_4).setOnClickListener(listener)
        findViewById<MyImageButton>(R.id.tv_layout_1_7).setOnClickListener(listener)
        findViewById<MyImageButton>(R.id.tv_layout_1_21).setOnClickListener(listener)
        findViewById<MyImageButton>(R.id.tv_layout_2_21).setOnClickListener(listener)

        // Marks the layout given to the constructor ("1:0" by default); the base calls
        // initChildView on the first show.
        updateLayout(layoutStr)
        //主要为了去掉底层父类的布局
        findViewById<FrameLayout>(R.id.container).setBackgroundResource(R.color.transparent)

    }





    /**
     *  抽象，子类填充统一共享布局中的内容布局 View
     */
    override fun addChildView(): View? {
        return LayoutInflater.from(context).inflate(R.layout.dialog_control_layout, null)
    }

    override fun setTitle(): CharSequence? {
        return context.resources.getString(R.string.dialog_title_layout)
    }

    override fun show() {
        super.show()

        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.color.transparent)
        this.window.run {
            val lp: WindowManager.LayoutParams = this.attributes

            windowManager.defaultDisplay.run {
                getRealMetrics(DisplayMetrics())
                // For example, a 1080-pixel-wide display gives 1080 * 86 / 100 = 928, because
                // integer division drops the .8.
                lp.width = width * 86 / 100
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            }

            attributes = lp
        }

        }

    fun updateLayout(layout: String) {
        // This uses the stored layoutStr, not the argument, to put the old button back to its
        // selector drawable before the new one is marked.
        when (this@ConfControlSetLayoutView.layoutStr) {
            "1:0" -> findViewById<MyImageButton>(R.id.tv_layout_1)?.setButtonImageResource(R.drawable.layout_one_selector)
            "4:0" -> findViewById<MyImageButton>(R.id.tv_layout_4)?.setButtonImageResource(R.drawable.layout_four_selector)
            "1:7" -> findViewById<MyImageButton>(R.id.tv_layout_1_7)?.setButtonImageResource(R.drawable.layout_one_7_selector)
            "1:21" -> findViewById<MyImageButton>(R.id.tv_layout_1_21)?.setButtonImageResource(R.drawable.layout_one_21_selector)
            "2:21" -> findViewById<MyImageButton>(R.id.tv_layout_2_21)?.setButtonImageResource(R.drawable.layout_two_21_selector)
        }

        when (layout) {
            "1:0" -> findViewById<MyImageButton>(R.id.tv_layout_1)?.setButtonImageResource(R.mipmap.layout_one_selected)
            "4:0" -> findViewById<MyImageButton>(R.id.tv_layout_4)?.setButtonImageResource(R.mipmap.layout_four_selected)
            "1:7" -> findViewById<MyImageButton>(R.id.tv_layout_1_7)?.setButtonImageResource(R.mipmap.layout_one_7_selected)
            "1:21" -> findViewById<MyImageButton>(R.id.tv_layout_1_21)?.setButtonImageResource(R.mipmap.layout_one_21_selected)
            "2:21" -> findViewById<MyImageButton>(R.id.tv_layout_2_21)?.setButtonImageResource(R.mipmap.layout_two_21_selected)
        }
        // The value is stored last so the next call can unmark this button; calling with the same
        // value resets the button and then marks it again.
        this.layoutStr = layout;
    }

    interface ControlLayoutClickListener {
        fun onLayoutChange(layoutStr: String)
    }

}

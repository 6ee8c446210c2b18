/*
 * Builds a LinearLayout from a shared base layout during construction: it inflates that layout
 * into itself, adds the subclass's setContentView view to the content frame at full size, keeps
 * the toolbar, then calls initChildView.
 */
package com.norveto.cloudp.view

import android.content.Context
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.norveto.cloudp.R

/**
 * 1、对全局的 view 样式做统一 2、基类 view 继承 LinearLayout
 */
abstract class BaseView(context: Context?) : LinearLayout(context) {
    var tooBar: Toolbar? = null
    init {
        // This runs before subclass property initializers, so neither abstract hook can rely on
        // subclass fields.
        initView()
    }
    /**
     * 初始化 view
     */
    private fun initView() {
        View.inflate(context, R.layout.base_view_layout, this)
        findViewById<FrameLayout>(R.id.content_view).addView(setContentView(),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        tooBar = findViewById<Toolbar>(R.id.toolbar)
        initChildView()
    }

    /**
     * 子类初始化 要显示的 view
     */
    abstract fun setContentView(): View

    /**
     * 子类初始化数据
     */
    abstract fun initChildView()
}

/*
 * Applies a chosen layout: stores it on the presenter, empties both participant lists, resets
 * polling to automatic, then rebuilds the screen.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.view.TextBottomDialog

/**
 * 布局选择
 */
internal class LayoutSelectListener(private val listener: LayoutClickListener) : TextBottomDialog.SelectLinster {
    override fun onSelect(seletion: String) {
        val activity = listener.activity
        activity.presenter.setmLayout(seletion)
        // 清除已选人员和主窗口人员
        activity.presenter.mainList.clear()
        activity.presenter.checkedList.clear()
        // 切换布局后恢复为自动轮询
        activity.presenter.bean.ifAuto = true
        activity.presenter.bean.allPolling = false
        activity.presenter.bean.fixedPolling = false
        // The lists are cleared before init and initLayout, so the rebuild starts with no
        // participants placed.
        activity.init()
        activity.initLayout(true, true)
    }
}

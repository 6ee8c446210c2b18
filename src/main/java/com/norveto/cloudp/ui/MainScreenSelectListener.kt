/*
 * Applies the chosen main window display type. Entry 0 turns on automatic polling, and entry 1
 * turns it off and sets a 10 second interval. Both clear the participant lists and rebuild the
 * screen.
 */
package com.norveto.cloudp.ui

import com.norveto.cloudp.view.TextBottomDialog

/**
 * 主窗口显示类型选择
 */
internal class MainScreenSelectListener(private val listener: MainScreenClickListener) : TextBottomDialog.SelectLinster {

    override fun onSelect(seletion: String) {
        val activity = listener.activity
        // Both branches clear allPolling and fixedPolling; any other text leaves the bean
        // unchanged, but the lists are still cleared and the screen rebuilt.
        if (seletion == activity.mainScreenList[0]) {
            // 自动轮询
            activity.presenter.bean.ifAuto = true
            activity.presenter.bean.allPolling = false
            activity.presenter.bean.fixedPolling = false
        } else if (seletion == activity.mainScreenList[1]) {
            // 保持位置不变，轮询间隔设为10秒
            activity.presenter.bean.ifAuto = false
            activity.presenter.bean.allPolling = false
            activity.presenter.bean.fixedPolling = false
            activity.pollingInterval = 10
        }
        // 清除已选人员和主窗口人员
        activity.presenter.mainList.clear()
        activity.presenter.checkedList.clear()
        activity.init()
        activity.initLayout(true, true)
    }
}

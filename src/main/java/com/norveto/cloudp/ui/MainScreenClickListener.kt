/*
 * Opens a bottom dialog of main window display types, preselecting entry 0 when the bean is in
 * auto mode and entry 1 otherwise.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 主窗口显示类型
 */
internal class MainScreenClickListener(internal val activity: MainModelActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val index = if (activity.presenter.bean.ifAuto) { 0 } else { 1 }
        val seletion = activity.mainScreenList[index]
        val dialog2 = TextBottomDialog(activity, seletion, activity.mainScreenList)
        dialog2.setOnSelectLinster(MainScreenSelectListener(this))
        dialog2.show()
    }
}

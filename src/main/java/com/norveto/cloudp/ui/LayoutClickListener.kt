/*
 * Opens a bottom dialog of layout names with the presenter's current layout preselected, and
 * routes the choice to LayoutSelectListener.
 */
package com.norveto.cloudp.ui

import android.view.View
import com.norveto.cloudp.view.TextBottomDialog

/**
 * 布局选择
 */
internal class LayoutClickListener(internal val activity: MainModelActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val seletion = activity.presenter.getmLayout()
        val dialog2 = TextBottomDialog(activity, seletion, activity.layoutList)
        dialog2.setOnSelectLinster(LayoutSelectListener(this))
        dialog2.show()
    }
}

/*
 * Lets the user invite a participant by picking a call domain from a bottom wheel popup or a saved
 * history row, entering a URI, choosing host or guest, and confirming. Confirming passes
 * domainValue, URI and role to the OnOkClickListener, then saves the entry to the invite history
 * database and hands it to the adapter. Tapping a history row refills the form, and deleting one
 * removes it from the database and the list. The popup, the history rows and the confirm button
 * all share domainValue and the title text.
 */
package com.norveto.cloudp.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.InviteHistoryAdapte
import com.norveto.cloudp.base.BaseFragment
import com.norveto.cloudp.database.InviteHistory
import com.norveto.cloudp.util.DatabaseUtil
import com.norveto.cloudp.view.EmptyRecyclerView
import com.norveto.cloudp.view.ToastShowCentel
import com.norveto.cloudp.view.WheelView

import java.util.Date

/**
 * 会控邀请其他人
 */
class AddMemeberFragment : BaseFragment() {
    val TAG = "AddMemeberFragment";
    private var onOkClikListener: OnOkClickListener? = null;
    /**
     * Lowercase scheme sent to the listener ("sip", "rtmp" or "h323"), set to "sip" in initView,
     * while the title text keeps the display label.
     */
    lateinit var domainValue: String
    var adapter: InviteHistoryAdapte? = null;

    var mList: ArrayList<InviteHistory> = ArrayList();
    /**
     * Built on the first showPopupWindow call and reused afterwards.
     */
    private var popWindow: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_memeber, container, false)
        // Runs before setData so domainValue is assigned before any history row can be tapped.
        initView(view)
        // 显示历史
        var inviteHistoryList = DatabaseUtil.getInstance().allInviteHistorys
        setData(view, inviteHistoryList)
        return view
    }

    fun setOnOkClickListener(onOkClikListener: OnOkClickListener) {
        this.onOkClikListener = onOkClikListener;
    }

    private fun initView(rootView: View) {
        rootView.findViewById<TextView>(R.id.main_layout_title)
            .setText(resources.getText(R.string.type_sip))
        rootView.findViewById<TextView>(R.id.main_layout_title).setOnClickListener {
            showPopupWindow(rootView)
        }
        domainValue = "sip"

        rootView.findViewById<Button>(R.id.bt_ok).setOnClickListener {
            // An empty URI only shows a toast; nothing is sent or saved.
            if (view!!.findViewById<EditText>(R.id.et_uri).text.toString().isEmpty()) {
                ToastShowCentel.show(_mActivity, _mActivity.getString(R.string.uri_is_empty))
            } else {
                // The listener is told first; the history row below is saved even when no listener
                // is set.
                onOkClikListener?.onClick(
                    domainValue,
                    view!!.findViewById<EditText>(R.id.et_uri).text.toString(),
                    if (view!!.findViewById<RadioButton>(R.id.rb_host).isChecked) "HOST" else "GUEST"
                )

                val item = InviteHistory()
                item.uri = view!!.findViewById<EditText>(R.id.et_uri).text.toString()
                item.chair =
                    if (view!!.findViewById<RadioButton>(R.id.rb_host).isChecked) "HOST" else "GUEST"
                // Stores the title's display label such as "SIP", not domainValue; onItemClick
                // maps that label back.
                item.domain = view!!.findViewById<TextView>(R.id.main_layout_title).text.toString()
                item.createtime = Date()
                item.updatetime = Date()
                DatabaseUtil.getInstance().insertInviteHistory(item)
                if (adapter != null) adapter!!.notifyData(item)
            }
        }
    }

    /**
     * Binds the history list to the RecyclerView and wires row taps and deletes; the list becomes
     * mList, which both callbacks index by position.
     */
    fun setData(rootView: View, list: ArrayList<InviteHistory>) {
        Log.d(TAG, "list.size:" + list.size)
        mList = list
        adapter = InviteHistoryAdapte(mList!!, _mActivity)
        if (adapter != null)
            adapter!!.setOnClickListener(object : InviteHistoryAdapte.ClickListener {
                override fun onItemClick(position: Int) {
                    // Maps the stored label to a scheme, e.g. "H.323" gives "h323"; any other
                    // label leaves domainValue unchanged while the title still shows it.
                    when (mList!![position].domain) {
                        "SIP" -> domainValue = "sip"
                        "RTMP" -> domainValue = "rtmp"
                        "H.323" -> domainValue = "h323"
                    }
                    rootView.findViewById<TextView>(R.id.main_layout_title)
                        .setText(mList!![position].domain)
                    rootView.findViewById<EditText>(R.id.et_uri).setText(mList!![position].uri)
                    // Any chair other than "HOST" selects the visitor button.
                    if (mList!![position].chair == "HOST")
                        rootView.findViewById<RadioButton>(R.id.rb_host).isChecked = true
                    else rootView.findViewById<RadioButton>(R.id.rb_visitor).isChecked = true
                }

                override fun onDeleteClick(position: Int) {
                    Log.d(TAG, "mList.size" + mList!!.size)
                    // Deletes from the database before removing at the same index, so
                    // mList[position] still names the deleted row; the adapter is refreshed
                    // afterwards.
                    DatabaseUtil.getInstance().delInviteHistory(mList!![position])
                    mList!!.removeAt(position)
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                }
            })
        rootView.findViewById<EmptyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<EmptyRecyclerView>(R.id.rv).adapter = adapter
        rootView.findViewById<EmptyRecyclerView>(R.id.rv).setEmptyView(rootView.findViewById(R.id.tv_empty))
    }

    /**
     * Receives the domain value, the URI and the role ("HOST" or "GUEST") when the user confirms.
     */
    interface OnOkClickListener {
        fun onClick(domain: String, uri: String, role: String)
    }

    private fun showPopupWindow(parent: View) {
        // Holds the wheel's current pick, starting at the SIP label, and is copied to the title
        // when the sure button is tapped.
        var domain = getString(R.string.domain_sip)
        val list = mutableListOf<String>()
        val toShow = arrayOf(getString(R.string.domain_sip), getString(R.string.domain_h323), getString(R.string.domain_rtmp))
        // Views, wheel items and listeners are created only once; later calls just show the same
        // popup again.
        if (popWindow == null) {
            val contentView =
                LayoutInflater.from(_mActivity).inflate(R.layout.bottom_dialog_base_layout, null)
            val selectDomain =
                LayoutInflater.from(_mActivity).inflate(R.layout.select_domain_layout, null)
            contentView.findViewById<FrameLayout>(R.id.container).addView(selectDomain)
            // The popup is as wide as the view passed in, with its height wrapping the content.
            popWindow = PopupWindow(contentView, parent.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            for (item in toShow) {
                list.add(item)
            }
            val sureAndCancel =
                contentView.findViewById<RelativeLayout>(R.id.sure_cancel);
            sureAndCancel.visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.sure).setOnClickListener {
                view!!.findViewById<TextView>(R.id.main_layout_title).text = domain
                // Same label-to-scheme mapping as the history rows; an unmatched label keeps the
                // previous domainValue.
                when (domain) {
                    "SIP" -> domainValue = "sip"
                    "RTMP" -> domainValue = "rtmp"
                    "H.323" -> domainValue = "h323"
                }
                popWindow!!.dismiss()
            }
            contentView.findViewById<TextView>(R.id.cancel).setOnClickListener {
                popWindow!!.dismiss()
            }
            selectDomain.findViewById<WheelView>(R.id.wv).setOffset(1)
            selectDomain.findViewById<WheelView>(R.id.wv).setItems(list)
            selectDomain.findViewById<WheelView>(R.id.wv).setOnWheelViewListener(object :
                WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: String?) {
                    Log.d(TAG, "selectedIndex: $selectedIndex, item: $item")
                    domain = item!!
                }
            })
        }
        // Focusable and outside-touchable with a background drawable set, so a tap outside
        // dismisses the popup.
        popWindow!!.isFocusable = true // 设置PopupWindow可获得焦点
        popWindow!!.isOutsideTouchable = true // 设置PopupWindow外部可触摸
        popWindow!!.setBackgroundDrawable(BitmapDrawable())
        popWindow!!.animationStyle = R.style.popupwindow_anim_style
        // Anchored to the bottom-left of the window with no offset.
        popWindow!!.showAtLocation(parent, Gravity.BOTTOM or Gravity.LEFT, 0, 0)
    }
}

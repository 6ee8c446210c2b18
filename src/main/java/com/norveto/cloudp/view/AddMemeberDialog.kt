/*
 * onCreate wires the whole form. The title doubles as the domain picker: it opens a
 * TextBottomDialog, and the chosen label goes through setDomain, which keeps both the label shown
 * and the lowercase value sent. The history list is loaded once per creation. Tapping a row
 * refills domain, address and role; deleting a row removes it from the database, then from the
 * list.
 */
package com.norveto.cloudp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.InviteHistoryAdapte
import com.norveto.cloudp.database.InviteHistory
import com.norveto.cloudp.util.DatabaseUtil
import java.util.Date

/**
 * In-call dialog inviting an endpoint by address: the dialog version of AddMemeberFragment, on
 * the same layout. OK hands domain ("sip", "h323" or "rtmp"), address and role ("HOST" or
 * "GUEST") to the listener, stores the entry in the invite history and closes; a history row
 * fills the form again.
 */
class AddMemeberDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    interface OnOkClickListener {
        /**
         * Called with domain, address and role in that order, whatever the parameter names say.
         */
        fun onClick(num: String, name: String, tmpP2p_code: String)
    }

    private var onOkClickListener: OnOkClickListener? = null
    /**
     * Value sent on OK. Only setDomain changes it, and onCreate starts the title on the domain_sip
     * label.
     */
    private var domainValue = "sip"
    private var mList = ArrayList<InviteHistory>()
    private var adapter: InviteHistoryAdapte? = null

    fun setOnOkClickListener(onOkClickListener: OnOkClickListener) {
        this.onOkClickListener = onOkClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_memeber)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = findViewById<TextView>(R.id.main_layout_title)
        val uri = findViewById<EditText>(R.id.et_uri)
        val host = findViewById<RadioButton>(R.id.rb_host)
        title.text = context.getString(R.string.domain_sip)
        title.setOnClickListener {
            val domains = listOf(context.getString(R.string.domain_sip), context.getString(R.string.domain_h323),
                    context.getString(R.string.domain_rtmp))
            val dialog = TextBottomDialog(context, title.text.toString(), domains)
            dialog.setOnSelectLinster(object : TextBottomDialog.SelectLinster {
                override fun onSelect(seletion: String) {
                    setDomain(title, seletion)
                }
            })
            dialog.show()
        }

        findViewById<Button>(R.id.bt_ok).setOnClickListener {
            val address = uri.text.toString()
            // Only an empty field is refused; an address of blanks passes.
            if (address.isEmpty()) {
                ToastShowCentel.show(context, context.getString(R.string.uri_is_empty))
            } else {
                val role = if (host.isChecked) "HOST" else "GUEST"
                // The listener gets the lowercase value, while the history row stores the title's
                // label. setDomain maps that label back when the row is tapped.
                onOkClickListener?.onClick(domainValue, address, role)
                val item = InviteHistory()
                item.uri = address
                item.chair = role
                item.domain = title.text.toString()
                item.createtime = Date()
                item.updatetime = Date()
                DatabaseUtil.getInstance().insertInviteHistory(item)
                dismiss()
            }
        }

        // Read when the dialog is created. An entry saved by OK is never shown here, since the
        // dialog closes right after saving it.
        mList = DatabaseUtil.getInstance().allInviteHistorys
        adapter = InviteHistoryAdapte(mList, context)
        adapter!!.setOnClickListener(object : InviteHistoryAdapte.ClickListener {
            override fun onItemClick(position: Int) {
                setDomain(title, mList[position].domain)
                uri.setText(mList[position].uri)
                // Any stored role other than HOST checks the visitor button.
                if (mList[position].chair == "HOST") host.isChecked = true
                else findViewById<RadioButton>(R.id.rb_visitor).isChecked = true
            }

            override fun onDeleteClick(position: Int) {
                // Removed from the database first, then from mList, the list handed to the
                // adapter, before the adapter redraws.
                DatabaseUtil.getInstance().delInviteHistory(mList[position])
                mList.removeAt(position)
                adapter!!.notifyDataSetChanged()
            }
        })
        val rv = findViewById<EmptyRecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        rv.setEmptyView(findViewById(R.id.tv_empty))
    }

    /**
     * Shows the domain label and keeps its value; labels other than SIP, H.323 and RTMP leave
     * the value as it was.
     */
    private fun setDomain(title: TextView, label: String) {
        title.text = label
        when (label) {
            "SIP" -> domainValue = "sip"
            "RTMP" -> domainValue = "rtmp"
            "H.323" -> domainValue = "h323"
        }
    }
}

/*
 * Shows live streams in a RecyclerView as a list the user picks from. The list comes from the
 * "list" argument in onCreate and can be replaced later through setData. The confirm button passes
 * the adapter's selected entry to clickListener, and the back arrow calls onDismiss on
 * leftContainerListener. Both listeners are lateinit, so the host must call setListener and
 * setLeftContainerListner before the user taps either control.
 */
package com.norveto.cloudp.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.norveto.cloudp.Bean.LiveStreamBean
import com.norveto.cloudp.R
import com.norveto.cloudp.adapter.ConfLiveRecycleViewAdapter
import com.norveto.cloudp.base.BaseFragment
import com.norveto.cloudp.listener.OnVideoLeftContainerListener

class LiveListFragment : BaseFragment() {

    interface ControlLiveClickListener {
        fun onLiveItemSelected(item: LiveStreamBean)
    }

    private lateinit var leftContainerListener: OnVideoLeftContainerListener
    lateinit var clickListener: ControlLiveClickListener
    private val liveList = mutableListOf<LiveStreamBean>()
    private lateinit var adapter: ConfLiveRecycleViewAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "list" argument is required: if the arguments bundle or the key is missing, !!
        // throws a NullPointerException.
        liveList.addAll(arguments?.getParcelableArrayList<LiveStreamBean>("list")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_live_list, container, false)

        view.findViewById<TextView>(R.id.title_bar_title).text = resources.getString(R.string.dialog_title_live)

        adapter = ConfLiveRecycleViewAdapter(liveList, _mActivity)
        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Only a non-negative adapter.select is used as an index into liveList; a negative
            // value makes the tap do nothing.
            if (adapter.select >= 0){
                clickListener.onLiveItemSelected(liveList[adapter.select])
            }
        }

        view.findViewById<ImageView>(R.id.title_bar_back).setOnClickListener {
            leftContainerListener.onDismiss()
        }

        return view
    }

    /**
     * adapter is assigned in onCreateView, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setData(list: List<LiveStreamBean>) {
        liveList.clear()
        liveList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: ControlLiveClickListener) {
        clickListener = listener
    }


    fun setLeftContainerListner(listener: OnVideoLeftContainerListener) {
        leftContainerListener = listener
    }
}

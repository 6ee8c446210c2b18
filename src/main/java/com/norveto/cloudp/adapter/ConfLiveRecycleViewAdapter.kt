/*
 * Shows LiveStreamBean entries as rows with a title, the date part of the start time and a
 * checkbox, and keeps a single selection. The index in select decides which row's checkbox is
 * checked when rows are bound. Tapping an unchecked row checks it directly, moves select to that
 * row and rebinds the previous row so it clears.
 */
package com.norveto.cloudp.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.norveto.cloudp.Bean.LiveStreamBean
import com.norveto.cloudp.R

class ConfLiveRecycleViewAdapter(var list: List<LiveStreamBean>, var context : Context) : RecyclerView.Adapter<ConfLiveRecycleViewAdapter.MyViewHolder>() {
    val TAG = javaClass.simpleName
    /**
     * Starts at 0, so the first row is checked before any tap.
     */
    var select: Int = 0
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tv_title.text = list[position].title


        val startTime: String = list[position].startTime
        // 只显示日期部分(第一个空格之前)
        val rightTime = startTime.substring(0, startTime.indexOf(" ", 0, false))
        holder.tv_time.text = rightTime
        holder.cb_check.isChecked = position == select
        holder.layout_live_item.setOnClickListener { clickItem(position, holder) }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.recycler_item_live, parent, false)
        return MyViewHolder(inflate)
    }
    override fun getItemCount(): Int {
        return list.size
    }
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * The cast fails unless the inflated layout's root is a LinearLayout.
         */
        var layout_live_item: LinearLayout = itemView as LinearLayout
        var tv_title: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        var tv_time: TextView = itemView.findViewById<TextView>(R.id.tv_time)
        var cb_check: CheckBox = itemView.findViewById<CheckBox>(R.id.cb_check)
    }
    private fun clickItem(position: Int, holder: MyViewHolder){
        val isChecked = holder.cb_check.isChecked
        if (!isChecked){
            holder.cb_check.isChecked = true
            val oldSelect = select//原有选中
            select = position//当次选中
            //刷新 原选中item
            if (oldSelect >= 0){
                // The clicked row is not rebound, because its checkbox was already set above.
                notifyItemChanged(oldSelect)
            }
        }
    }
}

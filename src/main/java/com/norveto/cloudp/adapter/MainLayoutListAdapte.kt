/*
 * Shows each Participant as a single text row built from the flow_item layout, filled with its
 * display_name. Tapping the text sends the row position to the listener set through
 * setOnItemClickListener. notifyChange swaps in a new list and redraws every row.
 */
package com.norveto.cloudp.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R

class MainLayoutListAdapte constructor(var list: ArrayList<Participant>,var context:Context): RecyclerView.Adapter<MainLayoutListAdapte.MyViewHolder>() {
    val TAG = javaClass.simpleName
    var itemClickListener:OnItemClickListener? = null

    /**
     * Sets the click listener again on every bind, so a tap reports the position captured at the
     * most recent bind of this holder. If no listener has been set, the tap does nothing.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Log.d(TAG,"onBindViewHolder:"+position +"   list[position]:"+list.get(position))
        holder.flow_text?.text = list[position]?.display_name
        holder?.flow_text?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                itemClickListener?.onItemClick(position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.d(TAG,"onCreateViewHolder:")
        // The view is inflated with no parent, so the layout's root size attributes get no parent
        // to resolve against.
        val itemView = LayoutInflater.from(context).inflate(R.layout.flow_item,null)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Stores the given list itself rather than a copy. It then calls notifyDataSetChanged, which
     * rebinds every visible row, so each click listener picks up its new position.
     */
    fun notifyChange(list: ArrayList<Participant>){
        this.list = list
        notifyDataSetChanged()
    }

    class  MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var flow_text: TextView = itemView.findViewById(R.id.flow_text)
    }

    fun setOnItemClickListener(itemClickListener:OnItemClickListener){
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }


}

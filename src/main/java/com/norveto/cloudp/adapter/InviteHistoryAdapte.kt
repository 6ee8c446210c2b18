/*
 * Lists invite history entries, showing each entry's uri and a role label built from its chair and
 * domain, and passes delete taps and row taps by position to one registered ClickListener.
 * notifyData puts a new entry at the top unless list already contains an equal one, then redraws
 * the whole list.
 */
package com.norveto.cloudp.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.norveto.cloudp.R
import com.norveto.cloudp.database.InviteHistory

import java.util.ArrayList

class InviteHistoryAdapte(
        var list:ArrayList<InviteHistory>,var context:Context):
        RecyclerView.Adapter<InviteHistoryAdapte.MyViewHolder>() {
    val TAG =InviteHistoryAdapte::class.java.simpleName
    private var clickListener:ClickListener? = null
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Log.d(TAG,"onBindViewHolder:${position}")
        holder.uri?.text = list.get(position).uri
        // Example: chair "HOST" with domain d gives the host string followed by "(d)"; any other
        // chair value, including null, gives the visitor string.
        holder.role?.text = StringBuilder().append(if ("HOST"==list.get(position).chair)context.getString(R.string.host) else context.getString(R.string.visitor)).append("(").append(list.get(position).domain).append(")").toString()
        // Both handlers capture position at bind time; notifyData rebinds every row, so positions
        // stay current after an insert at the top.
        holder.delete?.setOnClickListener{
            clickListener?.onDeleteClick(position)
        }
        holder.layout?.setOnClickListener{
            clickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.d(TAG,"onCreateViewHolder:")
        // Passing parent with attachToRoot false applies the item layout's params while leaving
        // the attaching to RecyclerView.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.invite_history_item,parent,false))
    }

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view)  {
        var uri: TextView = view.findViewById(R.id.et_uri)
        var role: TextView = view.findViewById(R.id.role)
        var delete: TextView = view.findViewById(R.id.delete)
        var layout: ConstraintLayout = view.findViewById(R.id.layout)
    }
    override fun getItemCount(): Int {
        return list.size
    }

    interface ClickListener{
        fun onDeleteClick(position:Int)
        fun onItemClick(position:Int)
    }
    fun setOnClickListener(clickListener: ClickListener){
        this.clickListener = clickListener
    }

    fun notifyData(item:InviteHistory){
        // contains relies on InviteHistory's equals, so an entry equal to an existing one leaves
        // list and the display unchanged.
        if (!list.contains(item)){
            list.add(0,item)
            notifyDataSetChanged()
        }
    }
}

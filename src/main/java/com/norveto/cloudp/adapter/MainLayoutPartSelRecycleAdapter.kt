/*
 * Shows a participant list for picking people, in either multi-select or single-select mode.
 * mSelectList keeps the chosen participants across binds, and each row's check icon is drawn from
 * it. In multi mode, a tap toggles membership and updates the icon in place without notifying the
 * adapter. In single mode, a tap adds the participant and tells the listener the position.
 */
package com.norveto.cloudp.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R

class MainLayoutPartSelRecycleAdapter constructor(var list: List<Participant>, var isMulti:Boolean): RecyclerView.Adapter<MainLayoutPartSelRecycleAdapter.MyViewHolder>() {
    val TAG = javaClass.simpleName
    /**
     * Membership is checked with contains and remove, so it follows Participant's equals. The list
     * lives as long as the adapter and is never cleared here.
     */
    var mSelectList = ArrayList<Participant>()
    /**
     * setClickListener must be called before any single-select tap. Reading this lateinit field
     * while it is unset throws, and the ?. on the call does not guard against that.
     */
    lateinit var mItemClickListener: ItemClickListener
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.participantsUserName?.text = list[position].display_name
            holder.select?.visibility = if (isMulti) View.VISIBLE else View.GONE
            // The icon is recomputed from mSelectList on every bind, so a recycled row shows the
            // right state for its new participant.
            holder.select?.setImageResource(if (mSelectList.contains(list[position]))  R.mipmap.icon_item_selected else R.mipmap.icon_item_selecte_none)
            holder.layout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    // The icon is changed directly on the holder, so there is no notify call and
                    // the row is not rebound.
                    if(isMulti) {//多选
                        var contains = mSelectList.contains(list[position])
                        if(contains) {//已经选过了，则取消选中
                            mSelectList.remove(list[position])
                            holder.select?.setImageResource( R.mipmap.icon_item_selecte_none )
                        }else{//未选择，将选中对方添加到列表
                            mSelectList.add(list[position])
                            holder.select?.setImageResource(  R.mipmap.icon_item_selected )
                        }
                    }else{//仅单选
                        // In single mode the list is only added to, so repeated taps can put the
                        // same participant in more than once.
                        mSelectList.add(list[position])
                        mItemClickListener?.onItemClick(position)
                    }
                }
            })

    }

    /**
     * Ignores the payloads and does a full bind, so partial-change notifications redraw both the
     * name and the selection icon.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mainlayout_partic_list_item,parent,false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class  MyViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var participantsUserName: TextView = itemView.findViewById(R.id.tv_name)
        var select: ImageView = itemView.findViewById(R.id.image_select)
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
    }

    interface ItemClickListener{
        fun onItemClick(position: Int)
    }

    fun setClickListener(listener:ItemClickListener){
        mItemClickListener = listener
    }
}

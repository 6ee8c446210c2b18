/*
 * Shows participants as a grid or list of seats: a filled seat shows a name, an empty seat shows
 * either a hint text or an add icon. An empty seat is any Participant whose uuid is null. Binding
 * works out firstNullIndex, which the click handlers then use to decide which seats respond. A
 * filled seat bound at position p sets the index to p+1. An editable empty seat pulls the index
 * down to its own position when it is the lowest empty seat seen. Only filled seats and the first
 * empty seat accept taps, and only filled seats accept long presses.
 */
package com.norveto.cloudp.adapter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norveto.cloudp.Bean.Participant
import com.norveto.cloudp.R

class MainLayoutPartRecyclerAdapter constructor(
    var canEdit:Boolean,
    var showNameBg:Boolean,
    var list: List<Participant>,
    var itemClickListener:OnItemClickListener?): RecyclerView.Adapter<MainLayoutPartRecyclerAdapter.MyViewHolder>() {
    /**
     * 第一个为空得索引
     */
    var firstNullIndex = -1
    /**
     * When true, editable empty seats show a disabled add icon and do not move firstNullIndex.
     */
    var firstNullGray = false
    val TAG = javaClass.simpleName

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Resets the background and hint colour first because holders are recycled, and the
        // placeholder branch changes both.
        holder.layout.setBackgroundResource(R.color.color_FCFCFC)
        holder.tv_tip?.setTextColor(holder.tv_tip.context.resources.getColor(R.color.color_text_main))
        if(list[position].uuid != null){
            firstNullIndex = position+1
            holder.tv_name?.text = list[position].display_name
            holder.tv_name?.visibility = View.VISIBLE
            holder.tv_tip?.visibility = View.GONE
            holder.iv_add?.visibility = View.GONE
            holder.layout.setBackgroundResource(R.color.color_white)
            if (!showNameBg){
                holder.tv_name.setBackgroundResource(R.color.transparent)

            }
        }else{//空的位置
            // A null uuid with a display_name is treated as a labelled placeholder, drawn in the
            // secondary text colour with no add icon.
            if (list[position].display_name != null) {//多加一个空
                holder.tv_tip?.text = list[position].display_name
                holder.tv_tip?.visibility = View.VISIBLE
                holder.tv_name?.visibility = View.GONE
                holder.iv_add?.visibility = View.GONE
                holder.tv_tip?.setTextColor(holder.tv_tip.context.resources.getColor(R.color.color_text_second))
                holder.layout.setBackgroundResource(R.color.color_FCFCFC)
            } else if (!canEdit) {//没有数据时不显示
                holder.tv_name?.visibility = View.GONE
                holder.tv_tip?.visibility = View.GONE
                holder.iv_add?.visibility = View.GONE
                holder.layout.setBackgroundResource(R.color.color_FCFCFC)

            } else if (firstNullGray){//第一个空得灰色
                holder.tv_name?.visibility = View.GONE
                holder.tv_tip?.visibility = View.GONE
                holder.iv_add?.visibility = View.VISIBLE
                holder.iv_add.isEnabled = false
                holder.layout.setBackgroundResource(R.color.color_FCFCFC)

            }else {//能编辑时
                // Example with list [A, B, empty, empty] bound in order. A sets the index to 1 and
                // B sets it to 2. The seat at position 2 keeps it at 2 and is enabled. The seat at
                // position 3 sees 2 < 3, keeps the index and stays disabled.
                if (firstNullIndex < 0 || firstNullIndex > position) {//第一个空得位置开始,firstNullIndex 小于0，则是第一个
                    firstNullIndex = position
                }
                holder.tv_name?.visibility = View.GONE
                holder.tv_tip?.visibility = View.GONE
                holder.iv_add?.visibility = View.VISIBLE
                // Only the first empty seat gets a usable add icon. Later empty seats show the
                // icon greyed out.
                holder.iv_add.isEnabled = firstNullIndex == position
                holder.layout.setBackgroundResource(R.color.color_white)

            }
        }
        holder.layout.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                // With the example above, taps work at positions 0, 1 and 2, but not at 3.
                if(position <= firstNullIndex) {//只能点有人的位置或第一个空位
                    itemClickListener?.onItemClick(list[position])
                }
            }
        })
        holder.layout.setOnLongClickListener(object:View.OnLongClickListener{
            override fun onLongClick(view: View): Boolean {
                // The strict < leaves out the first empty seat, so only filled seats before it
                // react to a long press.
                if(position<firstNullIndex){//只能点前面同事
                    itemClickListener?.onItemLongClick(list[position])
                }
                // Always returns true, so the long press is consumed and no click fires after it,
                // even when the press is ignored.
                return true
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.main_layout_small_recyler_item,parent,false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the list and rebinds every row. The rebind is what recomputes firstNullIndex from
     * the new contents.
     */
    fun notifyChange(list: ArrayList<Participant>){
        this.list = list
        notifyDataSetChanged()
    }

    class  MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var layout: ConstraintLayout = itemView.findViewById(R.id.layout)
        var tv_tip: TextView = itemView.findViewById(R.id.tv_tip)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var iv_add: ImageView = itemView.findViewById(R.id.iv_add)
    }

    interface OnItemClickListener{
        fun onItemClick(p:Participant);
        fun onItemLongClick(p:Participant);
    }
}

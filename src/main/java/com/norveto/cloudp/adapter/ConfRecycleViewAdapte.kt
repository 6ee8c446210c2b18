/*
 * Renders conference control buttons from a list of ConfControlItemBean, choosing each row's icon,
 * background and text colour from its position, its isClick flag and the adapter-wide recording
 * and live flags. A full bind draws the row and attaches a click handler that toggles isClick,
 * drops taps that come within 200 ms of the previous one, redraws the row through click, and
 * reports the position to the registered listener. click also rewrites the label and icon of some
 * positions and stores the chosen icon back into the bean, so later binds read the updated state.
 * The payload bind redraws a row in place according to the first payload value, without attaching
 * a new click handler.
 */
package com.norveto.cloudp.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norveto.cloudp.Bean.ConfControlItemBean
import com.norveto.cloudp.R
import com.norveto.cloudp.listener.ConfControlAdapterItemClickListener

/**
 * The beans in list are changed in place (isClick, name, iconDrawable), so the caller's objects
 * carry the button state between binds.
 */
class ConfRecycleViewAdapte(
        var list:List<ConfControlItemBean>,var context:Context):RecyclerView.Adapter<ConfRecycleViewAdapte.MyViewHolder>() {
    private var confControlClickListener:ConfControlAdapterItemClickListener? = null
     /**
      * Setting these flags does not redraw anything; a row shows the change only on its next bind
      * or click.
      */
     private var isLiving:Boolean = false
     private var isRecoding:Boolean = false
    fun isLiving() = isLiving
    fun setLiving(living: Boolean) { isLiving = living }
    fun isRecoding() = isRecoding
    fun setRecoding(recoding: Boolean) { isRecoding = recoding }
    /**
     * Shared by every row, so a tap on one button within 200 ms of a tap on another is also
     * dropped.
     */
    private var lastClickedTime = 0L
    private var bg:Int = 0
    /**
     * bg and drawable are scratch values kept between calls; a branch that assigns nothing leaves
     * drawable at whatever the previous bind or click set.
     */
    private var drawable:Int = 0
    val TAG = ConfRecycleViewAdapte::class.java.simpleName
    /**
     * Full bind: positions 5 and 6 take the highlight text colour while recording or living and
     * recompute their icon, other positions start with white text, then the background, label,
     * icon and click handler are applied.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Log.d(TAG,"onBindViewHolder:${position}")
        when(position){
            5->{
                if (isRecoding){
                    holder.text?.setTextColor(context.resources.getColor(R.color.color_C65344))
                }
                // Only positions 5 and 6 recompute iconDrawable here; every other position shows
                // the iconDrawable already stored in its bean, as set by click or by the caller.
                drawable =  if (list[position].isClick){
                    R.mipmap.conf_control_rec_click
                }else{
                    R.drawable.conf_control_rec_img_selector
                }
                list[position].iconDrawable = drawable
            }
            6->
            {
                if (isLiving){
                    holder.text?.setTextColor(context.resources.getColor(R.color.color_C65344))
                }
                drawable = if (list[position].isClick){
                    R.mipmap.conf_control_live_click
                }else{
                    R.drawable.conf_control_live_img_selector
                }
                list[position].iconDrawable = drawable
            }
            else->{
                holder.text.setTextColor(context.resources.getColor(R.color.color_white))
            }
        }
        val bgClick = R.drawable.conf_control_item_press_bg
        val bgSelector = R.drawable.conf_control_item_bg_selector
        //位置0和4始终使用默认背景
       bg = if (position ==0||position==4){
           bgSelector
       }else{
           if (list[position].isClick)  bgClick else bgSelector
       }
        // Overrides the white set above, so any clicked row except 0 and 4, including 5 and 6,
        // shows the highlight colour.
        if (position !=0 && position!=4 &&list[position].isClick){
            holder.text.setTextColor(context.resources.getColor(R.color.color_C65344))
        }
            holder.image?.setImageResource(list[position].iconDrawable)
            holder.text?.text = list[position].name
            // The handler captures position at bind time and indexes list with it.
            holder.itemView?.setOnClickListener {
                Log.d(TAG,"setOnClickListener:${position}")
                val newTime = System.currentTimeMillis()
                val timeDifferent = newTime - lastClickedTime
                lastClickedTime = newTime
                // lastClickedTime is updated before the check, so taps at 1000, 1150 and 1300 ms
                // give differences of 150 and 150, and both later taps are dropped.
                if (timeDifferent < 200)return@setOnClickListener
               // The toggle happens before the recording and live checks, so while recording a tap
               // on position 5 still flips isClick but skips the redraw.
               list[position].isClick =!list[position].isClick
                when(position){
                    5->{
                        if (!isRecoding){
                            click(holder,position)
                        }
                    }
                    6->{
                        if (!isLiving){
                            click(holder,position)
                        }
                    }
                    else->{
                        Log.d(TAG,"setOnClickListener click:${position}")
                        click(holder,position)
                    }
                }
                // Called for every tap that passes the 200 ms filter, including taps on 5 or 6
                // that skipped the redraw.
                confControlClickListener?.onItemClick(position)
        }
        //位置0和4始终使用默认背景
            bg = if (position ==0||position==4){
                bgSelector
            }else{
                if (list[position].isClick)  bgClick else bgSelector
            }
            holder.layout.setBackgroundResource(bg)
    }

    /**
     * Redraws one row after its isClick was toggled: text colour, then background, then label and
     * icon chosen by position.
     */
    private fun  click(holder:MyViewHolder?,position:Int){
       //录制直播按钮特殊处理
        if (position !=0 && position!=4){
            when(position){
                5->{
                    if (isRecoding){
                        holder?.text?.setTextColor(context.resources.getColor(R.color.color_C65344))
                    }
                }
                6->{
                    if (isLiving){
                        holder?.text?.setTextColor(context.resources.getColor(R.color.color_C65344))
                    }
                }
                else->{
                    //选中改变字体颜色
                    if (list[position].isClick){
                        holder?.text?.setTextColor(context.resources.getColor(R.color.color_C65344))
                    }else{
                        holder?.text?.setTextColor(context.resources.getColor(R.color.color_white))
                    }
                }
            }
        }

        //点击改变背景
        val bgClick = R.drawable.conf_control_item_press_bg
        val bgSelector = R.drawable.conf_control_item_bg_selector
        //位置0和4始终使用默认背景
        bg = if (position ==0||position==4){
            bgSelector
        }else{
            if (list[position].isClick)  bgClick else bgSelector
        }
        holder?.layout?.setBackgroundResource(bg)

        // Example: position 1 with isClick true gets the unlock-conference label and the locked
        // icon, and with isClick false the lock label and the lock selector; positions 0 and 4
        // always get their selector icon, and a position above 7 keeps the previous drawable.
        when(position){
            0->drawable = R.drawable.conf_control_add_img_selector
            1->{
                list[position].name= if (list[position].isClick){
                    context.getString(R.string.control_conf_unlock_conf)
                }else{
                    context.getString(R.string.control_conf_lock_conf)
                }
                drawable = if (list[position].isClick){
                    R.mipmap.conf_control_locked_conf
                }else{
                    R.drawable.conf_control_lock_img_selector
                }
            }
            2->{
                list[position].name = if (list[position].isClick){
                    context.getString(R.string.control_conf_unmute_visitor)
                }else{
                    context.getString(R.string.control_conf_mute_visitor)
                }
                drawable = if (list[position].isClick){
                    R.mipmap.conf_control_mute_visitor
                }else{
                    R.drawable.conf_control_mute_img_selector
                }
            }
            3->{
                list[position].name = if (list[position].isClick){
                    context.getString(R.string.control_conf_hide_nick)
                }else{
                    context.getString(R.string.control_conf_show_nick)
                }
                drawable = if (list[position].isClick){
                    R.mipmap.conf_control_hide_nick
                }else{
                    R.drawable.conf_control_nick_img_selector
                }
            }
            4->{
                drawable = R.drawable.conf_control_layout_img_selector
            }
            5->drawable = if (list[position].isClick){
                R.mipmap.conf_control_rec_click
            }else{
                R.drawable.conf_control_rec_img_selector
            }
            6->drawable = if (list[position].isClick){
                R.mipmap.conf_control_live_click
            }else{
                R.drawable.conf_control_live_img_selector
            }
            7->drawable = if (list[position].isClick){
                R.mipmap.conf_control_end_click
            }else{
                R.drawable.conf_control_end_img_selector
            }
            else->{}
        }
        // Storing the icon in the bean lets a later full bind of positions other than 5 and 6 show
        // the same icon after the view is recycled.
        list[position].iconDrawable = drawable
        holder?.image?.setImageResource(drawable)
        holder?.text?.text = list[position].name
    }

    /**
     * Partial bind: an empty payload list falls back to the full bind, otherwise only payloads[0]
     * decides the branch, and equals against an Int literal only matches boxed Int payloads, so a
     * Long value falls to the else branch.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        Log.d(TAG,"onBindViewHolderPayloads:payloads")
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position)
        }else{
            Log.d(TAG,"onBindViewHolderPayloads:payloads ${payloads[0]}")
            when{
                // Values 10 and 11: background follows isClick with no exemption for positions 0
                // and 4, the text always takes the highlight colour, and only positions 5 and 6
                // choose a new icon.
                payloads[0].equals(10)||payloads[0].equals(11)->{
                    bg = if (!list[position].isClick){
                        R.drawable.conf_control_item_bg_selector
                    }else{
                        R.drawable.conf_control_item_press_bg
                    }
                    holder.layout.setBackgroundResource(bg)
                    when(position){
                        5->drawable = if (!list[position].isClick){
                            R.drawable.conf_control_rec_img_selector
                        }else{
                            R.mipmap.conf_control_rec_click
                        }
                        6->{
                            drawable = if (list[position].isClick){
                                R.mipmap.conf_control_live_click
                            }else{
                                R.drawable.conf_control_live_img_selector
                            }
                        }
                    }
                    holder.text.setTextColor(context.resources.getColor(R.color.color_C65344))
                    list[position].iconDrawable = drawable
                    holder.image.setImageResource(drawable)
                }
               // Value 12 only touches text colour: position 5 turns highlighted when not
               // recording and position 6 when not living, and every other row keeps its colours.
               payloads[0].equals(12)->{
                   if (position == 5&&!isRecoding){
                       holder.text.setTextColor(context.resources.getColor(R.color.color_C65344))
                   }
                   if (position == 6&&!isLiving){
                       holder.text.setTextColor(context.resources.getColor(R.color.color_C65344))
                   }
                }
                // Value 13: background still follows isClick, but positions 5 and 6 get their
                // unclicked icons regardless of isClick and the text turns white.
                payloads[0].equals(13)->{
                    bg = if (!list[position].isClick){
                        R.drawable.conf_control_item_bg_selector
                    }else{
                        R.drawable.conf_control_item_press_bg
                    }
                    holder.layout.setBackgroundResource(bg)
                    when(position){
                        5->{
                            drawable = R.drawable.conf_control_rec_img_selector
                        }
                        6->{
                            drawable = R.drawable.conf_control_live_img_selector
                        }
                    }
                    holder.text.setTextColor(context.resources.getColor(R.color.color_white))
                    list[position].iconDrawable = drawable
                    holder.image.setImageResource(drawable)
                }
                else->{
                    bg = if (!list[position].isClick){
                        R.drawable.conf_control_item_bg_selector
                    }else{
                        R.drawable.conf_control_item_press_bg
                    }
                    holder.layout.setBackgroundResource(bg)
                    when(position){
                        0->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_add_p_click
                        }else{
                            R.drawable.conf_control_add_img_selector
                        }
                        1->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_locked_conf
                        }else{
                            R.drawable.conf_control_lock_img_selector
                        }
                        2->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_mute_visitor
                        }else{
                            R.drawable.conf_control_mute_img_selector
                        }
                        3->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_hide_nick
                        }else{
                            R.drawable.conf_control_nick_img_selector
                        }
                        4->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_layout_click
                        }else{
                            R.drawable.conf_control_layout_img_selector
                        }
                        5->drawable = if (!list[position].isClick){
                            R.drawable.conf_control_rec_img_selector
                        }else{
                            R.mipmap.conf_control_rec_click
                        }
                        6->drawable = if (list[position].isClick){
                            R.mipmap.conf_control_live_click
                        }else{
                            R.drawable.conf_control_live_img_selector
                        }
                        7->{
                            drawable = if (list[position].isClick){
                                R.mipmap.conf_control_end_click
                            }else{
                                R.drawable.conf_control_end_img_selector
                            }
                        }
                    }
                    list[position].iconDrawable = drawable
                    // Text colour of positions 0 and 4 is left as it was.
                    if (position !=0 && position!=4){
                        if (list[position].isClick){
                            holder.text.setTextColor(context.resources.getColor(R.color.color_C65344))
                        }else{
                            holder.text.setTextColor(context.resources.getColor(R.color.color_white))
                        }
                    }
                    holder.image.setImageResource(drawable)
                }
            }
            // Every payload branch ends by refreshing the label from the bean.
            holder.text.text = list[position].name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.d(TAG,"onCreateViewHolder:")
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not turned into layout params by the inflater.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.conf_control_item_layout,null))
    }

    /**
     * Looks up the three child views once per created view, so binds reuse them.
     */
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view)  {
        var text: TextView = view.findViewById(R.id.text)
        var image: ImageView = view.findViewById(R.id.image)
        var layout: ConstraintLayout = view.findViewById(R.id.layout)
    }
    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnClickLinstener(onConfControlClickListener:ConfControlAdapterItemClickListener){
        this.confControlClickListener = onConfControlClickListener
    }
    override fun getItemCount(): Int {
        return list.size
    }

}

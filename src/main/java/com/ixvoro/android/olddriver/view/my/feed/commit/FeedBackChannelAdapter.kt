/*
 * Shows feedback channels as a list where only one item can be selected at a time. The selection
 * is stored in two places: each item's isSelected flag, which bind turns into the radio button
 * state, and the adapter's selectedChannel, which only the view holder's click handler changes.
 * After a new selection, the whole list is redrawn and onChannelSelected is called.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.ixvoro.android.olddriver.R
import com.ixvoro.android.olddriver.model.response.FeedBackChannelRes
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2
import com.google.android.flexbox.FlexboxLayoutManager

class FeedBackChannelAdapter(context: Context) : BaseRecyclerAdapter<FeedBackChannelRes, BaseViewHolder2<*>>(context) {
    var selectedChannel: FeedBackChannelRes? = null
        private set
    var onChannelSelected: ((FeedBackChannelRes) -> Unit)? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<*> {
        val view = inflater.inflate(com.ixvoro.android.youhuodriver.R.layout.view_feed_back_commit_business_type, parent, false)
        return FeedBackChannelViewHolder(view)
    }

    inner class FeedBackChannelViewHolder(view: View) : BaseViewHolder2<FeedBackChannelRes>(view) {

        init {
            // Under a flexbox layout, flexGrow 1 lets each item stretch to share the space left in
            // its row; other layout params are left as they are.
            if (itemView.layoutParams is FlexboxLayoutManager.LayoutParams) {
                (itemView.layoutParams as FlexboxLayoutManager.LayoutParams).flexGrow = 1.0F
            }
            itemView.setOnClickListener {
                // Tapping the channel that is already selected does nothing, so the callback fires
                // only when the selection changes.
                if (channel != selectedChannel) {
                    data.forEach {
                        it?.isSelected = false
                    }
                    channel!!.isSelected = true
                    selectedChannel = channel
                    notifyDataSetChanged()
                    onChannelSelected?.invoke(channel!!)
                }
            }
        }

        /**
         * This is set on each bind, so after recycling it points to the item currently shown.
         */
        var channel: FeedBackChannelRes? = null
            private set
        override fun bind(resModel: FeedBackChannelRes) {
            channel = resModel
            val radioBtn = itemView.findViewById<RadioButton>(R.id.radioBtn)
            radioBtn.isChecked = resModel.isSelected
            itemView.findViewById<TextView>(R.id.tvName).text = resModel.name
        }

    }

}

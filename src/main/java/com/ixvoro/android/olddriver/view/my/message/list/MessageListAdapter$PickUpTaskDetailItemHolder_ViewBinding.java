/*
 * Binds the eight view fields of MessageListAdapter's row holder to the views of one
 * item_message_list row, and clears them on unbind. The holder's constructor reaches it through
 * ButterKnife.bind, so every holder gets its own instance tied to its own row view. A missing id
 * or a view of the wrong type makes the lookup fail while the holder is being built, with the
 * field's name in the message.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MessageListAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
    private MessageListAdapter.PickUpTaskDetailItemHolder target;

    public MessageListAdapter$PickUpTaskDetailItemHolder_ViewBinding(MessageListAdapter.PickUpTaskDetailItemHolder target, View source) {
        this.target = target;

        target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_time, "field 'dateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_name, "field 'nameTv'", TextView.class);
        target.picTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_pic, "field 'picTv'", ImageView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_content, "field 'contentTv'", TextView.class);
        target.btnTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_btnName, "field 'btnTv'", TextView.class);
        target.newTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_new, "field 'newTv'", TextView.class);
        target.btnRl = Utils.findRequiredViewAsType(source, R.id.item_message_list_btnLl, "field 'btnRl'", RelativeLayout.class);
        // readedTv is looked up like the others, so the row layout must contain this id even
        // though bind never writes to it.
        target.readedTv = Utils.findRequiredViewAsType(source, R.id.item_message_list_readed, "field 'readedTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageListAdapter.PickUpTaskDetailItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder reference first makes a repeated unbind throw instead of nulling the
        // fields a second time.
        this.target = null;

        target.dateTv = null;
        target.nameTv = null;
        target.picTv = null;
        target.contentTv = null;
        target.btnTv = null;
        target.newTv = null;
        target.btnRl = null;
        target.readedTv = null;
    }
}

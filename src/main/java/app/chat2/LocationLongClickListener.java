/*
 * Handles a long press on a location bubble by showing an ActionSheet anchored above the view with
 * two items, delete and more. LocationMenuItemListener reads the message, context and listener
 * stored here to act on the chosen item.
 */
package app.chat2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.chat.ChatActionListener;
import java.util.Arrays;
import popup.ActionSheet;

class LocationLongClickListener implements View.OnLongClickListener {

    final LocationMessage message;
    final Context context;
    final ChatActionListener listener;

    LocationLongClickListener(LocationMessage message, Context context, ChatActionListener listener) {
        this.message = message;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        new ActionSheet.ActionSheetBuilder(context).setAnchor(v).setGravity(Gravity.TOP)
                .setItems(Arrays.asList("删除", "更多"))
                .setItemClickListener(new LocationMenuItemListener(this)).build().show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}

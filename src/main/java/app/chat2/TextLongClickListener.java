/*
 * Shows a copy/delete/more ActionSheet anchored above a long-pressed text bubble.
 * TextMenuItemListener reads the message, context and ChatActionListener stored here to act on the
 * chosen item.
 */
package app.chat2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.chat.ChatActionListener;
import java.util.Arrays;
import popup.ActionSheet;

class TextLongClickListener implements View.OnLongClickListener {
    final TextMessage message;
    final Context context;
    final ChatActionListener listener;

    TextLongClickListener(TextMessage message, Context context, ChatActionListener listener) {
        this.message = message;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        new ActionSheet.ActionSheetBuilder(context).setAnchor(v).setGravity(Gravity.TOP)
                .setItems(Arrays.asList("复制", "删除", "更多"))
                .setItemClickListener(new TextMenuItemListener(this)).build().show();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}

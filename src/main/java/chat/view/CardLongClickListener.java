/*
 * Long-press handler for a single article card. It pops an action sheet above the pressed view
 * with share, delete and more entries. The choice goes to CardMenuClickListener, which reads this
 * object's context, message and listener fields.
 */
package chat.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.Arrays;

import app.chat.ChatActionListener;
import app.chat2.ArticleMessage;
import popup.ActionSheet;

// 给viewHolder中单个画面添加长按监听，根据宿主类的上下文创建
class CardLongClickListener implements View.OnLongClickListener {
    // 宿主外部类传入的对象
    final Context context;
    final ArticleMessage chatMessage;
    final ChatActionListener listener;

    CardLongClickListener(SingleCardHolder cardHolder, Context context, ArticleMessage chatMessage, ChatActionListener listener) {
        this.context = context;
        this.chatMessage = chatMessage;
        this.listener = listener;
    }
    @Override
    public boolean onLongClick(View view) {
        // 单个画面中的长按点击事件响应
        ActionSheet sheet = new ActionSheet.ActionSheetBuilder(context)
                .setAnchor(view)
                .setGravity(Gravity.TOP)
                .setItems(Arrays.asList(new String[]{"分享", "删除", "更多"}))
                .setItemClickListener(new CardMenuClickListener(this))
                .build();
        sheet.show();
        // Returning true consumes the long press.
        return true;
    }
}

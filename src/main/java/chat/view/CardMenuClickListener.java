/*
 * Maps the tapped action sheet row to an action on the card message, using the context, message
 * and listener of the long-press handler that created it.
 */
package chat.view;

import android.view.View;

import popup.ActionSheet;

// 给单个画面因长按显示的弹窗界面添加点击交互回调的创建方法
class CardMenuClickListener implements ActionSheet.ActionSheetItemListener {
    final CardLongClickListener outer;

    CardMenuClickListener(CardLongClickListener cardLongClickListener) {
        outer = cardLongClickListener;
    }
    @Override
    public void onItemClick(int position, View view) {
        // position为单击item在列表中的索引
        switch (position) {
            // Position 0 does not use the listener, so it runs even when the listener is null;
            // positions outside 0 to 2 do nothing.
            case 0:
                // 分享
                outer.chatMessage.showMenu(outer.context, 0);
                break;
            case 1:
                // 删除
                if(outer.listener != null) {
                    outer.listener.deleteMessage(outer.chatMessage);
                }
                break;
            case 2:
                // 更多
                if(outer.listener != null) {
                    outer.listener.showShareSheet(outer.chatMessage);
                }
                break;
        }
    }
}

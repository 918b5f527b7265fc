/*
 * Routes the text action sheet's item index to copy, delete or share. The indexes must stay in the
 * same order as the item list in TextLongClickListener.
 */
package app.chat2;

import android.view.View;

import popup.ActionSheet;

class TextMenuItemListener implements ActionSheet.ActionSheetItemListener {
    final TextLongClickListener owner;

    TextMenuItemListener(TextLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int item, View v) {
        switch (item) {
            case 0: //复制消息
                // clickPos 0 is passed; TextMessage.getCopyText ignores it.
                owner.message.copyContent(owner.context, 0);
                break;
            case 1: //删除消息
                owner.listener.deleteMessage(owner.message);
                break;
            case 2: //更多
                owner.listener.showShareSheet(owner.message);
                break;
        }
    }
}

/*
 * Maps the item index from the location action sheet to ChatActionListener calls: 0 deletes the
 * message and 1 opens the share sheet, matching the item order set in LocationLongClickListener.
 * Any other index does nothing.
 */
package app.chat2;

import android.view.View;

import popup.ActionSheet;

class LocationMenuItemListener implements ActionSheet.ActionSheetItemListener {

    final LocationLongClickListener owner;

    LocationMenuItemListener(LocationLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int item, View v) {
        switch (item) {
            case 0:
                owner.listener.deleteMessage(owner.message);
                break;
            case 1:
                owner.listener.showShareSheet(owner.message);
                break;
        }
    }
}

/*
 * Requests MessageListFragment makes: load one page of messages of one type, and mark one message
 * as read.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.ChangeReadFlagReqModel;
import com.ixvoro.android.olddriver.model.request.MyMessageCenterListReqModel;

public interface MessageListPresenter extends Destroyable {

    void fetchMessageList(MyMessageCenterListReqModel reqModel);
    void changeReadFlag(ChangeReadFlagReqModel reqModel);
}

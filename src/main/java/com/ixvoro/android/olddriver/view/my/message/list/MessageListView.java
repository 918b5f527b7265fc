/*
 * Callbacks through which MessageListFragment receives a page of messages with its last-page flag,
 * and is told to stop loading.
 */
package com.ixvoro.android.olddriver.view.my.message.list;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;

import java.util.List;

public interface MessageListView extends FailureCallback<MessageListPresenter> {

    void showMessages(List<MyMessageCenterListResModel> data, boolean isLastPage);

    void dismissLoading(boolean requstFailed);
}

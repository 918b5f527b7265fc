/*
 * Item-click handler for the insure dialog. It reads the fragment and task id kept by its
 * InsuranceDialogListener and asks that fragment to open the task detail.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.view.View;

import app.base.ui.OnItemClickListener2;

class RetryTaskClickListener implements OnItemClickListener2 {
    final InsuranceDialogListener dialogListener;

    RetryTaskClickListener(InsuranceDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onItemClick(View view, Object data) {
        dialogListener.fragment.openTaskDetail(dialogListener.taskId);
    }
}

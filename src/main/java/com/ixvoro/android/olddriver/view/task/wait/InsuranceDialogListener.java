/*
 * Handles the right-hand button of the insurance prompt. It opens the insure dialog, whose item
 * click goes through a RetryTaskClickListener built from this object, and then closes the prompt.
 * The fragment and task id held here are what finally reach openTaskDetail.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.app.Activity;

import app.util.DialogHelper;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;

class InsuranceDialogListener implements SystemDialog.ButtonClickListener {
    final WaitTaskFragment fragment;
    final Activity activity;
    final String taskId;

    InsuranceDialogListener(WaitTaskFragment fragment, Activity activity, String taskId) {
        this.fragment = fragment;
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onButtonClick(SystemDialog dialog) {
        DialogHelper.showInsureDialog(activity, new RetryTaskClickListener(this));
        dialog.close();
    }
}

/*
 * Handles the right-hand button of the insurance dialog that SearchTaskActivity shows after an
 * accept. It opens DialogHelper's insure dialog on the stored context and wires in an
 * AcceptTaskClickListener, which reads taskId and activity back from this object, then closes the
 * first dialog.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.app.Activity;

import app.util.DialogHelper;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;

class InsuranceDialogListener implements SystemDialog.ButtonClickListener {
    final String taskId;
    private final Activity context;
    final SearchTaskActivity activity;

    InsuranceDialogListener(SearchTaskActivity activity, Activity context, String taskId) {
        this.activity = activity;
        this.context = context;
        this.taskId = taskId;
    }

    @Override
    public void onButtonClick(SystemDialog dialog) {
        DialogHelper.showInsureDialog(context, new AcceptTaskClickListener(this));
        dialog.close();
    }
}

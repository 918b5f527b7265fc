/*
 * Relays a tap on an item of the insure dialog to SearchTaskActivity.acceptTask, taking the
 * activity and task id from the InsuranceDialogListener that created it; the tapped item is
 * ignored.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.view.View;

import app.base.ui.OnItemClickListener2;

class AcceptTaskClickListener implements OnItemClickListener2 {
    private final InsuranceDialogListener insuranceListener;

    AcceptTaskClickListener(InsuranceDialogListener listener) {
        this.insuranceListener = listener;
    }

    @Override
    public void onItemClick(View view, Object item) {
        insuranceListener.activity.acceptTask(insuranceListener.taskId);
    }
}

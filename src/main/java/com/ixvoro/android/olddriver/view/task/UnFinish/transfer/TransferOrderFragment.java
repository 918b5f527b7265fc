/*
 * Lets the driver choose how to transfer the current task: by phone number or by QR code.
 * newInstance stores the task model in a static field, and onCreateDialog binds the two option
 * views and gives both optionClickListener. The phone option posts a TransferMessageEvent carrying
 * the model on the default EventBus, and the code option opens TransferOrderCodeFragment with the
 * same model. Either choice then dismisses this dialog.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsHelper;

import com.ixvoro.android.olddriver.model.event.TransferMessageEvent;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.youhuodriver.R;

import org.greenrobot.eventbus.EventBus;

public class TransferOrderFragment extends DialogFragment {

    @BindView(R.id.view_transfer_phone)
    TextView phoneTv;
    @BindView(R.id.view_transfer_code)
    TextView codeTv;

    /**
     * Static and shared by every instance; each newInstance call replaces it.
     */
    static ProcessingLocationResModel processingLocation;

    public static TransferOrderFragment newInstance(ProcessingLocationResModel model) {
        Bundle args = new Bundle();
        processingLocation=model;
        TransferOrderFragment fragment = new TransferOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_transfer_select, null);
        ButterKnife.bind(this, view);
        // Both options share one listener, which branches on the view id.
        phoneTv.setOnClickListener(optionClickListener);
        codeTv.setOnClickListener(optionClickListener);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 转单方式选择监听
     */
    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_transfer_phone:
                    AnalyticsHelper.logEvent("转单选择", "通过手机号");
                    TransferMessageEvent event=new TransferMessageEvent();
                    event.model=processingLocation;
                    EventBus.getDefault().post(event);
                    break;
                case R.id.view_transfer_code:
                    AnalyticsHelper.logEvent("转单选择", "二维码");
                    // Uses the activity's framework FragmentManager because
                    // TransferOrderCodeFragment extends android.app.DialogFragment; getActivity
                    // must be non-null here.
                    TransferOrderCodeFragment.newInstance(processingLocation).show(getActivity().getFragmentManager(),"code");
                    break;
            }
            // Runs after any click, including an id matched by no case.
            dismiss();
        }
    };

}

/*
 * Shows a QR code that lets another driver take over the current task, with the task number, the
 * name and an optional attendance code. onCreate creates the presenter, requests a code built from
 * the last known location and the task id of the static processingLocation, and starts a
 * PollManager. The presenter answers through showTransferQrCode, onFail or showTransferStatus.
 * Each delivered code restarts a 30-second timer whose finish hides the tip and shows the invalid
 * overlay and refresh row, and tapping refresh requests a new code. newInstance must run first,
 * because requestTransferCode reads the model it stores.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.TransferQrCodeReqModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.model.response.TransferQrCodeResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.util.AppUtils;
import util.StringUtils;

public class TransferOrderCodeFragment extends DialogFragment implements TransferQrView {
    @BindView(R.id.fragment_transfer_tip)
    TextView tipTv;
    @BindView(R.id.fragment_transfer_order_code)
    TextView orderCodeTv;
    @BindView(R.id.fragment_transfer_code_route)
    TextView routeTv;
    @BindView(R.id.fragment_transfer_code_sign)
    TextView signTv;
    @BindView(R.id.fragment_transfer_code)
    ImageView codeIv;
    @BindView(R.id.fragment_transfer_code_invalidLl)
    LinearLayout invalidLl;
    @BindView(R.id.fragment_transfer_refreshLl)
    LinearLayout refreshLl;
    /**
     * Static, so it holds the model from the latest newInstance call for every instance.
     */
    static ProcessingLocationResModel processingLocation;
    /**
     * Null until the first code arrives; the poll listener checks this before using it.
     */
    private TransferQrCodeResModel qrCode;

    TransferQrPresenter presenter;

    PollManager pollManager;

    private CountDownTimer expireTimer;

    /**
     * Cancels any running timer first so that only one expiry is pending; 30000 ms in total with
     * 1000 ms ticks that are ignored.
     */
    private void startExpireTimer() {
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        expireTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                invalidLl.setVisibility(View.VISIBLE);
                refreshLl.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Needs qrCode to be non-null; its only caller is the poll listener, after that check.
     */
    private void queryTransferStatusByGid() {
        showLoading();
        presenter.queryTransferStatus(qrCode.gid);
    }

    /**
     * The waiting indicator shown here is cleared by whichever presenter callback answers.
     */
    private void requestTransferCode() {
        showLoading();
        TransferQrCodeReqModel requestModel = new TransferQrCodeReqModel();
        //获取位置信息
        LocationModel lastLocation = LocationServiceManager.getInstance().getLastLocation();
        // Latitude and longitude stay unset when the last location reports failure, while the task
        // id is always sent.
        if (lastLocation.isSuccess()) {
            requestModel.latitude = lastLocation.getLatitude();
            requestModel.longitude = lastLocation.getLongitude();
        }

        requestModel.taskId=processingLocation.taskId;
        presenter.requestTransferQrCode(requestModel);
    }

    /**
     * The model goes into the static field, not into the arguments bundle.
     */
    public static TransferOrderCodeFragment newInstance(ProcessingLocationResModel model) {
        Bundle args = new Bundle();
        TransferOrderCodeFragment fragment = new TransferOrderCodeFragment();
        processingLocation = model;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTransferQrCode(TransferQrCodeResModel data) {
        hideLoading();
        // Each new code restarts the 30 s expiry. The earlier timer is cancelled first.
        startExpireTimer();
        qrCode = data;
        invalidLl.setVisibility(View.GONE);
        refreshLl.setVisibility(View.GONE);
        tipTv.setVisibility(View.VISIBLE);
        orderCodeTv.setText("任务单号：" + data.outTaskId);
        routeTv.setText("任务名称：" + data.taskDesc);
        if (!TextUtils.isEmpty(data.scanCode)) {
            signTv.setVisibility(View.VISIBLE);
            signTv.setText("考勤码：" + data.scanCode);
        } else {
            signTv.setVisibility(View.GONE);
        }

        // Codes that need verification get a tip with part of the text highlighted in red.
        if(data.transferVerificationRequired){
            tipTv.setText(StringUtils.highlightWithColor("请对方扫描转单二维码(截屏无效)",10,16,"#FF0000"));
        }else{
            tipTv.setText("请对方扫描转单二维码");
        }
        // Decoding starts at the first comma; with no comma the method returns after the text
        // fields are updated, and the image view keeps what it showed before.
        int startIndex = data.qrCodePic.indexOf(",");
        if(startIndex<0){
            //没有图片，
            return;
        }

        byte[] decode = Base64.decode(data.qrCodePic.substring(startIndex), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        codeIv.setImageBitmap(bitmap);
    }

    @Override
    public void onFail(String failInfo) {
        hideLoading();
        AppUtils.showToast(failInfo);
    }
    /**
     * Casts the host to BaseActivity, so this dialog must be shown from one; nothing happens when
     * detached.
     */
    protected void showLoading(){
        if(getActivity()!=null){
            ((BaseActivity)getActivity()).showWaiting();
        }
    }
    protected void hideLoading(){
        if(getActivity()!=null){
            ((BaseActivity)getActivity()).dismissWaiting();
        }
    }
    @Override
    public void showTransferStatus(boolean status) {
        hideLoading();
    }

    @OnClick({R.id.fragment_transfer_refreshLl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_transfer_refreshLl:
                requestTransferCode();
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before requestTransferCode, which sends its request through the presenter.
        presenter=new TransferQrPresenterImpl(this);
        requestTransferCode();
        pollManager = PollManager.create(getActivity());
        pollManager.setListener(new PollManager.OnPollListener() {
            @Override
            public void onPoll(String uniqueKey) {
                // On each poll, when a code exists and needs verification, the status is queried
                // and the code is shown as invalid at once; codes without verification are left
                // alone.
                if(qrCode!=null){
                    if(qrCode.transferVerificationRequired){
                        queryTransferStatusByGid();
                        invalidLl.setVisibility(View.VISIBLE);
                        refreshLl.setVisibility(View.VISIBLE);
                        tipTv.setVisibility(View.GONE);
                    }

                }

            }
        });
        pollManager.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_transfer_code, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling so that onPoll does not fire after the fragment is destroyed.
        pollManager.stop();
    }

}

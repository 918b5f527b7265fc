/*
 * First step of adding a debit card: the user types a card number or supplies a photo of the card.
 * A typed number is checked and handed to the presenter of the hosting DebitCardManagerActivity
 * through saveCardNumber. Photo results arrive in onActivityResult and are uploaded through the
 * ImageUploader. On success the first uploaded file is passed to the same host presenter through
 * submitUploadResult, and the host can put a known number back into the field through
 * fillCardInfo. The fragment assumes it is hosted by DebitCardManagerActivity.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import upload.UploadResultView;
import upload.ImageUploaderImpl;
import upload.ImageUploader;
import app.picture.ImageUtils;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;

import java.util.List;

/**
 * 第一步 输入银行卡号
 */
public final class DebitCardAddStep1Fragment extends BaseFragment implements UploadResultView {

    @BindView(R.id.fragment_debit_card_et_card_number)
    EditText etCardNumber;

    @BindView(R.id.fragment_debit_card_btn_next_step)
    Button btnNextStep;

    private int stepType = 2;

    /**
     * Created in onViewCreated with this fragment as the result view, so upload outcomes arrive in
     * onUploadSuccess or showMessage.
     */
    ImageUploader presenter;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static DebitCardAddStep1Fragment newInstance() {
        Bundle params = new Bundle();
        DebitCardAddStep1Fragment fragment = new DebitCardAddStep1Fragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debit_card_add_step_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        presenter = new ImageUploaderImpl(this, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fragment_debit_card_btn_next_step, R.id.fragment_debit_card_take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_debit_card_btn_next_step:
                if (checkInput()) {
                    // The number goes to the host's presenter only after checkInput passes;
                    // otherwise checkInput has already shown a toast.
                    getManagerActivity().getPresenter().saveCardNumber(etCardNumber.getText().toString());
                }
                break;
            case R.id.fragment_debit_card_take_photo:
                // Both request codes passed here, 101 and 188, are the ones onActivityResult
                // handles.
                ImageUtils.showFragmentPopupSimple(this, 1, etCardNumber, 101, 188, "");
                break;
        }
    }

    // 校验输入
    private boolean checkInput() {
        // Checks run in order and stop at the first failure. An empty number is rejected first.
        // Then anything shorter than 12 characters or containing a non-digit is rejected:
        // "12345678901" fails on length, and "6222 0000 0000" fails on its spaces. There is no
        // upper length limit.
        String cardNumber = etCardNumber.getText().toString();

        if (TextUtils.isEmpty(cardNumber)) {
            AppUtils.showToast("请输入卡号");
            return false;
        } else if (cardNumber.length() < 12 || !TextUtils.isDigitsOnly(cardNumber)) {
            AppUtils.showToast("请输入正确的卡号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The cast throws ClassCastException under any other host activity, and the method returns
     * null while the fragment is detached.
     */
    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    //region 获取图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK return here, so they never reach the default branch or super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
            case 188:
                List<String> images = ImageUtils.getPicturePaths(data, requestCode);
                // An upload starts only when at least one picture path came back.
                if (!images.isEmpty()) {
                    showWaiting();
                    presenter.uploadToOss(images);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    //endregion

    //region presenter 回调的方法
    @Override
    public void showMessage(String error) {
        dismissWaiting();
        AppUtils.showToast(error);
    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> list) {
        // Only the first uploaded file is forwarded; any further files in the list are ignored.
        if (list == null || list.size() < 1) {
            return;
        }
        UploadFileResultReqModel fileBean = list.get(0);
        showWaiting();
        getManagerActivity().getPresenter().submitUploadResult(fileBean);
    }

    public void fillCardInfo(BankCardInfoResModel info) {
        // A null info leaves the field as it is.
        if (info != null) {
            etCardNumber.setText(info.getCreditCardNum());
        }
    }

    @Override
    public void fetchData() {

    }

    //endregion
}

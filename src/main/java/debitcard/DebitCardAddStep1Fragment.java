/*
 * Collects the card number for the first step of adding a debit card, either typed in or refilled
 * after a picture is picked and uploaded. All clicks go through one debounced listener: the button
 * validates the number and hands it to the presenter of the hosting DebitCardManagerActivity, and
 * the image view opens a picture popup. A picked picture comes back through onActivityResult and
 * is uploaded by the ImageUploader built in onViewCreated. onUploadSuccess then passes the first
 * upload result to the same presenter. The fragment must be hosted by DebitCardManagerActivity,
 * because each presenter call casts getActivity() to that class.
 */
package debitcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.databinding.CardInputBinding;
import app.picture.ImageUtils;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.youhuodriver.R;

import upload.ImageUploader;
import upload.ImageUploaderImpl;
import upload.UploadResultView;

import java.util.List;

public final class DebitCardAddStep1Fragment extends BaseFragment implements UploadResultView {

    private CardInputBinding binding;

    /**
     * Created in onViewCreated with this fragment as its UploadResultView, so upload outcomes come
     * back to onUploadSuccess or showMessage.
     */
    ImageUploader presenter;

    /**
     * Read once from the presenter in onViewCreated to prefill the card number field; may be null.
     */
    FinanceInfoResModel financeInfo;

    /**
     * Debounced, so a quick double tap does not save the number or open the popup twice.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.button) {
                if (hasValidCardNumber()) {
                    getManagerActivity().getPresenter().saveCardNumber(binding.editText.getText().toString());
                }
            } else if (view == binding.imageView) {
                // The request codes 101 and 188 passed here are the ones onActivityResult handles,
                // so the two places must stay in step.
                ImageUtils.showFragmentPopupSimple(DebitCardAddStep1Fragment.this, 1, binding.editText, 101, 188, "");
            }
        }
    };

    public static DebitCardAddStep1Fragment newInstance() {
        Bundle args = new Bundle();
        DebitCardAddStep1Fragment fragment = new DebitCardAddStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Accepts a non-empty, digits-only number of at least 12 characters. For example, an 11-digit
     * number fails on length, and a number containing spaces fails the digits check. Each failure
     * shows its own toast and returns false.
     */
    private boolean hasValidCardNumber() {
        String cardNumber = binding.editText.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            AppUtils.showToast("请输入卡号");
            return false;
        }
        if (cardNumber.length() < 12 || !TextUtils.isDigitsOnly(cardNumber)) {
            AppUtils.showToast("请输入正确的卡号");
            return false;
        }
        return true;
    }

    private DebitCardManagerActivity getManagerActivity() {
        return (DebitCardManagerActivity) getActivity();
    }

    /**
     * A null model leaves the field unchanged.
     */
    public void showCardInfo(BankCardInfoResModel cardInfoResModel) {
        if (cardInfoResModel != null) {
            binding.editText.setText(cardInfoResModel.getCreditCardNum());
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onUploadSuccess(List<UploadFileResultReqModel> result) {
        // Null or empty results are ignored. Only the first entry is submitted, and the waiting
        // indicator stays up until showMessage dismisses it.
        if (result == null || result.size() < 1) return;
        UploadFileResultReqModel data = result.get(0);
        showWaiting();
        getManagerActivity().getPresenter().submitUploadResult(data);
    }

    /**
     * Reports upload or submit errors and notices, and clears the waiting indicator shown before
     * an upload or submit.
     */
    @Override
    public void showMessage(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks return here before the request code is inspected, so in that case no
        // code reaches super.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 101:
            case 188:
                // Both picture request codes share this path. The waiting indicator and upload
                // start only when at least one path came back.
                List<String> picturePaths = ImageUtils.getPicturePaths(data, requestCode);
                if (!picturePaths.isEmpty()) {
                    showWaiting();
                    presenter.uploadToOss(picturePaths);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_card_add_step_1, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The uploader needs the activity, so it is built here once the fragment is attached, not
        // when the field is initialised.
        presenter = new ImageUploaderImpl(this, getActivity());
        financeInfo = getManagerActivity().getPresenter().getFinanceInfo();
        // Prefills only when a stored number exists, so an empty value never overwrites the field.
        if (financeInfo != null && !TextUtils.isEmpty(financeInfo.creditCardNum)) {
            binding.editText.setText(financeInfo.creditCardNum);
        }
        binding.button.setOnClickListener(clickListener);
        binding.imageView.setOnClickListener(clickListener);
    }
}

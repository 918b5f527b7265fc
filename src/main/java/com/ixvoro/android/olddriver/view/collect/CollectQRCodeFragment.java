/*
 * A full-screen dialog that shows the amount to collect and a payment image, coloured and labelled
 * by collection type. newInstance stores the type and amount as arguments, onCreate validates them
 * and dismisses on bad values, and onViewCreated fills the views that ButterKnife binds. The QR
 * bitmap has to be supplied through setQrCodeBitmap before the view is created. For type 4 the pay
 * image view switches between a POS-machine picture and the QR bitmap. Cancelling the dialog,
 * including through the toolbar back icon, is reported to an optional CancelListener.
 */
package com.ixvoro.android.olddriver.view.collect;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.youhuodriver.R;

import androidx.core.content.ContextCompat;

public class CollectQRCodeFragment extends DialogFragment {

    @BindView(R.id.collect_toolbar)
    Toolbar toolbar;

    @BindView(R.id.root)
    ViewGroup root;

    @BindView(R.id.tv_collect_qr_code_amount)
    TextView tvCollectAmount;

    @BindView(R.id.tv_collect_qr_code_type)
    TextView tvCollectType;

    @BindView(R.id.iv_collect_qr_code)
    ImageView ivCollectQrCode;

    @BindView(R.id.fragment_collect_qr_code_pay)
    ImageView ivChangePayPos;

    /**
     * Set only when the arguments pass validation in onCreate; otherwise it stays 0 and the dialog
     * is dismissed.
     */
    private double collectAmount;

    private int collectType;

    /**
     * Holds the raw argument values, with -1 meaning no arguments were given, which fails the type
     * check. argCollectType is also read in onViewCreated to hold the bitmap back for type 4.
     */
    int argCollectType = -1;

    double argCollectAmount = -1;

    /**
     * For types other than 4 it is released after being shown once. For type 4 it is kept for the
     * switch in onClick.
     */
    private Bitmap qrCodeBitmap;

    public interface CancelListener {
        void onCancel(DialogInterface dialog);
    }

    /**
     * These keys must match the ones onCreate reads back.
     */
    public static CollectQRCodeFragment newInstance(int collectType, double collectAmount) {
        Bundle args = new Bundle();
        args.putInt("CollectType", collectType);
        args.putDouble("CollectAmount", collectAmount);
        CollectQRCodeFragment dialogFragment = new CollectQRCodeFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        this.qrCodeBitmap = qrCodeBitmap;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The window gets a transparent background and a full-size layout, so the layout's root,
     * coloured per type, covers the whole window.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private CancelListener cancelListener;

    /**
     * Runs on cancel events such as a back press and the toolbar navigation click, which calls
     * cancel(). A plain dismiss() does not reach it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * This view is visible only for type 4. Its selected state records which image is showing:
     * selected means the QR bitmap with the card label, and unselected means the POS-machine
     * picture with the auto label.
     */
    @OnClick({R.id.fragment_collect_qr_code_pay})
    public void onClick(View view){
        if (view.getId() == R.id.fragment_collect_qr_code_pay) {
            if (ivChangePayPos.isSelected()){
                ivChangePayPos.setSelected(false);
                tvCollectType.setText(R.string.collect_qr_code_type_card_label_auto);
                ivCollectQrCode.setImageDrawable(getResources().getDrawable(R.drawable.iv_pay_pos_machine));
            }else {
                ivChangePayPos.setSelected(true);
                tvCollectType.setText(R.string.collect_qr_code_type_card_label);
                ivCollectQrCode.setImageBitmap(qrCodeBitmap);
            }

        }
    }

    /**
     * Accepts only the types listed below and an amount of at least 0.01. For example, amount
     * 0.005 or type 3 leads straight to dismiss(). So does a fragment created without arguments,
     * because both argument fields stay -1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            argCollectType = getArguments().getInt("CollectType");
            argCollectAmount = getArguments().getDouble("CollectAmount");
        }

        // supported collect types: 1 ali, 2 wx, 4 card, 5 tonglian
        boolean validType = argCollectType == 1 ||
                argCollectType == 2 ||
                argCollectType == 4 ||
                argCollectType == 5;

        if (validType && !(argCollectAmount < 0.01)) {
            collectType = argCollectType;
            collectAmount = argCollectAmount;
        } else {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, which follows
        // onCreateView. Requesting a window feature after content is added throws.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.fragment_collect_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        // Plain double concatenation: 12.5 shows as ￥12.5 and 100 as ￥100.0.
        tvCollectAmount.setText("￥" + collectAmount);

        // Type 4 starts on the layout's own image and its auto label, with the bitmap held back
        // for onClick; the other types show the bitmap now.
        if (qrCodeBitmap != null && argCollectType != 4) {
            ivCollectQrCode.setImageBitmap(qrCodeBitmap);
            //清空委托的bitmap
            qrCodeBitmap = null;
        }

        // Each type gives the root background and the amount text the same colour and sets its own
        // label. Only type 4 shows the pay image switch.
        if (collectType == 1) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.COLOR_1864FF));
            tvCollectAmount.setTextColor(getResources().getColor(R.color.COLOR_1864FF));
            tvCollectType.setText(R.string.collect_qr_code_type_ali_label);

            ivChangePayPos.setVisibility(View.GONE);

        } else if (collectType == 2) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.COLOR_2da842));
            tvCollectAmount.setTextColor(getResources().getColor(R.color.COLOR_2da842));
            tvCollectType.setText(R.string.collect_qr_code_type_wx_label);

            ivChangePayPos.setVisibility(View.GONE);

        } else if (collectType == 4) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOrange1));
            tvCollectAmount.setTextColor(getResources().getColor(R.color.colorOrange1));
            tvCollectType.setText(R.string.collect_qr_code_type_card_label_auto);

            ivChangePayPos.setVisibility(View.VISIBLE);
        } else if (collectType == 5) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_tonglian));
            tvCollectAmount.setTextColor(getResources().getColor(R.color.color_tonglian));
            tvCollectType.setText(R.string.collect_qr_code_type_tonglian_label);

            ivChangePayPos.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is a plain field that is not saved with the fragment, so a recreated fragment
     * has none until this is called again.
     */
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}

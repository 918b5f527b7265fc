/*
 * Shows one row per certification item, with its name, tip text, status and an upload button. The
 * holder binds a LicenseInfoResModel, and updateCertifyState sets the button's text, visibility
 * and enabled state and the tip colour from the status and the tip text. Tapping the button opens
 * UserDetailsActivity for the bound item.
 */
package com.ixvoro.android.olddriver.view.my.boss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppConstants;
import util.StringUtils;

import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

public class CarBossCertificationAdapter extends BaseRecyclerAdapter<LicenseInfoResModel, BaseViewHolder2> {
    /**
     * Used to read colour resources and passed to the status view helper.
     */
    private Context context;

    public CarBossCertificationAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_upload_certication, parent, false);
        return new PickUpTaskDetailItemHolder(view);
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<LicenseInfoResModel> {
        /**
         * The item most recently passed to bind. The click listener reads it at click time, so a
         * reused holder opens the item it currently shows.
         */
        LicenseInfoResModel model;

        @BindView(R.id.item_my_upload_driving_status)
        TextView stausTv;
        @BindView(R.id.item_my_upload_driving_tip)
        TextView tipTv;
        @BindView(R.id.item_my_upload_driving)
        TextView nameTv;
        @BindView(R.id.item_my_upload_driving_upload)
        TextView uploadBtn;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            uploadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The fourth argument is always 2 here, and the other values come from the
                    // bound item.
                    UserDetailsActivity.startWithDrivingAndBossType(model.getCertifyBossType(),
                            model.getId(), model.getLicensePlate(),
                            2, model.getDrivingCount());
                }
            });
        }

        @Override
        public void bind(LicenseInfoResModel data) {
            model = data;
            // A null item is stored, but the views keep their earlier content.
            if (data == null) return;
            nameTv.setText(data.getCertifyType() + "");
            tipTv.setText(data.getTipStr());
            int stauts = data.getStatus();
            StringUtils.applyStatusView(context, stausTv, stauts);

            updateCertifyState(data, stausTv, uploadBtn, tipTv);
        }
    }

    /**
     * By status: 0 shows 去上传, disabled with a red tip when the tip equals UPLOAD_DRIVING_HINT. 2
     * shows 重新上传 with a red tip. 1 hides the button. Any other status shows 重新上传 only when
     * isCanCertify is true. Example: status 0 with the tip UPLOAD_ID_CARD_HINT keeps 去上传, but the
     * last check disables the button and turns the tip red.
     */
    public void updateCertifyState(LicenseInfoResModel data, TextView stausTv, TextView uploadBtn, TextView tipTv) {

        int stauts = data.getStatus();
        StringUtils.applyStatusView(context, stausTv, stauts);
        // Visibility and the enabled state are reset first because holders are reused. Without
        // this, a row could keep a hidden or disabled button from an earlier item.
        uploadBtn.setVisibility(View.VISIBLE);
        uploadBtn.setEnabled(true);
        if (stauts == 0) {
            uploadBtn.setText("去上传");
            tipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
            if (AppConstants.UPLOAD_DRIVING_HINT.equals(data.getTipStr())) {
                uploadBtn.setEnabled(false);
                tipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
            }
        } else if (stauts == 2) {
            uploadBtn.setText("重新上传");

            tipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
        } else if (stauts == 1) {
            uploadBtn.setVisibility(View.GONE);
            tipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
        } else {
            // 其他状态：允许认证时才可重新上传
            if (data.isCanCertify()) {
                uploadBtn.setText("重新上传");
            } else {
                uploadBtn.setVisibility(View.GONE);
            }
            tipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
        }
        // This check comes after the status branches, so it overrides them for every status,
        // including one where the button is already hidden.
        if (AppConstants.UPLOAD_ID_CARD_HINT.equals(data.getTipStr())) {
            uploadBtn.setEnabled( false);
            tipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
        }
    }

}

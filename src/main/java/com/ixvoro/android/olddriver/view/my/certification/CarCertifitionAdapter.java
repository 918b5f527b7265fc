/*
 * Shows one card per vehicle in a RecyclerView, each with three licence rows (driving, road and
 * transport). Each row's status badge, hint text and upload button come from a nested
 * LicenseInfoResModel. createItemViewHolder inflates the card, and bind stores the model and
 * repaints each row from its licence's status code. The click listeners set up in the holder's
 * constructor read that stored item at click time and open UserDetailsActivity with a type code
 * and the driving licence's id and plate. The road and transport rows defer to the driving
 * licence's status, and every upload button is disabled while the model's hasCertified flag is
 * false.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.config.AppConstants;
import util.StringUtils;

public class CarCertifitionAdapter extends BaseRecyclerAdapter<LicenseInfoResModel, BaseViewHolder2> {
    /**
     * Used for colour resources and passed to StringUtils.applyStatusView; the inflater comes from
     * the base adapter.
     */
    private Context context;

    public CarCertifitionAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type: viewType is ignored, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_my_upload_car_list, parent, false));
    }


    /**
     * Listeners are attached once per holder and read the item field when clicked, so they follow
     * whatever model was bound last, including after recycling.
     */
    class PickUpTaskDetailItemHolder extends BaseViewHolder2<LicenseInfoResModel> {

        @BindView(R.id.item_my_upload_driving_status)
        TextView drivingStausTv;
        @BindView(R.id.item_my_upload_driving_tip)
        TextView drivingTipTv;
        @BindView(R.id.item_my_upload_driving_upload)
        TextView drivingUupLoadTv;
        @BindView(R.id.item_my_upload_road_status)
        TextView roadStausTv;
        @BindView(R.id.item_my_upload_road_tip)
        TextView roadTipTv;
        @BindView(R.id.item_my_upload_road_upload)
        TextView roadUupLoadTv;
        @BindView(R.id.item_my_upload_road_transport_status)
        TextView transportStausTv;
        @BindView(R.id.item_my_upload_road_transport_tip)
        TextView transportTipTv;
        @BindView(R.id.item_my_upload_road_transport_upload)
        TextView transportUupLoadTv;
        @BindView(R.id.item_my_upload_driving_car_quickBtn)
        TextView quickTv;
        @BindView(R.id.item_my_upload_driving_car_name)
        TextView carNameTv;

        /**
         * Last model passed to bind, possibly null; set before any null check so listeners never
         * act on a previous row.
         */
        LicenseInfoResModel item;

        public PickUpTaskDetailItemHolder(View view) {
            super(view);
            // Must run before the setOnClickListener calls below, otherwise the view fields are
            // still null.
            ButterKnife.bind(this, view);
            quickTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always sends quick=true and show type 4; if a driving licence exists, its id
                    // and plate are also passed, otherwise only the user model is sent.
                    UserDetailModel userDetailModel = new UserDetailModel();
                    userDetailModel.setQuick(true);
                    userDetailModel.setCertificateShowType(4);

                    if (null != item && null != item.getDrivingLicenseInfo()) {
                        UserDetailsActivity.startWithUserAndDriving(userDetailModel, item.getDrivingLicenseInfo().getId(), item.getDrivingLicenseInfo().getLicensePlate());
                    } else {
                        UserDetailsActivity.startWithUserOnly(userDetailModel);
                    }
                }
            });

            // Each upload button sends its own type code with the driving licence's id: 6 for the
            // driving row, 2 for the road row and 3 for the transport row.
            drivingUupLoadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailsActivity.startWithDriving(6, item.getDrivingLicenseInfo().getId(), item.getDrivingLicenseInfo().getLicensePlate());
                }
            });

            roadUupLoadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing when there is no item or no driving licence, because the
                    // id comes from the driving licence.
                    if (null != item && null != item.getDrivingLicenseInfo())
                        UserDetailsActivity.startWithDriving(2, item.getDrivingLicenseInfo().getId(), item.getDrivingLicenseInfo().getLicensePlate());
                }
            });

            transportUupLoadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transport row passes an empty plate, unlike the road and driving rows.
                    if (null != item && null != item.getDrivingLicenseInfo())
                        UserDetailsActivity.startWithDriving(3, item.getDrivingLicenseInfo().getId(), "");
                }
            });


        }

        @Override
        public void bind(LicenseInfoResModel model) {

            item = model;

            if (null == model)
                return;

            // Card title is the fixed prefix followed by the position, e.g. position 2 gives the
            // prefix followed by "2".
            carNameTv.setText("车辆" + model.getPosition());

            LicenseInfoResModel drivingLicense = model.getDrivingLicenseInfo();
            LicenseInfoResModel roadLicense = model.getTransportLicenseInfo();
            LicenseInfoResModel businessLicense = model.getRoadTransportBusinessInfo();

            // bind always hides the quick button, and nothing later in bind shows it again.
            quickTv.setVisibility(View.GONE);

            // Applies to all three rows: when false, the upload buttons are disabled and
            // unuploaded rows show UPLOAD_ID_CARD_HINT in red.
            boolean hasCertified = model.isHasCertified();

            // status: 3 approved, 2 rejected, 1 under review, 0 not uploaded
            if (null != roadLicense) {
                int status = roadLicense.getStatus();

                // Badge text and style are delegated to StringUtils; the branches below only set
                // the button and the hint.
                StringUtils.applyStatusView(context, roadStausTv, status);

                // -1 stands for "no driving licence". The drivingStatus == 0 branch then never
                // matches, and an unuploaded licence falls through to status == 0.
                int drivingStatus = -1;
                if (null != drivingLicense) {
                    drivingStatus = drivingLicense.getStatus();
                }
                // Visibility and enabled state are reset on every bind because a recycled holder
                // may carry a hidden or disabled button from an earlier row.
                roadUupLoadTv.setVisibility(View.VISIBLE);
                roadUupLoadTv.setEnabled(true);
                if (!hasCertified) {
                    roadUupLoadTv.setEnabled(false);
                }
                // Statuses 3, 2 and 1 are checked before the driving status, so a road licence
                // that is approved, rejected or under review shows as such whatever the driving
                // licence says. Example: road 0 with driving 0 gives the "upload the driving
                // licence first" path with the button disabled. Road 0 with driving 3 reaches the
                // status 0 branch.
                if (status == 3) {
                    // For an approved licence, re-upload is offered only when isCanCertify is
                    // true; otherwise the button is hidden. The tip shows the licence number in
                    // gray.
                    if (roadLicense.isCanCertify()) {
                        roadUupLoadTv.setText("重新上传");
                    } else
                    {
                        roadUupLoadTv.setVisibility(View.GONE);
                    }
                    roadTipTv.setText(roadLicense.getNumber());
                    roadTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));

                } else if (status == 2) {
                    // Rejected: the server's failReason is shown in red and the button is labelled
                    // for re-upload.
                    roadUupLoadTv.setText("重新上传");
                    roadTipTv.setText(roadLicense.getFailReason());
                    roadTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));

                } else if (status == 1) {
                    // Under review: no button is shown, and the number appears in gray.
                    roadUupLoadTv.setVisibility(View.GONE);
                    roadTipTv.setText(roadLicense.getNumber());
                    roadTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));

                } else if (drivingStatus == 0) {
                    roadUupLoadTv.setText("去上传");
                    if (!hasCertified) {
                        roadTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                    } else {
                        roadTipTv.setText("请先上传行驶证");
                    }
                    roadTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
                    // Disabled even when hasCertified is true, since the driving licence has to be
                    // uploaded first.
                    roadUupLoadTv.setEnabled(false);
                } else if (status == 0) {
                    // A status outside 0 to 3 with a driving status other than 0 matches no
                    // branch, so only the visibility and enabled reset above apply.
                    roadUupLoadTv.setText("去上传");
                    if (!hasCertified) {
                        roadTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        roadTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));

                    } else {
                        // Only when certified does the row show its own upload instruction, in
                        // gray rather than red.
                        roadTipTv.setText("请上传道路运输证正面照片，车重4.5吨及以上必传");
                        roadTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
                    }

                }
            }

            if (null != businessLicense) {
                // Follows the road row step for step, using the business licence; in the status 0
                // case the certified hint is UPLOAD_ID_FRONT_HINT.
                int status = businessLicense.getStatus();
                StringUtils.applyStatusView(context, transportStausTv, status);

                // Same -1 sentinel as the road row: without a driving licence, the drivingStatus
                // == 0 branch is never taken.
                int drivingStatus = -1;
                if (null != drivingLicense) {
                    drivingStatus = drivingLicense.getStatus();
                }

                transportUupLoadTv.setVisibility(View.VISIBLE);
                transportUupLoadTv.setEnabled(true);
                if (!hasCertified) {
                    transportUupLoadTv.setEnabled(false);
                }
                if (status == 3) {

                    if (businessLicense.isCanCertify()) {
                        transportUupLoadTv.setText("重新上传");
                    } else
                    {
                        transportUupLoadTv.setVisibility(View.GONE);
                    }
                    transportTipTv.setText(businessLicense.getNumber());
                    transportTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));


                } else if (status == 2) {
                    transportUupLoadTv.setText("重新上传");
                    transportTipTv.setText(businessLicense.getFailReason());
                    transportTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));

                } else if (status == 1) {

                    transportUupLoadTv.setVisibility(View.GONE);
                    transportTipTv.setText(businessLicense.getNumber());
                    transportTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));

                } else if (drivingStatus == 0) {

                    // Same precedence as the road row: a driving licence with status 0 blocks this
                    // upload only when this licence's own status is not 1, 2 or 3.
                    transportUupLoadTv.setText("去上传");
                    if (!hasCertified) {
                        transportTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                    } else {
                        transportTipTv.setText("请先上传行驶证");
                    }
                    transportTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
                    transportUupLoadTv.setEnabled(false);
                } else if (status == 0) {

                    transportUupLoadTv.setText("去上传");
                    if (!hasCertified) {

                        transportTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        transportTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));

                    } else {
                        transportTipTv.setText(AppConstants.UPLOAD_ID_FRONT_HINT);
                        transportTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
                    }
                }
            }
            // The driving row depends on no other licence, so status 0 always gets the upload
            // label; for statuses 3 and 1 the tip shows the licence plate instead of a number.
            if (null != drivingLicense) {
                int status = drivingLicense.getStatus();
                StringUtils.applyStatusView(context, drivingStausTv, status);
                drivingUupLoadTv.setVisibility(View.VISIBLE);
                drivingUupLoadTv.setEnabled(true);
                if (!hasCertified) {
                    drivingUupLoadTv.setEnabled(false);
                }
                // Same branch order and approved-with-isCanCertify rule as the other two rows.
                if (status == 3) {

                    if (drivingLicense.isCanCertify()) {
                        drivingUupLoadTv.setText("重新上传");
                    } else
                    {
                        drivingUupLoadTv.setVisibility(View.GONE);
                    }
                    drivingTipTv.setText(drivingLicense.getLicensePlate());
                    drivingTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));

                } else if (status == 2) {
                    drivingUupLoadTv.setText("重新上传");
                    drivingTipTv.setText(drivingLicense.getFailReason());
                    drivingTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));

                } else if (status == 1) {
                    drivingUupLoadTv.setVisibility(View.GONE);
                    drivingTipTv.setText(drivingLicense.getLicensePlate());
                    drivingTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));

                } else if (status == 0) {

                    // The button text is set after the hint, but in both cases only hasCertified
                    // decides the hint and its colour.
                    if (!hasCertified) {
                        drivingTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        drivingTipTv.setTextColor(context.getResources().getColor(R.color.colorRed5));
                    } else {
                        drivingTipTv.setText("请上传行驶证第一、二页照片");
                        drivingTipTv.setTextColor(context.getResources().getColor(R.color.colorGray8));
                    }

                    // The button stays enabled here only if hasCertified was true in the reset
                    // above.
                    drivingUupLoadTv.setText("去上传");

                }

            }
        }
    }


}

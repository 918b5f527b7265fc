/*
 * Builds the bottom-sheet forms for bidding on an order: a quote or pick-up form, and a
 * driver-and-vehicle assignment form. It also shows the checks, dialogs and fee breakdowns around
 * them. Each form inflates a fresh layout and rebinds the shared TextView fields. Picker callbacks
 * and activity results then write into whichever form was shown last, and into the reused
 * quoteRequest or assignDriverRequest. Confirming hands the filled request to the
 * BidDetailPresenter taken from the host activity or fragment. Answers come back through the
 * public on… and show… methods, which hide the loading indicator and open the next dialog. The
 * axle and specification lookups return through the AxleSpecificationView methods.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.carplate.PlateInputPopup;
import app.config.AppPreferences;
import app.util.AppUtils;
import util.StringUtils;
import app.util.KeyboardUtils;
import app.util.NumberUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;
import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.DriverConfirmFreightFeeReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationListResModel;
import com.ixvoro.android.olddriver.model.response.AxleAndSpecificationResModel;
import com.ixvoro.android.olddriver.model.response.BiddingSchemeInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.CheckInfoModel;
import com.ixvoro.android.olddriver.model.response.DepositUiModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.model.response.QuotedInfoResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.bid.pay.PayDepositActivity;
import com.ixvoro.android.olddriver.view.bid.quoted.QuotedFragment;
import com.ixvoro.android.olddriver.view.bid.search.SearchDriverActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.contract.ContractActivity;
import com.ixvoro.android.olddriver.view.my.organization.OrganizationDetailActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.task.wait.carriage.driver.SelectDriverActivity;
import com.ixvoro.android.youhuodriver.R;

import app.toast.ToastUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.util.JsonUtils;

public class BidOrderDetailPresenter implements AxleSpecificationView {
    /**
     * Form levels. showQuoteDialog picks ORDER for user type 2, DRIVER_ORDER_LIST for user type 3
     * and PRICE for any other user. The same numbers also serve as the search and select types
     * handed to other screens, so ORDER passes 1 and DRIVER_ORDER_LIST passes 2.
     */
    private static final int FORM_TYPE_WAY_BILL = 0;
    private static final int FORM_TYPE_ORDER = 1;
    private static final int FORM_TYPE_DRIVER_ORDER_LIST = 2;
    private static final int FORM_TYPE_PRICE = 3;

    /**
     * Vehicles offered by chooseVehicle. The list starts empty and is replaced wholesale by
     * onVehicleListLoaded; while it is empty or null, chooseVehicle only shows a toast.
     */
    private List<MyVehicleResModel> vehicleList;
    /**
     * One request object is created in initData and reused for every quote. The confirm handler
     * overwrites most fields, but a field that the current form does not set (oil rate, quote key,
     * location) keeps whatever an earlier submission stored.
     */
    private QuoteReqModel quoteRequest;
    /**
     * Round id for the bid. It is copied into the quote, assignment and freight-fee requests at
     * send time, so setRoundsId must run before any confirm.
     */
    private String roundsId;
    /**
     * Assignment request, filled piece by piece: driver pickers set phone and id, vehicle pickers
     * set license or vehicle id, and the assignment confirm adds the rest. It is reused across
     * popups and by showReassignDialog.
     */
    private AssignDriverReqModel assignDriverRequest;

    /**
     * Form fields rebound by showQuotePopup and showQuoteInputPopup on every inflation. Callbacks
     * such as showAxleSpecification and the activity-result handlers write to the most recently
     * shown form.
     */
    TextView carSpecifTv, carAxleTv,
            trailerAxleTv, trailerSpecifTv,
            driverTv, trailerLicenseTv, carLicenseTv;

    /**
     * Lists for the axle and specification pickers. The field starts null; the first form shown
     * stores an empty placeholder and requests the real lists, and showAxleList replaces the
     * placeholder when they arrive.
     */
    private AxleAndSpecificationListResModel axleSpecificationList;
    /**
     * Axle and specification lookups. This presenter is passed in as the view, so answers arrive
     * in showAxleList, showAxleSpecification or onFail.
     */
    private AxleSpecificationPresenter quotePresenter;
    /**
     * Order data the forms prefill from. It is replaced by showQuoteDialog and
     * showQuoteInputPopup. Its axle and specification flags decide whether those rows show and
     * whether a plate change triggers a lookup.
     */
    QuotedInfoResModel quotedInfo;
    /**
     * Title of the last assignment form, kept so showReassignDialog can reopen the same form.
     */
    private String title;
    public PopupWindow quotePopup;
    /**
     * Routes the next showAxleSpecification answer. true fills the car axle and specification,
     * false fills the trailer ones. Every caller sets it just before calling
     * loadAxleSpecification.
     */
    private boolean selectingCar;
    private PlateInputPopup plateSelector;
    private OrgSelectPopup listPicker;

    /**
     * Exactly one of the activity and fragment hosts is set, depending on the constructor used.
     * getPresenter prefers the activity, and showLoading/hideLoading call whichever host is
     * non-null.
     */
    private BaseActivity detailActivityView;
    private Context context;
    private BaseFragment detailFragmentView;

    /**
     * Shared by all four axle and specification fields and dispatched on view id. Car and trailer
     * use the same axle list but separate specification lists, and the picker writes the chosen
     * text straight into the tapped field.
     */
    View.OnClickListener axleSpecClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_bid_order_detail_car_axleTv:
                    showOptionPicker("请选择车轴数", axleSpecificationList.getAxleList(), carAxleTv);
                    break;

                case R.id.activity_bid_order_detail_car_specifTv:
                    showOptionPicker("请选择车辆规格", axleSpecificationList.getCarSpecificationList(), carSpecifTv);
                    break;

                case R.id.activity_bid_order_detail_trailer_axleTv:
                    showOptionPicker("请选择车轴数", axleSpecificationList.getAxleList(), trailerAxleTv);
                    break;

                case R.id.activity_bid_order_detail_trailer_specifTv:
                    showOptionPicker("请选择车辆规格", axleSpecificationList.getTrailerSpecificationList(), trailerSpecifTv);
                    break;
            }
        }
    };

    /**
     * Binds and prefills the axle, specification and plate rows inside the given layout, then
     * wires their listeners. It writes to carLicenseTv and trailerLicenseTv, so both callers bind
     * those two fields from the same layout before calling here. The level argument matters only
     * when it is FORM_TYPE_PRICE, which hides the trailer rows.
     */
    private void bindAxleSpecViews(View view, int level) {
        carAxleTv = view.findViewById(R.id.activity_bid_order_detail_car_axleTv);
        carSpecifTv = view.findViewById(R.id.activity_bid_order_detail_car_specifTv);
        trailerAxleTv = view.findViewById(R.id.activity_bid_order_detail_trailer_axleTv);
        trailerSpecifTv = view.findViewById(R.id.activity_bid_order_detail_trailer_specifTv);
        ImageView trailerDeleteIv = view.findViewById(R.id.pop_window_quote_grab_car_delete);
        RelativeLayout carAxleLl = view.findViewById(R.id.activity_bid_order_detail_car_axleLl);
        RelativeLayout carSpecifLl = view.findViewById(R.id.activity_bid_order_detail_car_specifLl);
        RelativeLayout trailerAxleLl = view.findViewById(R.id.activity_bid_order_detail_trailer_axleLl);
        RelativeLayout trailerSpecifLl = view.findViewById(R.id.activity_bid_order_detail_trailer_specifLl);
        // The placeholder is stored before the request, so later forms skip the reload. A null
        // answer in showAxleList leaves the placeholder in place, and no further load is
        // requested.
        if (axleSpecificationList == null) {
            axleSpecificationList = new AxleAndSpecificationListResModel();
            quotePresenter.loadAxleList();
        }
        // Concatenation turns the stored axle number into text, so an axle of 3 displays as "3". A
        // missing value clears text left over from an earlier form.
        if (quotedInfo != null && quotedInfo.getCarAxle() != null) {
            carAxleTv.setText(quotedInfo.getCarAxle() + "");
        } else {
            carAxleTv.setText("");
        }
        if (quotedInfo != null && quotedInfo.getCarSpecification() != null) {
            carSpecifTv.setText(quotedInfo.getCarSpecification() + "");
        } else {
            carSpecifTv.setText("");
        }
        if (quotedInfo != null && quotedInfo.getTrailerAxle() != null) {
            trailerAxleTv.setText(quotedInfo.getTrailerAxle() + "");
        } else {
            trailerAxleTv.setText("");
        }
        if (quotedInfo != null && quotedInfo.getTrailerSpecification() != null) {
            trailerSpecifTv.setText(quotedInfo.getTrailerSpecification() + "");
        } else {
            trailerSpecifTv.setText("");
        }
        // One flag governs both the car and the trailer axle rows; the specification flag below
        // works the same way for the two specification rows.
        if (quotedInfo.isCarAxleFlag()) {
            carAxleLl.setVisibility(View.VISIBLE);
            trailerAxleLl.setVisibility(View.VISIBLE);
        } else {
            carAxleLl.setVisibility(View.GONE);
            trailerAxleLl.setVisibility(View.GONE);
        }

        if (quotedInfo.isCarSpecificationFlag()) {
            carSpecifLl.setVisibility(View.VISIBLE);
            trailerSpecifLl.setVisibility(View.VISIBLE);
        } else {
            carSpecifLl.setVisibility(View.GONE);
            trailerSpecifLl.setVisibility(View.GONE);
        }
        // Runs after the flag checks, so the trailer rows stay hidden for PRICE even when the
        // order asks for axles or specifications.
        if (level == FORM_TYPE_PRICE) {
            trailerAxleLl.setVisibility(View.GONE);
            trailerSpecifLl.setVisibility(View.GONE);
        }
        carAxleTv.setOnClickListener(axleSpecClickListener);
        carSpecifTv.setOnClickListener(axleSpecClickListener);
        trailerSpecifTv.setOnClickListener(axleSpecClickListener);
        trailerAxleTv.setOnClickListener(axleSpecClickListener);
        // The stored trailer plate carries a trailing 挂, which is stripped for display; the
        // confirm handlers append it again. A stored "ABC123挂" therefore shows as "ABC123".
        if (quotedInfo != null && !TextUtils.isEmpty(quotedInfo.getSemitrailerLicense())) {
            trailerLicenseTv.setText(quotedInfo.getSemitrailerLicense().replace("挂", "")
                    + "");
        } else {
            trailerLicenseTv.setText("");
        }
        if (quotedInfo != null && !TextUtils.isEmpty(quotedInfo.getLicense())) {
            carLicenseTv.setText(quotedInfo.getLicense() + "");
        } else {
            carLicenseTv.setText("");
        }
        // Clears only the displayed trailer plate, axle and specification. The request objects
        // pick up the empty values when confirm reads the fields.
        trailerDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trailerLicenseTv.setText(null);
                trailerAxleTv.setText(null);
                trailerSpecifTv.setText(null);
            }
        });
        // Opens the trailer plate keypad prefilled with the current text. When a plate is
        // confirmed and the order wants axle or specification data, the lookup is made for the
        // plate with 挂 appended. selectingCar is set to false so the answer fills the trailer
        // fields.
        trailerLicenseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateSelector.showTrailerPlateInput(trailerLicenseTv.getText().toString());
                plateSelector.setConfirmListener(new OnItemClickListener2() {
                    @Override
                    public void onItemClick(View v, Object obj) {
                        trailerLicenseTv.setText((String) obj + "");
                        if (quotedInfo != null && (quotedInfo.isCarAxleFlag() || quotedInfo.isCarSpecificationFlag())) {
                            showLoading();
                            selectingCar = false;
                            quotePresenter.loadAxleSpecification(trailerLicenseTv.getText().toString() + "挂");
                        }
                    }
                });
            }
        });
    }

    /**
     * Host is an activity. Despite the parameter name, the context must be an Activity, because
     * initData and showOptionPicker cast it to one.
     */
    public BidOrderDetailPresenter(BaseActivity view, Context applicationContext) {
        this.detailActivityView = view;
        this.context = applicationContext;
        initData();
    }

    /**
     * Host is a fragment; getPresenter then casts it to QuotedFragment. The same Activity
     * requirement on the second argument applies.
     */
    public BidOrderDetailPresenter(BaseFragment context, Context applicationContext) {
        this.detailFragmentView = context;
        this.context = applicationContext;
        initData();
    }

    /**
     * Builds one label per vehicle, with the commonly used one marked "(默认)". Label index equals
     * list index, so the tapped position maps straight back to the vehicle. Choosing a vehicle
     * updates the field and the assignment license, then starts a car-side axle and specification
     * lookup when the order wants that data.
     */
    private void showVehicleChooser(final List<MyVehicleResModel> vehicles, final TextView target) {
        String[] plates = new String[vehicles.size()];
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).isCommonlyUsed) {
                plates[i] = vehicles.get(i).licensePlate + "(默认)";
            } else {
                plates[i] = vehicles.get(i).licensePlate;
            }

        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("选择车辆");
        dialog.setItems(plates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyVehicleResModel selectedVehicle = vehicles.get(which);
                target.setText(selectedVehicle.licensePlate);
                assignDriverRequest.setLicense(selectedVehicle.licensePlate);
                if (quotedInfo != null && (quotedInfo.isCarAxleFlag() || quotedInfo.isCarSpecificationFlag())) {
                    showLoading();
                    selectingCar = true;
                    quotePresenter.loadAxleSpecification(selectedVehicle.licensePlate);
                }
            }
        });
        dialog.show();
    }

    /**
     * Assignment form, in which the driver and vehicle for the order are picked rather than a
     * price. The level decides what tapping the driver and plate fields opens: screens started for
     * a result with request codes 69 to 72, or the local vehicle list. Confirm runs an assignment
     * check through the presenter and dismisses the form.
     */
    private void showQuotePopup(final int level, String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_quote, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView mTitle = view.findViewById(R.id.tv_title);
        carLicenseTv = view.findViewById(R.id.pop_window_quote_grab_car);
        RelativeLayout trailerLicenseLl = view.findViewById(R.id.pop_window_quote_grab_car_registrationRl);
        trailerLicenseTv = view.findViewById(R.id.pop_window_quote_grab_car_registration);
        RelativeLayout driverLl = view.findViewById(R.id.pop_window_quote_grab_driverRl);
        RelativeLayout moneyLl = view.findViewById(R.id.pop_window_quote_moneyRl);
        RelativeLayout grabMoneyLl = view.findViewById(R.id.pop_window_quote_grab_moneyRl);
        RelativeLayout keyLl = view.findViewById(R.id.pop_window_quote_keyRl);
        Button btnConfirm = view.findViewById(R.id.pop_window_quote_btn_confirm);
        driverTv = view.findViewById(R.id.pop_window_quote_grab_driver);
        // Called with FORM_TYPE_WAY_BILL rather than the form's own level, so here the trailer
        // axle and specification rows follow only the order's flags.
        bindAxleSpecViews(view, FORM_TYPE_WAY_BILL);
        grabMoneyLl.setVisibility(View.GONE);
        keyLl.setVisibility(View.GONE);
        moneyLl.setVisibility(View.GONE);
        driverLl.setVisibility(View.VISIBLE);
        trailerLicenseLl.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        carLicenseTv.setHint("请选择车牌号(必填)");
        if (level == FORM_TYPE_PRICE) {
            driverLl.setVisibility(View.GONE);
        } else {
            driverLl.setVisibility(View.VISIBLE);
        }
        // Seeds the request with the order's existing plate, so confirming without picking another
        // vehicle still sends it.
        if (quotedInfo != null && !TextUtils.isEmpty(quotedInfo.getLicense())) {
            carLicenseTv.setText("" + quotedInfo.getLicense());
            assignDriverRequest.setLicense(quotedInfo.getLicense());
        } else {
            carLicenseTv.setText("");
        }
        // The driver phone is shown masked. At ORDER level, with a known driver, the form requests
        // that driver's vehicles at once. When the list reaches onAssignVehicleListLoaded, it
        // opens the vehicle chooser.
        if (quotedInfo != null && !TextUtils.isEmpty(quotedInfo.carrierPhone)) {
            driverTv.setText(StringUtils.maskMobile(quotedInfo.carrierPhone) + "");
            if (level == FORM_TYPE_ORDER && !TextUtils.isEmpty(quotedInfo.getDriverId())) {
                assignDriverRequest.setDriverId(quotedInfo.getDriverId());
                showLoading();
                AssignVehicleListReqModel reqModel = new AssignVehicleListReqModel();
                reqModel.setUserId(quotedInfo.getDriverId());
                getPresenter().loadAssignVehicleList(reqModel);
            }
            if (level == FORM_TYPE_DRIVER_ORDER_LIST) {
                assignDriverRequest.setDriverPhone(quotedInfo.carrierPhone);
                assignDriverRequest.setDriverId(quotedInfo.getDriverId());
            }
        } else {
            driverTv.setText("");
        }
        // ORDER level picks from bound drivers with activity type 1 and request code 70. Every
        // other level opens the driver search with code 72.
        driverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level == FORM_TYPE_ORDER) {
                    BoundDriverInfoResModel select = new BoundDriverInfoResModel();
                    select.setActivityType(1);
                    SelectDriverActivity.startForResult(select, 70);
                } else {
                    SearchDriverActivity.startSearch(FORM_TYPE_ORDER, 72);
                }
            }
        });
        // At ORDER level a driver must be chosen first, since the vehicle list is fetched for that
        // driver's id with request code 69. DRIVER_ORDER_LIST opens the search with code 71, and
        // other levels pick from vehicleList.
        carLicenseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level == FORM_TYPE_ORDER) {
                    if (TextUtils.isEmpty(driverTv.getText().toString())) {
                        AppUtils.showToast("请先选择司机");
                        return;
                    }
                    BoundDriverInfoResModel select = new BoundDriverInfoResModel();
                    select.setActivityType(FORM_TYPE_DRIVER_ORDER_LIST);
                    select.setUserID(assignDriverRequest.getDriverId());
                    SelectDriverActivity.startForResult(select, 69);
                } else if (level == FORM_TYPE_DRIVER_ORDER_LIST) {
                    SearchDriverActivity.startSearch(FORM_TYPE_DRIVER_ORDER_LIST, 71);
                } else {
                    chooseVehicle(carLicenseTv);
                }
            }
        });

        // Checks run in order: driver, only while its row is visible; then the plate; then the
        // trailer plate, which must pass isSixDigitOrEmpty. The first failure shows a toast and
        // nothing is sent.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (driverLl.getVisibility() == View.VISIBLE &&
                        TextUtils.isEmpty(driverTv.getText().toString())) {
                    AppUtils.showToast("请先选择司机");
                    return;
                }
                if (TextUtils.isEmpty(carLicenseTv.getText().toString())) {
                    AppUtils.showToast("请先选择车牌号");
                    return;
                }
                String trailerNo = trailerLicenseTv.getText().toString();
                if (!AppUtils.isSixDigitOrEmpty(trailerNo)) {
                    AppUtils.showToast("车挂号格式错误");
                    return;
                }
                showLoading();

                assignDriverRequest.setRoundsId(roundsId);
                assignDriverRequest.setTrailerInfo(trailerLicenseTv.getText().toString() + "挂");
                assignDriverRequest.setDriverPhone(driverTv.getText().toString());
                assignDriverRequest.setLicense(carLicenseTv.getText().toString());
                // Empty axle fields are sent as null. Any other text goes through parseInt, so it
                // comes from the picker lists or from showAxleSpecification, which writes whole
                // numbers.
                if (!TextUtils.isEmpty(carAxleTv.getText().toString())) {
                    assignDriverRequest.setCarAxle(Integer.parseInt(carAxleTv.getText().toString()));
                } else {
                    assignDriverRequest.setCarAxle(null);
                }

                if (!TextUtils.isEmpty(carSpecifTv.getText().toString())) {
                    assignDriverRequest.setCarSpecification(carSpecifTv.getText().toString());
                } else {
                    assignDriverRequest.setCarSpecification(null);
                }

                if (!TextUtils.isEmpty(trailerAxleTv.getText().toString())) {
                    assignDriverRequest.setTrailerAxle(Integer.parseInt(trailerAxleTv.getText().toString()));
                } else {
                    assignDriverRequest.setTrailerAxle(null);
                }

                if (!TextUtils.isEmpty(trailerSpecifTv.getText().toString())) {
                    assignDriverRequest.setTrailerSpecification(trailerSpecifTv.getText().toString());
                } else {
                    assignDriverRequest.setTrailerSpecification(null);
                }

                // The check answer is expected at onAssignDriverChecked or
                // onAssignDriverCheckedForAssign, which hide the loading shown above. The popup
                // closes at once, while the request stays in assignDriverRequest for a reassign.
                assignDriverRequest.setQuoteId(quotedInfo.getQuoteId());
                getPresenter().checkAssignDriver(assignDriverRequest);
                popupWindow.dismiss();
            }
        });

        // Resize mode keeps the fields above the soft keyboard. The background drawable plus
        // focusable and outside-touchable let taps outside the popup dismiss it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * Valid only for the activity constructor, and the host must be a QuotedDetailActivity.
     */
    private QuotedDetailActivity getDetailActivity() {
        return (QuotedDetailActivity) detailActivityView;
    }

    /**
     * Shows the server's comments. "继续报价" submits the prepared quote anyway, and cancel drops it
     * with nothing sent.
     */
    private void showContinueQuoteDialog(String message) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setNegativeButton("取消", null);

        dialog.setPositiveButton("继续报价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitQuote();
            }
        });
        dialog.show();
    }

    private QuotedFragment getDetailFragment() {
        return (QuotedFragment) detailFragmentView;
    }

    /**
     * The activity host wins when it is set; otherwise the fragment's presenter is used.
     */
    private BidDetailPresenter getPresenter() {
        return detailActivityView != null ?
                getDetailActivity().getBidPresenter() :
                getDetailFragment().getBidDetailPresenter();
    }

    /**
     * Location is added only when the last fix succeeded; otherwise latitude and longitude keep
     * whatever the request already held. The loading indicator stays up until a result callback
     * hides it.
     */
    private void checkQuoteWithLocation() {
        showLoading();
        LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
        if (locationModel.isSuccess()) {
            quoteRequest.setLatitude(locationModel.getLatitude());
            quoteRequest.setLongitude(locationModel.getLongitude());
        }
        getPresenter().checkQuote(quoteRequest);
    }



    /**
     * Sends quoteRequest as last filled by the input form, refreshing only the round id.
     */
    private void submitQuote() {
        showLoading();
        quoteRequest.setRoundsId(roundsId);
        getPresenter().submitQuote(quoteRequest);
    }

    /**
     * confirmFlag is false when the driver rejects the amount and true when it is accepted. The
     * quote id ties the answer to the quoted freight.
     */
    private void confirmFreightFee(boolean confirmFlag, String quoteId) {
        showLoading();
        DriverConfirmFreightFeeReqModel model = new DriverConfirmFreightFeeReqModel();
        model.setRoundsId(roundsId);
        model.setQuoteId(quoteId);
        model.setConfirmFlag(confirmFlag);
        getPresenter().confirmFreightFee(model);
    }

    private void showLoading() {
        if (detailActivityView != null) {
            detailActivityView.showWaiting();
        }
        if (detailFragmentView != null) {
            detailFragmentView.showWaiting();
        }
    }

    private void hideLoading() {
        if (detailActivityView != null) {
            detailActivityView.dismissWaiting();
        }
        if (detailFragmentView != null) {
            detailFragmentView.dismissWaiting();
        }
    }

    /**
     * Called from both constructors. PlateInputPopup is bound here to the constructor's context,
     * so a later setContext does not move it.
     */
    private void initData() {
        vehicleList = new ArrayList<>();
        assignDriverRequest = new AssignDriverReqModel();
        quoteRequest = new QuoteReqModel();
        quotedInfo = new QuotedInfoResModel();
        quotePresenter = new AxleSpecificationPresenter(this);
        plateSelector = new PlateInputPopup((Activity) context);
    }

    /**
     * The host calls this when it is destroyed, so axle answers still on their way no longer
     * reach it.
     */
    public void onDestroy() {
        quotePresenter.onDestroy();
    }

    /**
     * Returns true only when no branch fires. For user type 3 the driver check comes first and
     * then the organization: state 0 means none added, 1 or 2 means not approved, and any other
     * state passes. Other users need driver state 3 and no pending contract signature. For
     * example, type 3 with driver state 3 and organization state 3 passes. Each failure shows its
     * own prompt.
     */
    private boolean checkQuotePermission(CheckInfoModel checkInfoModel) {
        if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
            if (checkInfoModel.getDriverState() == 1) {
                ToastUtils.showToast(getContext(), "身份证审核中，无法报价或摘单");
                return false;
            }
            // The state-1 test has to come before this one, because 1 also differs from 3;
            // reversing them would show the certification dialog instead of the under-review
            // toast.
            if (checkInfoModel.getDriverState() != 3) {
                new SystemDialog(getContext()).setTitleText("用户未认证")
                        .setContentText("您未认证身份证，无法报价或抢单")
                        .setLeftVisibility(View.GONE)
                        .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                UserDetailsActivity.startToStep(5);
                                dialog.dismiss();
                            }
                        }).show();
                return false;
            }

            if (checkInfoModel.getOrgState() == 0) {
                new SystemDialog(getContext()).setTitleText("未添加企业")
                        .setContentText("您尚未添加企业，无法报价或抢单")
                        .setLeftVisibility(View.GONE)
                        .setRightButton("去添加", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                UserDetailModel request = new UserDetailModel();
                                request.setType(5);
                                UserDetailsActivity.startWithUserOnly(request);
                                dialog.dismiss();
                            }
                        }).show();
                return false;
            } else if (checkInfoModel.getOrgState() == 2 || checkInfoModel.getOrgState() == 1) {
                new SystemDialog(getContext()).setTitleText("企业未审核通过")
                        .setContentText("当前企业未审核通过，无法报价或抢单")
                        .setLeftVisibility(View.GONE)
                        .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                OrganizationDetailActivity.start(checkInfoModel.getOrgId());
                                dialog.dismiss();
                            }
                        }).show();
                return false;

            }
        } else {
            if (checkInfoModel.getDriverState() != 3) {
                new SystemDialog(getContext()).setTitleText("未完成认证")
                        .setContentText("请先完成证件认证，再参与报价或抢单")
                        .setLeftVisibility(View.GONE)
                        .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                MyCertificationActivity.start();
                                dialog.dismiss();
                            }
                        }).show();
                return false;
            }
            if (checkInfoModel.isNeedSignFlag()) {
                new SystemDialog(getContext()).setTitleText("未签署协议")
                        .setContentText("请先签署道路货物运输协议，再参与报价或抢单")
                        .setLeftVisibility(View.GONE)
                        .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                // Request code 53 brings the signing result back to the host's
                                // result handling.
                                ContractActivity.startWithRequestCode("", "0", checkInfoModel.getContractId(), checkInfoModel.getContractId(), checkInfoModel.isNeedShortMsg(), 53);
                                dialog.dismiss();
                            }
                        }).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the keyboard before the dialog opens. A null or empty vehicleList gives a toast
     * instead of an empty chooser.
     */
    private void chooseVehicle(TextView tv) {
        KeyboardUtils.hideKeyboardForView(tv);
        if (vehicleList == null || vehicleList.size() == 0) {
            AppUtils.showToast("没有可选车辆");
        } else {
            showVehicleChooser(vehicleList, tv);
        }
    }

    /**
     * Chooser for an assigned driver's vehicles. Picking one stores the vehicle id in the request
     * and shows its plate. No axle or specification lookup is started here, unlike
     * showVehicleChooser.
     */
    private void chooseAssignedVehicle(final List<AssignVehicleListResModel> list) {
        String[] plates = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            plates[i] = list.get(i).getLicense();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("选择车辆");
        dialog.setItems(plates, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AssignVehicleListResModel selectedVehicle = list.get(which);
                assignDriverRequest.setVehicleId(selectedVehicle.getId());
                carLicenseTv.setText(selectedVehicle.getLicense());
            }
        });
        dialog.show();
    }

    /**
     * Live estimate shown under the price field. An empty price shows 0.00 with a zero deduction.
     * Otherwise the fee is price × rate rounded to two places, raised to the minimum when it is at
     * or below it, and the payout is price minus fee, floored at 0. Example: price 1000, rate
     * 0.02, minimum 50 gives a fee of 20, raised to 50, for a payout of 950.00. With a zero rate
     * and a non-empty price, neither view changes.
     */
    private void updateManagementFee(String quote, QuotedInfoResModel quotedInfo, TextView tvMoneyView, TextView tvManagementFeeView) {
        if (TextUtils.isEmpty(quote)) {
            tvMoneyView.setText("0.00");
            tvManagementFeeView.setText("管理费 " + (float) (quotedInfo.getManagementRate() * 100) + "%      减￥0.00");
        } else if (quotedInfo.getManagementRate() > 0) {
            Double managerFee = NumberUtils.roundToTwoDecimals(Double.parseDouble(quote) * quotedInfo.getManagementRate());
            if (managerFee <= quotedInfo.getMinManagementAmount()) {
                managerFee = quotedInfo.getMinManagementAmount();
            }
            Double actualFee = Double.parseDouble(quote) - managerFee;
            tvMoneyView.setText("" + NumberUtils.formatTwoDecimals(actualFee < 0 ? 0 : actualFee));
            tvManagementFeeView.setText("管理费 " + (float) (quotedInfo.getManagementRate() * 100) + "%" + "      减￥" + NumberUtils.formatTwoDecimals(managerFee));
        }
    }

    /**
     * Answer to unbindDriver; only the loading indicator is cleared.
     */
    public void onBoundDriverManaged(BoundDriverManageResModel model) {
        hideLoading();
    }

    /**
     * A changed contract wins over everything else, then a failed check offers to continue, and a
     * pass submits the quote straight away.
     */
    public void onAssignDriverChecked(AssignDriverCheckResModel resModel) {
        hideLoading();
        if (resModel.getContractDto() != null) {
            showContractResign(resModel.getContractDto());
        } else if (!resModel.isPass()) {
            showContinueQuoteDialog(resModel.getComments());
        } else {
            submitQuote();
        }
    }

    /**
     * A null deposit model returns before the pay screen starts. Otherwise the deposit id,
     * countdown and amount are copied into the UI model with the order id.
     */
    public void goToPayDeposit(BiddingSchemeInfoResModel depositInfoModel,String orderid) {
        DepositUiModel uiModel = new DepositUiModel();
        if (depositInfoModel == null) {
            return;
        }
        uiModel.depositId = depositInfoModel.depositId;
        uiModel.countdownSeconds = depositInfoModel.getCountdownSeconds();
        uiModel.depositVal = depositInfoModel.depositVal;
        uiModel.orderid = orderid;
        PayDepositActivity.start(uiModel);
    }

    /**
     * Replaces the list reference as given; a null list makes chooseVehicle show its no-vehicles
     * toast.
     */
    public void onVehicleListLoaded(List<MyVehicleResModel> vehicles) {
        hideLoading();
        this.vehicleList = vehicles;
    }

    /**
     * Uses the context passed in rather than the stored one. The left button rejects the amount
     * and the right one confirms it, each sending the same quote id.
     */
    public void showFreightConfirm(Context context, String fee, String quoteId) {
        //司机确认运费
        new SystemDialog(context).setTitleText("提示")
                .setContentText("本单运费金额为" + fee + "元，是否确认？")
                .setLeftButton("金额有误,拒绝", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        confirmFreightFee(false, quoteId);
                        dialog.dismiss();
                    }
                })
                .setRightButton("确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        confirmFreightFee(true, quoteId);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the vehicle chooser as soon as the list arrives, after the loading indicator is
     * hidden.
     */
    public void onAssignVehicleListLoaded(List<AssignVehicleListResModel> list) {
        hideLoading();
        chooseAssignedVehicle(list);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Nothing is sent here. The input form opens only when checkQuotePermission passes; on failure
     * its prompt is already showing.
     */
    public void submitQuoteIfAllowed(QuotedInfoResModel quoteEntity, int level, CheckInfoModel checkInfoModel, String title) {
        if (checkQuotePermission(checkInfoModel))
            showQuoteInputPopup(quoteEntity, level, title);
    }

    /**
     * Status 3 with the current-user flag; the answer arrives at onBoundDriverManaged, which only
     * hides loading.
     */
    public void unbindDriver() {
        showLoading();
        BoundDriverManageReqModel requ = new BoundDriverManageReqModel();
        requ.setStatus(3);
        requ.setContentCurrentUser(true);
        getPresenter().manageBoundDrivers(requ);
    }

    /**
     * Reads the picked record from the JSON in the "data" extra and fills the plate field and
     * request license. When the order wants axle or specification data, it runs a car-side lookup.
     */
    public void onOrgVehicleSelected(Intent data) {
        String json = data.getStringExtra("data");
        OrgDriverListResModel model = JsonUtils.parse(json, OrgDriverListResModel.class);
        carLicenseTv.setText(model.getLicense());
        assignDriverRequest.setLicense(model.getLicense());
        if (quotedInfo != null && (quotedInfo.isCarAxleFlag() || quotedInfo.isCarSpecificationFlag())) {
            showLoading();
            selectingCar = true;
            quotePresenter.loadAxleSpecification(model.getLicense());
        }
    }

    /**
     * Fee breakdown dialog. The minimum applies only when the computed fee is strictly below it
     * and the price is positive, and the payout is rounded and floored at 0. Example: price 1000,
     * rate 0.02, minimum 50 shows 1000.00元, a deduction of 50.00元 and 950.00元; a price of 0 shows
     * all zeros.
     */
    public void showManagementFeeDetail(QuotedInfoResModel quotedInfo) {
        if (quotedInfo == null) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_bid_bill_detail_dialog, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView mMoneyTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_moneyTv);
        TextView mManageNameTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_manage_nameTv);
        TextView mManageMoneyTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_manage_moneyTv);
        TextView mActualMoneyTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_actual_moneyTv);
        TextView mIllustrateTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_illustrateTv);
        Button mConfirmBtn = view.findViewById(R.id.popup_bid_bill_detail_dialog_confirm_btn);
        TextView mTipTv = view.findViewById(R.id.popup_bid_bill_detail_dialog_tipTv);
        //管理费率
        double manageRate = quotedInfo.getManagementRate() * 100;
        Double managerFee = NumberUtils.roundToTwoDecimals(quotedInfo.quote * quotedInfo.getManagementRate());
        if (managerFee < quotedInfo.getMinManagementAmount() && quotedInfo.quote > 0) {
            managerFee = quotedInfo.getMinManagementAmount();
        }
        //计算管理费后得金额
        Double actualFee = NumberUtils.roundToTwoDecimals(quotedInfo.quote - managerFee);
        actualFee = actualFee < 0 ? 0 : actualFee;
        //报价金额
        mMoneyTv.setText(NumberUtils.formatTwoDecimals(quotedInfo.quote) + "元");
        mManageNameTv.setText("管理费（" + (float) manageRate + "%）");
        mManageMoneyTv.setText("-" + NumberUtils.formatTwoDecimals(managerFee) + "元");
        mActualMoneyTv.setText(NumberUtils.formatTwoDecimals(actualFee) + "元");
        mIllustrateTv.setText("管理费=原运费*" + (float) manageRate + "%");
        String content = "管理费:平台线上提供产品服务所产生的费用，如您运输过程中若出现货损、货差，平台需启用大保单，当额度超出次年时，成本将会增加。管理费最低" + NumberUtils.formatTwoDecimals(quotedInfo.getMinManagementAmount()) + "元";
        mTipTv.setText(content);
        // The button only closes the breakdown; nothing else depends on it.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mManageNameTv, Gravity.CENTER, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * Same as onOrgVehicleSelected but parses the assigned-vehicle model; only the license is
     * stored, not the vehicle id.
     */
    public void onAssignVehicleSelected(Intent data) {
        String json = data.getStringExtra("data");
        AssignVehicleListResModel model = JsonUtils.parse(json, AssignVehicleListResModel.class);
        carLicenseTv.setText(model.getLicense());
        assignDriverRequest.setLicense(model.getLicense());
        if (quotedInfo != null && (quotedInfo.isCarAxleFlag() || quotedInfo.isCarSpecificationFlag())) {
            showLoading();
            selectingCar = true;
            quotePresenter.loadAxleSpecification(model.getLicense());
        }
    }

    /**
     * Displays the masked phone while the request receives the full phone and the user id.
     */
    public void onOrgDriverSelected(Intent data) {
        String json;
        json = data.getStringExtra("data");
        OrgDriverListResModel model = JsonUtils.parse(json, OrgDriverListResModel.class);
        driverTv.setText(model.getMaskingPhone());
        assignDriverRequest.setDriverPhone(model.getPhone());
        assignDriverRequest.setDriverId(model.getUserId());
    }

    /**
     * The plate is cleared because, at ORDER level, the vehicle list is fetched for the selected
     * driver, so a plate from the previous driver no longer applies.
     */
    public void onBoundDriverSelected(Intent data) {//选择绑定司机
        String json;
        json = data.getStringExtra("data");
        BoundDriverInfoResModel model = JsonUtils.parse(json, BoundDriverInfoResModel.class);
        driverTv.setText(model.getPhone());
        assignDriverRequest.setDriverPhone(model.getPhone());
        assignDriverRequest.setDriverId(model.getUserID());
        //换司机后清空已选车牌
        carLicenseTv.setText(null);
        assignDriverRequest.setLicense(null);
    }

    /**
     * Entry point for the assignment form. Title and order are kept so showReassignDialog can
     * reopen it. A null user or any type other than 2 or 3 gets the PRICE layout. For type 2 the
     * unbind request is sent right after the form opens.
     */
    public void showQuoteDialog(String title, QuotedInfoResModel quotedInfo) {
        this.title = title;
        this.quotedInfo = quotedInfo;
        if (this.axleSpecificationList == null) {
            this.axleSpecificationList = new AxleAndSpecificationListResModel();
            this.quotePresenter.loadAxleList();
        }
        UserModel userInfo = AppPreferences.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getUserType() == 2) {
            showQuotePopup(FORM_TYPE_ORDER, title);
            unbindDriver();
        } else if (userInfo != null && userInfo.getUserType() == 3) {
            showQuotePopup(FORM_TYPE_DRIVER_ORDER_LIST, title);
        } else {
            showQuotePopup(FORM_TYPE_PRICE, title);
        }
    }

    /**
     * A null answer leaves the placeholder lists in place, so the pickers still see the
     * placeholder.
     */
    @Override
    public void showAxleList(AxleAndSpecificationListResModel list) {
        hideLoading();
        if (list == null) {
            return;
        }
        this.axleSpecificationList = list;
    }

    /**
     * Needs quotePopup already built, which showQuoteInputPopup does just before calling here.
     */
    public void showQuotePopupAt(View anchorView) {
        quotePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        quotePopup.setOutsideTouchable(true);
        quotePopup.setBackgroundDrawable(new BitmapDrawable());
        quotePopup.setFocusable(true);
        quotePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(quotePopup, 0.6f);
    }

    /**
     * selectingCar chooses the target pair. The axle is written as a whole number or cleared, and
     * the specification text is written even when null, which clears the field.
     */
    @Override
    public void showAxleSpecification(AxleAndSpecificationResModel model) {
        hideLoading();
        if (selectingCar) {
            if (model.getAxle() != null) {
                carAxleTv.setText(String.valueOf(model.getAxle().intValue()));
            } else {
                carAxleTv.setText(null);
            }
            carSpecifTv.setText(model.getSpecification());
        } else {
            if (model.getAxle() != null) {
                trailerAxleTv.setText(String.valueOf(model.getAxle().intValue()));
            } else {
                trailerAxleTv.setText(null);
            }
            trailerSpecifTv.setText(model.getSpecification());
        }
    }

    /**
     * Shared failure path for lookups and requests: hides loading and shows the server message.
     */
    @Override
    public void onFail(String message) {
        hideLoading();
        AppUtils.showToast(message);
    }

    /**
     * On a pass the assignment is sent directly, leaving the loading indicator up for its answer.
     * On a fail, loading is hidden and the reassign dialog lets the user retry or force the
     * assignment.
     */
    public void onAssignDriverCheckedForAssign(AssignDriverCheckResModel resModel) {
        if (!resModel.isPass()) {
            hideLoading();
            showReassignDialog(resModel.getComments());
        } else {
            getPresenter().assignDriver(assignDriverRequest);
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch, only by cancelling or signing. The
     * "QuotedDetailActivity" string is passed as the caller name to the contract screen.
     */
    public void showContractResign(WxBindingStateResModel contract) {
        new SystemDialog(context).setTitleText("提示")
                .setContentText("合同内容发生变化，请先签署《司机货物运输协议》")
                .setLeftButton("取消", null)
                .enableCanceledOnTouchOutside(false)
                .setRightButton("去签署", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        ContractActivity.start("", "0", contract.getContractId(), contract.getContractId(),
                                contract.isNeedShortMsg(), "QuotedDetailActivity");
                        dialog.close();
                    }
                }).show();
    }

    /**
     * Quote or pick-up form. WAY_BILL shows the price and trailer rows; PRICE shows the pick-up
     * volume and a required plate, with no trailer; DRIVER_ORDER_LIST shows only the trailer row
     * and estimates the fee from the one-price value; ORDER adds the price, oil-rate and trailer
     * rows. Confirm validates the visible rows, fills quoteRequest and starts the location-aware
     * check.
     */
    public void showQuoteInputPopup(QuotedInfoResModel quoteEntity, final int level, String title) {

        quotePopup = null;
        this.quotedInfo = quoteEntity;
        boolean quoteKey = quoteEntity.quoteKeyFlag;
        View quoteView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_quote,
                null, false);
        quotePopup = new PopupWindow(quoteView, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView titleTv = quoteView.findViewById(R.id.tv_title);
        final EditText quote = quoteView.findViewById(R.id.pop_window_quote_money);//报价
        final RelativeLayout quoteLine = quoteView.findViewById(R.id.pop_window_quote_moneyRl);//报价布局
        TextView estimateDetailTv = quoteView.findViewById(R.id.pop_window_quote_estimate_detailTv);
        final EditText grabQuote = quoteView.findViewById(R.id.pop_window_quote_grab_money);//摘单量
        final RelativeLayout grabQuoteLine = quoteView.findViewById(R.id.pop_window_quote_grab_moneyRl);//摘单量布局
        TextView grabQuoteNameTv = quoteView.findViewById(R.id.pop_window_quote_grab_money_name);
        final EditText rate = quoteView.findViewById(R.id.pop_window_quote_rate);//油卡比例
        final RelativeLayout rateLine = quoteView.findViewById(R.id.pop_window_quote_rateRl);//油卡布局
        trailerLicenseTv = quoteView.findViewById(R.id.pop_window_quote_grab_car_registration);
        final RelativeLayout trailerLicenseLl = quoteView.findViewById(R.id.pop_window_quote_grab_car_registrationRl);
        carLicenseTv = quoteView.findViewById(R.id.pop_window_quote_grab_car);
        final EditText quoteKeyView = quoteView.findViewById(R.id.pop_window_quote_key);
        final RelativeLayout quoteKeyLl = quoteView.findViewById(R.id.pop_window_quote_keyRl);
        Button btnConfirm = quoteView.findViewById(R.id.pop_window_quote_btn_confirm);
        driverTv = quoteView.findViewById(R.id.pop_window_quote_grab_driver);//摘单司机
        RelativeLayout estimateLine = quoteView.findViewById(R.id.pop_window_quote_estimate_moneyRl);
        final TextView estimateTv = quoteView.findViewById(R.id.pop_window_quote_estimate_money);
        final TextView estimateLostTv = quoteView.findViewById(R.id.pop_window_quote_estimate_lost_money);
        final UserModel userInfo = AppPreferences.getInstance().getUserInfo();
        // Must follow the binding of trailerLicenseTv and carLicenseTv above, because it prefills
        // them from this quoteEntity.
        bindAxleSpecViews(quoteView, level);
        final TextView tvManagementView = estimateLostTv;

        // User type 3 types a plate instead of picking one. The PRICE branch below replaces this
        // hint with its own.
        if (userInfo.getUserType() == 3) {
            carLicenseTv.setHint("请输入车牌号");
        }
        // The estimate row is shown only for a positive rate, matching updateManagementFee, which
        // leaves the views untouched when a non-empty price meets a zero rate.
        if (quoteEntity.getManagementRate() > 0) {
            estimateLine.setVisibility(View.VISIBLE);
        } else {
            estimateLine.setVisibility(View.GONE);
        }
        quote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //最多保留两位小数，单独输入"."时补成"0."
                if (s.toString().contains(".")) {
                    // Digits after the point equal length − 1 − index of the point. For "12.345"
                    // that is 6 − 1 − 2 = 3, so the text is cut to index + 3 = 5 characters,
                    // "12.34", and the cursor moves to the end. Setting text re-enters this
                    // watcher, but the shorter text passes, so it stops.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        quote.setText(s);
                        quote.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." with the cursor after the point, so parseDouble later
                // sees a number.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    quote.setText(s);
                    quote.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so the estimate uses the final text after any
                // truncation above.
                updateManagementFee(quote.getText().toString(), quoteEntity, estimateTv, tvManagementView);
            }
        });
        // Same two-decimal and leading-point rules for the pick-up volume, without a fee estimate.
        grabQuote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        grabQuote.setText(s);
                        grabQuote.setSelection(s.length());
                    }
                }

                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    grabQuote.setText(s);
                    grabQuote.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleTv.setText(title);
        // Both amount rows are hidden first and the level re-shows at most one, so quote and
        // pick-up volume never both feed setQuote on confirm.
        quoteLine.setVisibility(View.GONE);
        grabQuoteLine.setVisibility(View.GONE);
        if (level == FORM_TYPE_WAY_BILL) {
            quoteLine.setVisibility(View.VISIBLE);
            trailerLicenseLl.setVisibility(View.VISIBLE);
        } else if (level == FORM_TYPE_PRICE) {//摘单
            grabQuoteLine.setVisibility(View.VISIBLE);
            if (userInfo.getUserType() == 3) {
                carLicenseTv.setHint("请输入车牌号（必填）");
            } else {
                carLicenseTv.setHint("请选择车牌号（必填）");
            }
            AppUtils.setHintWithSize(grabQuote, "请输入摘单量", 14);//编辑框默认值字体大小
            if (!TextUtils.isEmpty(quoteEntity.getRestCargoVolumeSuffix())) {
                grabQuoteNameTv.setText("摘单量(" + quoteEntity.getRestCargoVolumeSuffix() + ")");
            } else {
                grabQuoteNameTv.setText("摘单量");
            }
            trailerLicenseLl.setVisibility(View.GONE);
        } else if (level == FORM_TYPE_DRIVER_ORDER_LIST) {
            trailerLicenseLl.setVisibility(View.VISIBLE);
        } else if (level == FORM_TYPE_ORDER) {
            quoteLine.setVisibility(View.VISIBLE);
            rateLine.setVisibility(View.VISIBLE);
            trailerLicenseLl.setVisibility(View.VISIBLE);
        }
        // The key is prefilled from the order, but its row, and its use on confirm, depend only on
        // quoteKeyFlag.
        if (!TextUtils.isEmpty(quoteEntity.getQuoteKey())) {
            quoteKeyView.setText("" + quoteEntity.getQuoteKey());
        } else {
            quoteKeyView.setText("");
        }
        if (quoteKey) {
            quoteKeyLl.setVisibility(View.VISIBLE);
        } else {
            quoteKeyLl.setVisibility(View.GONE);
        }
        // Zero means not yet entered, so the field stays empty for the hint. A non-zero double
        // prints Java style, for example 1500 as "1500.0".
        if (quoteEntity.quote != 0) {
            quote.setText(quoteEntity.quote + "");
            quote.setSelection(quote.getText().toString().length());
        } else {
            quote.setText("");
        }
        if (quoteEntity.oilRate != 0) {
            rate.setText(quoteEntity.oilRate + "");
            rate.setSelection(rate.getText().toString().length());
        } else {
            rate.setText("");
        }
        if (quoteEntity.getPickedCargoVolume() != 0) {
            grabQuote.setText(quoteEntity.getPickedCargoVolume() + "");
            grabQuote.setSelection(grabQuote.getText().toString().length());
        } else {
            grabQuote.setText("");
        }
        // The price row is hidden at this level, so the estimate is computed once from the fixed
        // one-price value.
        if (level == FORM_TYPE_DRIVER_ORDER_LIST) {
            updateManagementFee(quoteEntity.getOnePriceVal(), quoteEntity, estimateTv, tvManagementView);
        }

        // Builds a throwaway model for the breakdown. An empty price uses the one-price value at
        // DRIVER_ORDER_LIST and 0 elsewhere, and the rate and minimum come from the order.
        estimateDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotedInfoResModel feeInfo = new QuotedInfoResModel();
                if (TextUtils.isEmpty(quote.getText().toString())) {
                    if (level == FORM_TYPE_DRIVER_ORDER_LIST) {
                        feeInfo.quote = Double.parseDouble(quoteEntity.getOnePriceVal());
                    } else {
                        feeInfo.quote = 0;
                    }
                } else {
                    feeInfo.quote = Double.parseDouble(quote.getText().toString());
                }
                feeInfo.setMinManagementAmount(quoteEntity.getMinManagementAmount());
                feeInfo.setManagementRate(quoteEntity.getManagementRate());
                showManagementFeeDetail(feeInfo);
            }
        });

        // User type 3 types a short plate through the keypad, with no axle lookup. Others pick
        // from vehicleList, and selectingCar is set so a resulting lookup fills the car fields.
        carLicenseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserType() == 3) {
                    plateSelector.showShortPlateInput(carLicenseTv.getText().toString());
                    plateSelector.setConfirmListener(new OnItemClickListener2() {
                        @Override
                        public void onItemClick(View v, Object item) {
                            carLicenseTv.setText((String) item + "");
                        }
                    });
                } else {
                    selectingCar = true;
                    chooseVehicle(carLicenseTv);
                }
            }

        });

        // Required fields are checked only while their rows are visible, in order: price, oil
        // rate, volume, then the plate at PRICE level, then the trailer format. The first failure
        // shows a toast and stops.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {

                if (quoteLine.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(quote.getText().toString())) {
                        AppUtils.showToast("请输入报价金额");
                        return;
                    }
                }
                if (rateLine.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(rate.getText().toString())) {
                        AppUtils.showToast("请输入油卡比例");
                        return;
                    }
                }
                if (grabQuoteLine.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(grabQuote.getText().toString())) {
                        AppUtils.showToast("请输入摘单量");
                        return;
                    }
                }
                if (level == FORM_TYPE_PRICE && TextUtils.isEmpty(carLicenseTv.getText().toString())) {
                    AppUtils.showToast("请先选择车牌号");
                    return;
                }
                String trailerNo = trailerLicenseTv.getText().toString();
                if (!AppUtils.isSixDigitOrEmpty(trailerNo)) {
                    AppUtils.showToast("车挂号格式错误");
                    return;
                }
                // Only a non-empty trailer plate gets the 挂 suffix; an empty one is sent as null.
                if (!TextUtils.isEmpty(trailerNo)) {
                    quoteRequest.setTrailerInfo(trailerNo + "挂");
                } else {
                    quoteRequest.setTrailerInfo(null);
                }
                // The oil rate is parsed as an int, so a decimal entry there would not parse.
                if (rateLine.getVisibility() == View.VISIBLE) {
                    quoteRequest.oilRate = Integer.parseInt(rate.getText().toString());
                }

                // The price and the pick-up volume both go into the quote field; the level setup
                // shows at most one of the two rows.
                if (quoteLine.getVisibility() == View.VISIBLE) {
                    quoteRequest.setQuote(Double.parseDouble(quote.getText().toString()));
                }
                if (grabQuoteLine.getVisibility() == View.VISIBLE) {
                    quoteRequest.setQuote(Double.parseDouble(grabQuote.getText().toString()));
                }
                if (quoteKey) {
                    quoteRequest.setQuoteKey(quoteKeyView.getText().toString());
                }
                if (!TextUtils.isEmpty(carLicenseTv.getText().toString())) {
                    quoteRequest.license = carLicenseTv.getText().toString();
                } else {
                    quoteRequest.license = null;
                }
                if (!TextUtils.isEmpty(carAxleTv.getText().toString())) {
                    quoteRequest.setCarAxle(Integer.parseInt(carAxleTv.getText().toString()));
                } else {
                    quoteRequest.setCarAxle(null);
                }
                if (!TextUtils.isEmpty(carSpecifTv.getText().toString())) {
                    quoteRequest.setCarSpecification(carSpecifTv.getText().toString());
                } else {
                    quoteRequest.setCarSpecification(null);
                }
                if (!TextUtils.isEmpty(trailerAxleTv.getText().toString())) {
                    quoteRequest.setTrailerAxle(Integer.parseInt(trailerAxleTv.getText().toString()));
                } else {
                    quoteRequest.setTrailerAxle(null);
                }
                if (!TextUtils.isEmpty(trailerSpecifTv.getText().toString())) {
                    quoteRequest.setTrailerSpecification(trailerSpecifTv.getText().toString());
                } else {
                    quoteRequest.setTrailerSpecification(null);
                }

                // checkQuoteWithLocation shows loading and sends the check. The popup closes right
                // away, while quoteRequest stays filled for submitQuote.
                quoteRequest.setRoundsId(roundsId);
                quoteRequest.setQuoteId(quoteEntity.getQuoteId());
                checkQuoteWithLocation();
                quotePopup.dismiss();
            }
        });

        // The popup is anchored on its own root view at the bottom of the screen.
        showQuotePopupAt(quoteView);

    }

    /**
     * Replaces the context used for dialogs and pickers; plateSelector keeps the Activity it was
     * built with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    /**
     * A null list gives a toast. Each call creates a new picker whose choice only sets the field's
     * text; the requests read that text at confirm.
     */
    private void showOptionPicker(String title, List<String> options, final TextView target) {
        if (options == null) {
            AppUtils.showToast("暂无数据");
            return;
        }
        listPicker = OrgSelectPopup.create((Activity) context, title, options);
        listPicker.setOnSelected(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String option) {
                target.setText(option);
                return null;
            }
        });
    }

    /**
     * "重新派车" reopens the assignment form with the saved title and order, which for user type 2
     * also sends the unbind request again. "继续派车" sends the current assignDriverRequest without
     * another check.
     */
    private void showReassignDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setMessage(message);
        dialog.setNegativeButton("重新派车", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showQuoteDialog(title, quotedInfo);
            }
        });

        dialog.setPositiveButton("继续派车", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                getPresenter().assignDriver(assignDriverRequest);
            }
        });
        dialog.show();
    }
}

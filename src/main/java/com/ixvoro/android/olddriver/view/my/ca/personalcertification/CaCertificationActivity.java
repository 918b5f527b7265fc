/*
 * Collects a user's CA registration details and submits them. The screen shows the stored user's
 * name with masked ID and phone number, and fills a province/city picker from the area list. The
 * PIN is returned by a separate screen, and the confirm button takes a photo. The single
 * registerReq object is filled in steps: the picker sets province and city, onActivityResult sets
 * the pin, and the CaPicEvent delivered after the photo sets image and address, then triggers the
 * presenter. The presenter reports back through the CertificationView callbacks, which close the
 * waiting dialog and either finish the screen or show an error dialog.
 */
package com.ixvoro.android.olddriver.view.my.ca.personalcertification;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.CaPicEvent;
import com.ixvoro.android.olddriver.model.request.RegisterReqModel;
import com.ixvoro.android.olddriver.model.response.AreaResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;
import com.ixvoro.android.olddriver.view.my.ca.address.AddressContract;
import com.ixvoro.android.olddriver.view.my.ca.address.AddressPresenterImpl;
import com.ixvoro.android.olddriver.view.my.ca.address.AddressSetActivity;
import com.ixvoro.android.olddriver.view.my.ca.password.NewPasswordSetActivity;
import com.ixvoro.android.olddriver.view.my.ca.resetcertification.CaCertificationResetActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import app.picture.ImageUtils;
import app.util.AppUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import capture.CaPictureUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Router;

public class CaCertificationActivity  extends BaseActivity implements CertificationView, AddressContract.AddressSetView {
    public static int requestCode=1002;
    @BindView(R.id.activity_ca_certification_info_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_ca_certification_info_name)
    TextView NameTv;
    @BindView(R.id.fragment_ca_certification_info_idCardTv)
    TextView idCardTv;
    @BindView(R.id.fragment_ca_certification_info_phone_numberTv)
    TextView phoneNumberTv;
    @BindView(R.id.fragment_ca_certification_info_passwordTv)
    TextView passwordTV;
    @BindView(R.id.fragment_ca_certification_info_btn_confirm)
    Button confirmBtn;
    @BindView(R.id.fragment_ca_certification_info_provinceTv)
    TextView provinceTv;
    @BindView(R.id.fragment_ca_certification_info_detailTv)
    TextView addressDetailTv;

    CertificationPresenter presenter;
    /**
     * Created in initView and filled field by field by the picker, onActivityResult and onEvent
     * before it is sent.
     */
    RegisterReqModel registerReq;

    /**
     * Parallel lists: cities.get(i) holds the city names of provinces.get(i), both filled in place
     * by splitAreas.
     */
    private List<AreaResModel> provinces = new ArrayList<>();
    private ArrayList<List<String>> cities = new ArrayList<>();
    private ArrayList<List<String>> counties = new ArrayList<>();

    /**
     * Last picker choice, kept so both names can be written into the display and into registerReq
     * together.
     */
    private String selectedProvince;
    private String selectedCity;

    private OptionsPickerView pickerView;

    public static void start() {
        Router.getInstance().to(CaCertificationActivity.class).start();
    }

    /**
     * The caller gets RESULT_OK only from onRegisterSuccess, and only for a stored user whose type
     * is 3.
     */
    public static void startForResult(int requestCode) {
        Router.getInstance().to(CaCertificationActivity.class).startForResult(requestCode);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Must run after ButterKnife.bind because it touches bound views; it also creates the
     * presenter and registerReq and registers on the bus before any CaPicEvent can arrive.
     */
    private void initView(){
        presenter=new CertificationPresenterImpl(this);
        confirmBtn.setEnabled(true);
        EventBus.getDefault().register(this);
        registerReq=new RegisterReqModel();
        UserModel user = AppPreferences.getInstance().getUserInfo();
        if (user != null) {
            NameTv.setText(user.userName);
            // Only masked values are displayed; the raw ID and phone stay in the stored user
            // model.
            idCardTv.setText( StringUtils.maskMiddle(user.idCard));
            phoneNumberTv.setText(StringUtils.maskMobile(user.phone));
        }


        // The button stays disabled until the password field has text; the watcher re-checks after
        // every change, so setting "已设置" in onActivityResult enables it and setting "" disables it
        // again.
        confirmBtn.setEnabled(false);
        TextWatcher mPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                confirmBtn.setEnabled(isPasswordFilled());
            }
        };

        passwordTV.addTextChangedListener(mPasswordWatcher);
    }
    /**
     * Checks the displayed text, not registerReq.pin, so the button follows whatever
     * onActivityResult wrote into the field.
     */
    private boolean isPasswordFilled() {
        return !TextUtils.isEmpty(passwordTV.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_certification_info);
        // Binding comes first, then initView, then the picker, so pickerView exists before the
        // area request can report back to onAreasLoaded.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
        initCityPicker();
        new AddressPresenterImpl(this).requestAreas();
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the bus and cancelling the presenter's subscription stop events and
        // network results from reaching this finished screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }
    private void initCityPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both provinces and cities, and options2 indexes the chosen
                // province's city list; for example, a selection of (2, 0) gives provinces[2].name
                // and cities[2][0], and a province with an empty city list gives "".
                if (provinces != null && provinces.size() > 0) {
                    selectedProvince = provinces.get(options1).name;
                }
                if (cities != null && cities.size() > 0) {
                    List<String> cityNames = cities.get(options1);
                    selectedCity = cityNames.isEmpty() ? "" : cityNames.get(options2);
                }
                // Shows the province and city names joined with no separator, and copies the same
                // values into the request.
                provinceTv.setText(selectedProvince+selectedCity);
                registerReq.city=selectedCity;
                registerReq.province=selectedProvince;

            }
        }).setTitleText("城市选择").setContentTextSize(18).setDividerColor(Color.WHITE).setLineSpacingMultiplier(2.6f)
        .setSelectOptions(0,1).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(getResources().getColor(R.color.colorBlack))
        .setCancelColor(getResources().getColor(R.color.colorOrange1)).setSubmitColor(getResources().getColor(R.color.colorOrange1))
        .setTextColorCenter(getResources().getColor(R.color.colorBlack))
        .isCenterLabel(true).isDialog(false).setLabels("省","市", "区")
        .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();

    }
    @Override
    public void onAreasLoaded(List<AreaResModel> list) {
        // splitAreas fills provinces and cities in place; only these two levels are handed to the
        // picker, so it offers province and city.
        AddressSetActivity.splitAreas(list, provinces, cities);
        pickerView.setPicker(provinces, cities);
    }

    @Override
    public void showError(String error) {
        // Without the areas the picker stays empty.
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CaPicEvent event) {
        registerReq.img=ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(event.picUrl));
        registerReq.address=addressDetailTv.getText().toString().trim();
        showWaiting();
        presenter.submitRegister(registerReq);
    }

    @Override
    public void onRegisterSuccess(RegisterResultResModel model) {
        dismissWaiting();
        AppUtils.showToast("注册成功");
        UserModel user = AppPreferences.getInstance().getUserInfo();
        if(user == null || user.getUserType() != 3){
            CaCertificationResetActivity.launchWithRegisterInfo(model);
        }else{
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void onRegisterFailed(BaseResModel resModel) {
        dismissWaiting();
        showErrorDialog(resModel.message);

    }
    private void showErrorDialog(String msg){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("注册失败");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 98:
                String pin=data.getStringExtra("data");
                if(!StringUtils.isNullOrEmpty(pin)){
                    passwordTV.setText("已设置");
                }else{
                    passwordTV.setText("");
                }
                registerReq.pin=pin;
                break;
            default:
                break;
        }

    }
    @OnClick({R.id.fragment_ca_certification_info_passwordTv, R.id.fragment_ca_certification_info_btn_confirm, R.id.fragment_ca_certification_info_provinceTv, R.id.fragment_ca_certification_info_detailTv})
    void  onClick(View view){
        switch(view.getId()){

            case R.id.fragment_ca_certification_info_passwordTv:
                NewPasswordSetActivity.launch(1);
                break;
            case  R.id.fragment_ca_certification_info_btn_confirm:
                boolean cameraPermission = ImageUtils.checkPermissions(this, Manifest.permission.CAMERA);
                if (cameraPermission) {
                    CaPictureUtils.init(this);
                    CaPictureUtils.takePicture(this);
                }
                break;
            case R.id.fragment_ca_certification_info_provinceTv:
                pickerView.show();
                break;
        }
    }
}

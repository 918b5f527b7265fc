/*
 * Lets the user choose a province and city from a two-level picker and type a detail address, then
 * returns them to the calling screen as a JSON string in the result intent. onCreate binds the
 * views, creates the presenter, wires the text watcher, builds the picker and only then requests
 * areas. onAreasLoaded splits the flat area list into provinces and per-province city names and
 * feeds both to the picker. A picker selection writes the province and city text into provinceTv,
 * which the watcher uses to enable saving, and the save click packs the chosen values into a
 * RegisterReqModel.
 */
package com.ixvoro.android.olddriver.view.my.ca.address;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import app.util.JsonUtils;
import app.base.ui.BaseActivity;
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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.request.RegisterReqModel;
import com.ixvoro.android.olddriver.model.response.AreaResModel;

import java.util.ArrayList;
import java.util.List;

public class AddressSetActivity extends BaseActivity implements AddressContract.AddressSetView {

    @BindView(R.id.activity_ca_certification_address_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_ca_certification_address_provinceTv)
    TextView provinceTv;

    @BindView(R.id.fragment_ca_certification_address_detailTv)
    TextView addressDetailTv;

    @BindView(R.id.fragment_ca_certification_address_btn_save)
    Button saveBtn;

    /**
     * Created in onCreate with this activity as its view; loaded areas come back through
     * onAreasLoaded and failures through showError.
     */
    AddressContract.AddressPresenter presenter;

    /**
     * Both selections are set only in the picker callback, so they stay null until the user
     * confirms a choice in the picker.
     */
    private String selectedProvince;
    private String selectedCity;

    //region 省市数据
    private List<AreaResModel> provinces = new ArrayList<>();          // 省份
    /**
     * Parallel to provinces: the entry at index i lists the city names of provinces.get(i), which
     * is how the picker's second column follows its first.
     */
    private ArrayList<List<String>> cities = new ArrayList<>();      // 每个省份下的城市
    private OptionsPickerView cityPicker;    // 城市选择弹窗
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_certification_address);
        ButterKnife.bind(this);
        presenter = new AddressPresenterImpl(this);

        setupToolbar(toolbar);

        initTextWatchers();
        // Must run before loadAreas, because onAreasLoaded calls setPicker on the picker built
        // here.
        initCityPicker();
        loadAreas();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 加载地址
     */
    public void loadAreas() {
        // The waiting indicator is dismissed in both onAreasLoaded and showError.
        showWaiting();
        presenter.requestAreas();
    }

    private void initTextWatchers() {
        // Starts disabled. The watcher below turns it on once both fields have text, and off
        // again when either field is empty.
        saveBtn.setEnabled(false);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields share this one watcher, so a change to either one rechecks both. For
                // example, clearing the detail address disables save even though the province is
                // still filled in.
                if (TextUtils.isEmpty(provinceTv.getText().toString()) ||
                        TextUtils.isEmpty(addressDetailTv.getText().toString())) {
                    saveBtn.setEnabled(false);
                } else {
                    saveBtn.setEnabled(true);
                }
            }
        };

        provinceTv.addTextChangedListener(textWatcher);
        addressDetailTv.addTextChangedListener(textWatcher);

        saveBtn.setEnabled(false);

    }

    @OnClick({R.id.fragment_ca_certification_address_provinceTv, R.id.fragment_ca_certification_address_btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_ca_certification_address_provinceTv:
                /** 选择所在城市 */
                cityPicker.show();
                break;
            case R.id.fragment_ca_certification_address_btn_save:
                /** 保存 返回数据 */
                Intent intent = new Intent();
                RegisterReqModel reqModel = new RegisterReqModel();
                // The result carries only the address, city and province; the caller reads it as
                // JSON from the "data" extra.
                reqModel.address = addressDetailTv.getText().toString();
                reqModel.city = selectedCity;
                reqModel.province = selectedProvince;
                intent.putExtra("data", JsonUtils.toJson(reqModel));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onAreasLoaded(List<AreaResModel> list) {
        dismissWaiting();
        // splitAreas only appends, and provinces and cities start out empty from their field
        // initializers.
        splitAreas(list, provinces, cities);
        // 数据填进去
        cityPicker.setPicker(provinces, cities);
    }

    /** Adds the list's provinces to provinces and, at the same index, each one's city names to cities. */
    public static void splitAreas(List<AreaResModel> list, List<AreaResModel> provinces, List<List<String>> cities) {
        // First pass: entries whose parentId is 0 count as provinces and keep their order in the
        // list.
        for (AreaResModel model : list) {
            if (model.parentId == 0) {
                provinces.add(model);
            }
        }

        // Second pass: for each province, scans the whole list for entries whose parentId matches
        // its id. For example, the input [{id 1, parent 0, A}, {id 2, parent 1, B}, {id 3, parent
        // 0, C}] gives provinces [A, C] and cities [[B], []]. Entries that are children of a city
        // land in neither list.
        for (AreaResModel province : provinces) {
            List<String> citys = new ArrayList<>();
            for (AreaResModel model : list) {
                if (province.id == model.parentId) {
                    citys.add(model.name);
                }
            }
            cities.add(citys);
        }
    }

    @Override
    public void showError(String error) {
        // Only the waiting indicator is closed; the error text is not shown.
        dismissWaiting();
    }

    /**
     * 创建城市选择器
     */
    private void initCityPicker() {
        // options1 is the province index and options2 the city index, both into the lists that
        // onAreasLoaded gives to the picker.
        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {//选中事件回调
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                if (provinces != null && provinces.size() > 0) {
                    // Appends the province suffix to the raw name, so province "A" becomes "A省".
                    selectedProvince = provinces.get(options1).name + "省";
                }

                if (cities != null && cities.size() > 0) {
                    List<String> cityNames = cities.get(options1);
                    // A province with no cities gives an empty city. Otherwise city "B" becomes
                    // "B市", and provinceTv then reads "A省B市".
                    selectedCity = cityNames.isEmpty() ? "" : cityNames.get(options2) + "市";

                }
                // 更新
                provinceTv.setText(selectedProvince + selectedCity);
            }
        }).setTitleText("城市选择")
                .setContentTextSize(18)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setCancelColor(getResources().getColor(R.color.colorOrange1))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .isCenterLabel(true)
                .isDialog(false)
                .setLabels("省", "市", "区")
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }
}

/*
 * Form for adding a driver by phone number and ID card number, hosted by UserDetailsActivity. It
 * refuses to attach to any other activity, because its presenter is reached through a cast of the
 * host. The save button checks that both fields are filled and shows a waiting indicator. It then
 * builds a BoundDriverReqModel and hands it to the presenter's submitBoundDriver. Analytics events
 * are logged when the view opens and on each submit.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.util.AppUtils;
import com.ixvoro.android.olddriver.model.request.BoundDriverReqModel;
import com.ixvoro.android.youhuodriver.R;

/**
 * 添加司机
 */
public class AddDriverFragment extends BaseFragment {

    @BindView(R.id.fragment_licence_add_driver_toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button saveBtn;
    @BindView(R.id.fragment_licence_add_driver_idCard)
    EditText cardIdEt;
    @BindView(R.id.fragment_licence_add_driver_phone)
    EditText phoneEt;

    /**
     * The cast relies on the onAttach check, and it only works while the fragment is attached,
     * since getActivity is null otherwise.
     */
    private UserDetailsActivity getUserDetailsActivity() {
        return (UserDetailsActivity) getActivity();
    }

    private VehicleCertifyPresenter getPresenter() {
        return getUserDetailsActivity().getPresenter();
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }


    public static AddDriverFragment newInstance() {
        Bundle args = new Bundle();

        AddDriverFragment fragment = new AddDriverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time exposes a wrong host immediately, instead of as a
        // ClassCastException on the first save.
        if (!(context instanceof UserDetailsActivity)) {
            throw new IllegalStateException("must attach to UserDetailsActivity.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_licence_add_driver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, after inflation, so the save handler's reads of phoneEt and
        // cardIdEt find real views.
        bindViews(view);
        EventTracker.logEventWithSource("添加司机", "打开");
    }

    @Override
    public void fetchData() {

    }


    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_save:
                // The phone number is checked before the ID card, so when both are empty only the
                // phone prompt appears. TextUtils.isEmpty tests for zero length only, so input
                // made only of spaces passes both checks.
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    AppUtils.showToast("请先输入手机号");
                } else if (TextUtils.isEmpty(cardIdEt.getText().toString())) {
                    AppUtils.showToast("请先输入身份证号码");
                } else {
                    showWaiting();
                    BoundDriverReqModel model = new BoundDriverReqModel();
                    model.setPhone(phoneEt.getText().toString());
                    model.setIdCardNum(cardIdEt.getText().toString());
                    getPresenter().submitBoundDriver(model);
                    EventTracker.logEventWithSource("添加司机", "提交");
                }
                break;
            default:
                break;
        }
    }
}

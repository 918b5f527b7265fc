/*
 * Shows a message passed in at creation and an underlined button that opens the certification flow
 * for the current user. newInstance stores the message in the arguments bundle. onCreateView
 * inflates the layout, then onViewCreated binds the two text views and calls setupViews, which
 * wires the button and fills in the message. setupViews must run after binding, since it touches
 * both bound views.
 */
package com.ixvoro.android.olddriver.view.my;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseFragment;
import app.config.AppPreferences;

import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

public class GotoCertificationFragment extends BaseFragment {
    @BindView(R.id.fragment_bid_goods_showBtn)
    TextView gotoBtn;
    @BindView(R.id.fragment_bid_goods_message)
    TextView tipTv;

    @Override
    public void fetchData() {

    }

    private void setupViews() {
        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User info is read on each click. Type 3 opens the user-details flow at step 5,
                // and every other type opens the certification screen.
                if (AppPreferences.getInstance().getUserInfo().getUserType() == 3) {
                    UserDetailsActivity.startToStep(5);
                } else {
                    MyCertificationActivity.start();
                }
            }
        });
        // Relies on newInstance having stored the message under this same key; a fragment built
        // any other way has no arguments here.
        tipTv.setText(getArguments().getString("RESULT_MESSAGE"));
        // setFlags replaces the whole paint flag set, so the existing flags are kept and the underline flag is added.
        gotoBtn.getPaint().setFlags(gotoBtn.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static GotoCertificationFragment newInstance(String message) {
        GotoCertificationFragment fragment = new GotoCertificationFragment();
        Bundle b = new Bundle();
        b.putString("RESULT_MESSAGE", message);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_goto_certi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
    }
}

/*
 * Connects DebitCardAddStep2Fragment to its layout: the constructor looks up each required view in
 * source, assigns it to the fragment's field, and gives each clickable view a debouncing listener
 * that forwards to the fragment's onClick. Every view that gets a listener is also kept in a field
 * here, so unbind can detach the listener before dropping the view. unbind works once; a second
 * call throws because target has already been cleared.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.R;

/**
 * Fragment 添加银行卡
 */
public final class DebitCardAddStep2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the sign that the bindings have been cleared.
     */
    private DebitCardAddStep2Fragment target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View viewChooseSubBank;
    private View viewDeleteName;
    private View viewDeleteIdCard;
    private View viewChooseBank;
    private View viewChooseBankCity;
    private View viewAdd;
    private View viewDeletePhone;

    /**
     * Each lookup uses the required form, so a missing ID or a view of the wrong type makes the
     * binding fail here rather than later.
     */
    public DebitCardAddStep2Fragment_ViewBinding(final DebitCardAddStep2Fragment target, View source) {
        this.target = target;

        View view;
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_tv_bank, "field 'tvBank'", TextView.class);
        target.idCardEt = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_et_idCard, "field 'idCardEt'", EditText.class);
        target.tvBankCity = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_tv_bank_city, "field 'tvBankCity'", TextView.class);
        target.tvSubBank = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_tv_sub_bank, "field 'tvSubBank'", TextView.class);
        target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_et_owner_name, "field 'etOwnerName'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_tv_phone, "field 'phoneEt'", EditText.class);
        // The sub-branch row is both a fragment field and a click target, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.fragment_debit_card_vg_choose_sub_bank, "field 'llSubBanK' and method 'onClick'");
        target.llSubBanK = Utils.castView(view, R.id.fragment_debit_card_vg_choose_sub_bank, "field 'llSubBanK'", LinearLayout.class);
        viewChooseSubBank = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment's
        // onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.fragment_debit_card_vg_phone_ll, "field 'llPhone'", LinearLayout.class);

        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);

        target.tvId = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tvId, "field 'tvId'", TextView.class);

        view = Utils.findRequiredView(source, R.id.fragment_debit_card_add_step_deleteName, "field 'imDeleteName' and method 'onClick'");
        target.imDeleteName = Utils.castView(view, R.id.fragment_debit_card_add_step_deleteName, "field 'imDeleteName'", ImageView.class);
        viewDeleteName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fragment_debit_card_add_step_delete_idCard, "field 'imDeleteId' and method 'onClick'");
        target.imDeleteId = Utils.castView(view, R.id.fragment_debit_card_add_step_delete_idCard, "field 'imDeleteId'", ImageView.class);
        viewDeleteIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The choose-bank, choose-city, add and delete-phone views have no fragment field; they
        // are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.fragment_debit_card_vg_choose_bank, "method 'onClick'");
        viewChooseBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_debit_card_vg_choose_bank_city, "method 'onClick'");
        viewChooseBankCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_debit_card_btn_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_debit_card_add_step_deletePhone, "method 'onClick'");
        viewDeletePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and clears the field first, so a repeated call hits the
        // exception above.
        DebitCardAddStep2Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every fragment field set in the constructor, so the fragment holds no views after
        // unbinding.
        target.tvBank = null;
        target.idCardEt = null;
        target.tvBankCity = null;
        target.tvSubBank = null;
        target.etOwnerName = null;
        target.phoneEt = null;
        target.llSubBanK = null;
        target.llPhone = null;
        target.tvAccountName = null;
        target.tvId = null;
        target.imDeleteName = null;
        target.imDeleteId = null;

        // Removes each listener, since every anonymous listener holds a reference to the fragment.
        viewChooseSubBank.setOnClickListener(null);
        viewChooseSubBank = null;
        viewDeleteName.setOnClickListener(null);
        viewDeleteName = null;
        viewDeleteIdCard.setOnClickListener(null);
        viewDeleteIdCard = null;
        viewChooseBank.setOnClickListener(null);
        viewChooseBank = null;
        viewChooseBankCity.setOnClickListener(null);
        viewChooseBankCity = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewDeletePhone.setOnClickListener(null);
        viewDeletePhone = null;
    }
}

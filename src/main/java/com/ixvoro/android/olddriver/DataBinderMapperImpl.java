/*
 * Turns an inflated layout's root view into its ViewDataBinding for the androidx data-binding
 * framework, and maps tag strings back to layout ids. A lookup starts from an R.layout id, which
 * layoutIdMap translates into a local index from 1 to 34. The view's tag is then checked against
 * the single string expected for that index, and the matching binding class is built around the
 * view. getLayoutId takes the reverse path from tag string to R.layout id through
 * InnerLayoutIdLookup. Both tables are static, filled once during class initialization, and must
 * stay in step with the switch in getDataBinder.
 */
package com.ixvoro.android.olddriver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BankCardBinding2;
import app.databinding.BankCardBindingImpl;
import app.databinding.BankCodeListBinding;
import app.databinding.CardInputBindingImpl;
import app.databinding.ChangePhoneBindingImpl;
import app.databinding.CollectBindingImpl;
import app.databinding.DebitCardBindingImpl;
import app.databinding.DebitCardContainerBinding;
import app.databinding.DebitCardListBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginBindingImpl;
import app.databinding.LoginPhoneBindingImpl;
import app.databinding.OrderDetailBinding;
import app.databinding.PasswordResetBindingImpl;
import app.databinding.PdfViewerBinding;
import app.databinding.PhoneChangeBindingImpl;
import app.databinding.QrUpdateBindingImpl;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.ReplyBinding;
import app.databinding.SearchBinding;
import app.databinding.SettingsActivityBinding;
import app.databinding.SwipeRefreshListBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TaskBottomBinding;
import app.databinding.TaskSubmitBinding;
import app.databinding.ToolbarContentBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.ToolbarTwoTextBindingImpl;
import app.databinding.TrackDateBinding;
import app.databinding.VerifyCodeBindingImpl;
import app.databinding.WithdrawBeforeBinding;
import app.databinding.WithdrawCashConfirmBinding;

import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables, so any instance gives the
 * same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes 1 to 34, one per layout, used as switch labels in getDataBinder; numbering
     * starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay free to
     * mean "not one of ours".
     */
    private static final int LAYOUT_ACTIVITYABOUTAPP = 1;
    private static final int LAYOUT_ACTIVITYAUTHORITY = 2;
    private static final int LAYOUT_ACTIVITYBINDINGLOGIN = 3;
    private static final int LAYOUT_ACTIVITYCOLLECT = 4;
    private static final int LAYOUT_ACTIVITYCOMPLETEEXCEPTIONDETAILS = 5;
    private static final int LAYOUT_ACTIVITYDEBITCARDMANAGER = 6;
    private static final int LAYOUT_ACTIVITYDONETRACK = 7;
    private static final int LAYOUT_ACTIVITYFEEDBACKCOMMIT = 8;
    private static final int LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL = 9;
    private static final int LAYOUT_ACTIVITYFEEDBACKRECORDLIST = 10;
    private static final int LAYOUT_ACTIVITYFEEDBACKTASK = 11;
    private static final int LAYOUT_ACTIVITYGOODSDETAILS = 12;
    private static final int LAYOUT_ACTIVITYLOGINWEIXIN = 13;
    private static final int LAYOUT_ACTIVITYLOGOUT = 14;
    private static final int LAYOUT_ACTIVITYLOGOUTPHONE = 15;
    private static final int LAYOUT_ACTIVITYNEWLOGINPASSWORD = 16;
    private static final int LAYOUT_ACTIVITYNEWLOGINPHONE = 17;
    private static final int LAYOUT_ACTIVITYNEWLOGINSETPASSWORD = 18;
    private static final int LAYOUT_ACTIVITYPROTOCOL = 19;
    private static final int LAYOUT_ACTIVITYPROTOCOLPDF = 20;
    private static final int LAYOUT_ACTIVITYSETTING = 21;
    private static final int LAYOUT_ACTIVITYSOUNDSETTING = 22;
    private static final int LAYOUT_ACTIVITYWITHDRAWCASH = 23;
    private static final int LAYOUT_ACTIVITYWITHDRAWCASHACCEPT = 24;
    private static final int LAYOUT_ACTIVITYWITHDRAWCASHCONFIRM = 25;
    private static final int LAYOUT_ACTIVITYWITHDRAWCASHDETAIL = 26;
    private static final int LAYOUT_FRAGMENTDEBITCARDADDSTEP1 = 27;
    private static final int LAYOUT_FRAGMENTDEBITCARDADDSTEP2 = 28;
    private static final int LAYOUT_FRAGMENTDEBITCARDADDSTEP3 = 29;
    private static final int LAYOUT_FRAGMENTDEBITCARDDETAILS = 30;
    private static final int LAYOUT_FRAGMENTDEBITCARDLIST = 31;
    private static final int LAYOUT_FRAGMENTWITHDRAWBEFORE = 32;
    private static final int LAYOUT_FRAGMENTWITHDRAWFINISHED = 33;
    private static final int LAYOUT_FRAGMENTWITHDRAWINPROGRESS = 34;
    /**
     * Keyed by R.layout id, valued by a LAYOUT_ index; the capacity of 34 equals the number of
     * puts in the static block, so the array does not grow while the class initializes.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(34);

    /**
     * Resolves the local index first, then requires a tag, then accepts the view only if its tag
     * equals the one string expected for that layout, and constructs the binding with the given
     * component and view. An unknown layout id gives null so the caller can look elsewhere,
     * whereas a known layout with a missing or wrong tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any layout id not put into the table comes back as 0, the SparseIntArray default.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // The check uses <= 0, so it also turns away negative values, though the table only holds
        // 1 to 34.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be in the table, so a view from an
        // unrelated layout returns null even when it has no tag.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts one tag: "layout/" plus the layout name plus "_0". For example,
        // R.layout.activity_collect maps to 4, and a view tagged "layout/activity_collect_0"
        // yields a CollectBindingImpl. The literal is on the left of equals, so a tag that is not
        // an equal String fails the test and reaches the throw.
        switch (localizedLayoutId) {
            // Cases 1 to 5 use bare numbers instead of the LAYOUT_ names, so renumbering a
            // constant means editing these labels by hand.
            case 1:
                if ("layout/activity_about_app_0".equals(tag)) {
                    return new QrUpdateBindingImpl(bindingComponent, view);
                }
                // The message names the layout that was expected and echoes the tag that was
                // found, which shows a view reaching this layout id with another layout's tag.
                throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_authority_0".equals(tag)) {
                    return new ToolbarTwoTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_authority is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_binding_login_0".equals(tag)) {
                    return new LoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_binding_login is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_collect_0".equals(tag)) {
                    return new CollectBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_complete_exception_details_0".equals(tag)) {
                    // The binding class chosen for a layout is fixed here case by case and cannot
                    // be inferred from the layout's name, so check the switch before changing or
                    // adding a pairing.
                    return new BankCodeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_complete_exception_details is invalid. Received: " + tag);
            // From this case on, labels use the named constants, so they follow the constants
            // automatically.
            case LAYOUT_ACTIVITYDEBITCARDMANAGER /*6*/:
                if ("layout/activity_debit_card_manager_0".equals(tag)) {
                    return new DebitCardContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_debit_card_manager is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYDONETRACK /*7*/:
                if ("layout/activity_done_track_0".equals(tag)) {
                    return new TrackDateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_done_track is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYFEEDBACKCOMMIT /*8*/:
                if ("layout/activity_feed_back_commit_0".equals(tag)) {
                    return new TaskSubmitBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back_commit is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL /*9*/:
                if ("layout/activity_feed_back_record_detail_0".equals(tag)) {
                    return new ReplyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back_record_detail is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYFEEDBACKRECORDLIST /*10*/:
                if ("layout/activity_feed_back_record_list_0".equals(tag)) {
                    return new RecyclerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back_record_list is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYFEEDBACKTASK /*11*/:
                if ("layout/activity_feed_back_task_0".equals(tag)) {
                    return new SearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back_task is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYGOODSDETAILS /*12*/:
                if ("layout/activity_goods_details_0".equals(tag)) {
                    return new ToolbarListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_details is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYLOGINWEIXIN /*13*/:
                if ("layout/activity_login_weixin_0".equals(tag)) {
                    return new LoginBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_weixin is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYLOGOUT /*14*/:
                if ("layout/activity_logout_0".equals(tag)) {
                    return new ToolbarListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYLOGOUTPHONE /*15*/:
                if ("layout/activity_logout_phone_0".equals(tag)) {
                    return new PhoneChangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_logout_phone is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYNEWLOGINPASSWORD /*16*/:
                if ("layout/activity_new_login_password_0".equals(tag)) {
                    return new LoginPhoneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_login_password is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYNEWLOGINPHONE /*17*/:
                if ("layout/activity_new_login_phone_0".equals(tag)) {
                    return new ChangePhoneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_login_phone is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYNEWLOGINSETPASSWORD /*18*/:
                if ("layout/activity_new_login_set_password_0".equals(tag)) {
                    return new PasswordResetBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_login_set_password is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPROTOCOL /*19*/:
                if ("layout/activity_protocol_0".equals(tag)) {
                    return new ToolbarContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPROTOCOLPDF /*20*/:
                if ("layout/activity_protocol_pdf_0".equals(tag)) {
                    return new PdfViewerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_protocol_pdf is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYSETTING /*21*/:
                if ("layout/activity_setting_0".equals(tag)) {
                    return new SettingsActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYSOUNDSETTING /*22*/:
                if ("layout/activity_sound_setting_0".equals(tag)) {
                    return new TaskBottomBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sound_setting is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYWITHDRAWCASH /*23*/:
                if ("layout/activity_withdraw_cash_0".equals(tag)) {
                    return new TabPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_cash is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYWITHDRAWCASHACCEPT /*24*/:
                if ("layout/activity_withdraw_cash_accept_0".equals(tag)) {
                    return new BankCardBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_cash_accept is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYWITHDRAWCASHCONFIRM /*25*/:
                if ("layout/activity_withdraw_cash_confirm_0".equals(tag)) {
                    return new WithdrawCashConfirmBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_cash_confirm is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYWITHDRAWCASHDETAIL /*26*/:
                if ("layout/activity_withdraw_cash_detail_0".equals(tag)) {
                    return new OrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_withdraw_cash_detail is invalid. Received: " + tag);
            // Fragment layouts follow the same tag rule as activity layouts; only the name prefix
            // differs.
            case LAYOUT_FRAGMENTDEBITCARDADDSTEP1 /*27*/:
                if ("layout/fragment_debit_card_add_step_1_0".equals(tag)) {
                    return new CardInputBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debit_card_add_step_1 is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDEBITCARDADDSTEP2 /*28*/:
                if ("layout/fragment_debit_card_add_step_2_0".equals(tag)) {
                    return new DebitCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debit_card_add_step_2 is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDEBITCARDADDSTEP3 /*29*/:
                if ("layout/fragment_debit_card_add_step_3_0".equals(tag)) {
                    return new VerifyCodeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debit_card_add_step_3 is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDEBITCARDDETAILS /*30*/:
                if ("layout/fragment_debit_card_details_0".equals(tag)) {
                    return new BankCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debit_card_details is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTDEBITCARDLIST /*31*/:
                if ("layout/fragment_debit_card_list_0".equals(tag)) {
                    return new DebitCardListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debit_card_list is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTWITHDRAWBEFORE /*32*/:
                if ("layout/fragment_withdraw_before_0".equals(tag)) {
                    return new WithdrawBeforeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_withdraw_before is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTWITHDRAWFINISHED /*33*/:
                if ("layout/fragment_withdraw_finished_0".equals(tag)) {
                    return new SwipeRefreshListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_withdraw_finished is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTWITHDRAWINPROGRESS /*34*/:
                if ("layout/fragment_withdraw_in_progress_0".equals(tag)) {
                    return new RecyclerRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_withdraw_in_progress is invalid. Received: " + tag);
            // Reached only if layoutIdMap held a value with no case here; with the current tables
            // each value from 1 to 34 has its own case.
            default:
                return null;
        }
    }

    /**
     * Variant for a layout given as several root views. It returns null for a null or empty array,
     * for an unknown layout, or when the first view has a tag, and throws when a known layout's
     * first view has no tag; no path here constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes before views[0] is read, so an empty array cannot raise an index
        // error.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only views[0] is inspected; any later elements are ignored.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a layout in layoutIdMap whose first view has a null tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from tag string to R.layout id, using 0 as "unknown". For example,
     * "layout/activity_collect_0" gives R.layout.activity_collect, while
     * "layout/activity_collect_1" or a null tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early keeps a null tag from reaching the map and makes the 0 result explicit.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing, since unboxing a missing entry would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * No layout here declares a variable, so the only BR id is 0, "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any other id, including negative ones, gives null.
        return localId == 0 ? "_all" : null;
    }

    /**
     * As a nested holder, this class and its map are initialized on the first access to sKeys,
     * which happens in getLayoutId, not when DataBinderMapperImpl itself loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds the same 34 layouts as layoutIdMap, keyed the other way, from tag string to
         * R.layout id. Each key must equal the literal tested in the matching case of
         * getDataBinder, or a view accepted there would not be found here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(34);

        static {
            // Puts a tag twice would keep only the later layout id, so tags must stay unique
            // across layouts.
            sKeys.put("layout/activity_about_app_0", R.layout.activity_about_app);
            sKeys.put("layout/activity_authority_0", R.layout.activity_authority);
            sKeys.put("layout/activity_binding_login_0", R.layout.activity_binding_login);
            sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
            sKeys.put("layout/activity_complete_exception_details_0", R.layout.activity_complete_exception_details);
            sKeys.put("layout/activity_debit_card_manager_0", R.layout.activity_debit_card_manager);
            sKeys.put("layout/activity_done_track_0", R.layout.activity_done_track);
            sKeys.put("layout/activity_feed_back_commit_0", R.layout.activity_feed_back_commit);
            sKeys.put("layout/activity_feed_back_record_detail_0", R.layout.activity_feed_back_record_detail);
            sKeys.put("layout/activity_feed_back_record_list_0", R.layout.activity_feed_back_record_list);
            sKeys.put("layout/activity_feed_back_task_0", R.layout.activity_feed_back_task);
            sKeys.put("layout/activity_goods_details_0", R.layout.activity_goods_details);
            sKeys.put("layout/activity_login_weixin_0", R.layout.activity_login_weixin);
            sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
            sKeys.put("layout/activity_logout_phone_0", R.layout.activity_logout_phone);
            sKeys.put("layout/activity_new_login_password_0", R.layout.activity_new_login_password);
            sKeys.put("layout/activity_new_login_phone_0", R.layout.activity_new_login_phone);
            sKeys.put("layout/activity_new_login_set_password_0", R.layout.activity_new_login_set_password);
            sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
            sKeys.put("layout/activity_protocol_pdf_0", R.layout.activity_protocol_pdf);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_sound_setting_0", R.layout.activity_sound_setting);
            sKeys.put("layout/activity_withdraw_cash_0", R.layout.activity_withdraw_cash);
            sKeys.put("layout/activity_withdraw_cash_accept_0", R.layout.activity_withdraw_cash_accept);
            sKeys.put("layout/activity_withdraw_cash_confirm_0", R.layout.activity_withdraw_cash_confirm);
            sKeys.put("layout/activity_withdraw_cash_detail_0", R.layout.activity_withdraw_cash_detail);
            sKeys.put("layout/fragment_debit_card_add_step_1_0", R.layout.fragment_debit_card_add_step_1);
            sKeys.put("layout/fragment_debit_card_add_step_2_0", R.layout.fragment_debit_card_add_step_2);
            sKeys.put("layout/fragment_debit_card_add_step_3_0", R.layout.fragment_debit_card_add_step_3);
            sKeys.put("layout/fragment_debit_card_details_0", R.layout.fragment_debit_card_details);
            sKeys.put("layout/fragment_debit_card_list_0", R.layout.fragment_debit_card_list);
            sKeys.put("layout/fragment_withdraw_before_0", R.layout.fragment_withdraw_before);
            sKeys.put("layout/fragment_withdraw_finished_0", R.layout.fragment_withdraw_finished);
            // The last of 34 puts, matching the capacity given to the HashMap.
            sKeys.put("layout/fragment_withdraw_in_progress_0", R.layout.fragment_withdraw_in_progress);
        }
    }

    /**
     * Returns a new one-element list on each call, holding a fresh instance of the base adapters
     * mapper from androidx.databinding.library.baseAdapters; that is the only other mapper this
     * one names.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new instance is created on every call; none is cached in a field.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        // Keys are R.layout ids from com.ixvoro.android.youhuodriver, not from this package. Each
        // value must match a LAYOUT_ constant and its case label. A repeated key would overwrite
        // the earlier entry and leave one case unreachable.
        layoutIdMap.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
        // Runs during class initialization, so the table is full before any getDataBinder call can
        // read it. The order of puts does not matter, since SparseIntArray keeps its keys sorted.
        layoutIdMap.put(R.layout.activity_authority, LAYOUT_ACTIVITYAUTHORITY);
        layoutIdMap.put(R.layout.activity_binding_login, LAYOUT_ACTIVITYBINDINGLOGIN);
        layoutIdMap.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
        layoutIdMap.put(R.layout.activity_complete_exception_details, LAYOUT_ACTIVITYCOMPLETEEXCEPTIONDETAILS);
        layoutIdMap.put(R.layout.activity_debit_card_manager, LAYOUT_ACTIVITYDEBITCARDMANAGER);
        layoutIdMap.put(R.layout.activity_done_track, LAYOUT_ACTIVITYDONETRACK);
        layoutIdMap.put(R.layout.activity_feed_back_commit, LAYOUT_ACTIVITYFEEDBACKCOMMIT);
        layoutIdMap.put(R.layout.activity_feed_back_record_detail, LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL);
        layoutIdMap.put(R.layout.activity_feed_back_record_list, LAYOUT_ACTIVITYFEEDBACKRECORDLIST);
        layoutIdMap.put(R.layout.activity_feed_back_task, LAYOUT_ACTIVITYFEEDBACKTASK);
        layoutIdMap.put(R.layout.activity_goods_details, LAYOUT_ACTIVITYGOODSDETAILS);
        layoutIdMap.put(R.layout.activity_login_weixin, LAYOUT_ACTIVITYLOGINWEIXIN);
        layoutIdMap.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
        layoutIdMap.put(R.layout.activity_logout_phone, LAYOUT_ACTIVITYLOGOUTPHONE);
        layoutIdMap.put(R.layout.activity_new_login_password, LAYOUT_ACTIVITYNEWLOGINPASSWORD);
        layoutIdMap.put(R.layout.activity_new_login_phone, LAYOUT_ACTIVITYNEWLOGINPHONE);
        layoutIdMap.put(R.layout.activity_new_login_set_password, LAYOUT_ACTIVITYNEWLOGINSETPASSWORD);
        layoutIdMap.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
        layoutIdMap.put(R.layout.activity_protocol_pdf, LAYOUT_ACTIVITYPROTOCOLPDF);
        layoutIdMap.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        layoutIdMap.put(R.layout.activity_sound_setting, LAYOUT_ACTIVITYSOUNDSETTING);
        layoutIdMap.put(R.layout.activity_withdraw_cash, LAYOUT_ACTIVITYWITHDRAWCASH);
        layoutIdMap.put(R.layout.activity_withdraw_cash_accept, LAYOUT_ACTIVITYWITHDRAWCASHACCEPT);
        layoutIdMap.put(R.layout.activity_withdraw_cash_confirm, LAYOUT_ACTIVITYWITHDRAWCASHCONFIRM);
        layoutIdMap.put(R.layout.activity_withdraw_cash_detail, LAYOUT_ACTIVITYWITHDRAWCASHDETAIL);
        // The three debit card add steps take indexes 27, 28 and 29, each with its own tag and
        // binding class.
        layoutIdMap.put(R.layout.fragment_debit_card_add_step_1, LAYOUT_FRAGMENTDEBITCARDADDSTEP1);
        layoutIdMap.put(R.layout.fragment_debit_card_add_step_2, LAYOUT_FRAGMENTDEBITCARDADDSTEP2);
        layoutIdMap.put(R.layout.fragment_debit_card_add_step_3, LAYOUT_FRAGMENTDEBITCARDADDSTEP3);
        layoutIdMap.put(R.layout.fragment_debit_card_details, LAYOUT_FRAGMENTDEBITCARDDETAILS);
        layoutIdMap.put(R.layout.fragment_debit_card_list, LAYOUT_FRAGMENTDEBITCARDLIST);
        layoutIdMap.put(R.layout.fragment_withdraw_before, LAYOUT_FRAGMENTWITHDRAWBEFORE);
        layoutIdMap.put(R.layout.fragment_withdraw_finished, LAYOUT_FRAGMENTWITHDRAWFINISHED);
        // The last entry, index 34, is the highest label in the switch; adding a layout needs a
        // new constant, a put here, a key in sKeys and a new case.
        layoutIdMap.put(R.layout.fragment_withdraw_in_progress, LAYOUT_FRAGMENTWITHDRAWINPROGRESS);
    }
}

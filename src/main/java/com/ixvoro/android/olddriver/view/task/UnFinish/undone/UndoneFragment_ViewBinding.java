/*
 * Connects the fields of UndoneFragment to views in its layout and routes three buttons to its
 * onClick. Required lookups throw if an id is absent or its view has the wrong type. The route,
 * certification and menu views are also kept here so unbind can remove their listeners after
 * nulling every bound field. Unbind works once, after which the binding holds no target.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UndoneFragment_ViewBinding implements Unbinder {

    /**
     * Released in unbind; null marks a binding that has already been cleared.
     */
    private UndoneFragment target;

    /**
     * Views with click listeners are held separately because unbind has to detach their listeners,
     * not just null the fragment's fields.
     */
    private View routeView;
    private View certificationView;
    private View tvMenuView;


    public UndoneFragment_ViewBinding(final UndoneFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_first_recycle, "field 'recyclerView'", RecyclerView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.fragment_new_unfinish_et_search_key, "field 'searchEt'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_new_unfinish_toolbar, "field 'toolbar'", Toolbar.class);
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_new_unfinish_code, "field 'codeTv'", TextView.class);
        target.licenseTv = Utils.findRequiredViewAsType(source, R.id.activity_new_unfinish_license, "field 'licenseTv'", TextView.class);

        // findRequiredView followed by castView is used where one view is both a field and a click
        // source, so the raw View can be kept for unbind.
        View viewRoud = Utils.findRequiredView(source, R.id.fragment_new_unfinish_roud, "field 'routeBtn' and method 'onClick'");
        target.routeBtn = Utils.castView(viewRoud, R.id.fragment_new_unfinish_roud, "field 'routeBtn'", TextView.class);
        routeView = viewRoud;
        // Debouncing drops rapid repeat taps; all three listeners pass the tapped view to the
        // fragment's single onClick.
        viewRoud.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The certification row, its label and its button each have their own id, so they are
        // bound one by one.
        target.certificationLl = Utils.findRequiredViewAsType(source, R.id.fragment_new_unfinish_task_certificationLL, "field 'certificationLl'", LinearLayout.class);
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.view_item_task_certificationTv, "field 'certificationTv'", TextView.class);

        View certification = Utils.findRequiredView(source, R.id.view_item_task_certificationBtn, "field 'certificationBtn' and method 'onClick'");
        target.certificationBtn = Utils.castView(certification, R.id.view_item_task_certificationBtn, "field 'certificationBtn'", TextView.class);
        certificationView = certification;
        certification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View menu = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
        target.tvMenu = Utils.castView(menu, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = menu;
        menu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These remaining views are bound as fields only, with no listener attached by this class.
        target.recyclerViewBtn = Utils.findRequiredViewAsType(source, R.id.fragment_new_unfinish_task_recycleView, "field 'recyclerViewBtn'", RecyclerView.class);
        target.groupView = Utils.findRequiredViewAsType(source, R.id.group_view, "field 'groupView'", RelativeLayout.class);
        target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.etSearchKey, "field 'etSearchKey'", EditText.class);
        target.imSearch = Utils.findRequiredViewAsType(source, R.id.imSearch, "field 'imSearch'", ImageView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UndoneFragment target = this.target;
        // Reuse after unbind is rejected; clearing this.target right away makes the check hold for
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.searchEt = null;
        target.toolbar = null;
        target.codeTv = null;
        target.licenseTv = null;
        target.routeBtn = null;
        target.certificationLl = null;
        target.certificationTv = null;
        target.certificationBtn = null;
        target.tvMenu = null;
        target.recyclerViewBtn = null;
        target.groupView = null;
        target.etSearchKey = null;
        target.imSearch = null;
        target.llSearch = null;
        // Listeners are detached from the kept views before they are dropped, so those views no
        // longer reference the fragment through the debouncing listeners.
        routeView.setOnClickListener(null);
        routeView = null;

        certificationView.setOnClickListener(null);
        certificationView = null;

        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
    }
}

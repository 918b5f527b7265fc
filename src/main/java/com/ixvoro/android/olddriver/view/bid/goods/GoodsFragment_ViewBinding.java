/*
 * Wires the goods fragment's layout to its fields and click handling. The constructor looks up
 * each required view in the source view, stores typed references on the target fragment, and
 * attaches debouncing click listeners that all forward to the fragment's single onClick. Each
 * clickable view is also kept in this object's own fields, so unbind can later detach its listener
 * and drop every reference. The constructor must run before unbind, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private GoodsFragment target;

    /**
     * Each of these View fields holds a clicked view so unbind can remove its listener. Three of
     * them (goods order, select, manager route) are never stored on the fragment, so this binder
     * holds the only reference to them.
     */
    private View provinceView;

    private View destinationProView;

    private View actionBtnView;

    private View commonRouteView;

    private View goodsOrderView;

    private View selectView;

    private View managerRouteView;

    public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time when the id is missing from the layout or the
        // view has another type; the quoted description names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_recycle, "field 'recyclerView'", MyRecyclerView.class);
        target.goodsOrderTv = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_order, "field 'goodsOrderTv'", TextView.class);
        // A view that is both a field and a click source is looked up once as a plain View and
        // then cast for the field, so the field and the listener refer to the same instance.
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_province, "field 'provinceTv' and method 'onClick'");
        target.provinceTv = Utils.castView(view, R.id.fragment_bid_goods_province, "field 'provinceTv'", TextView.class);
        provinceView = view;
        // Every listener calls the same target.onClick, so the fragment must tell the views apart
        // by id; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_end_province, "field 'destinationProTv' and method 'onClick'");
        target.destinationProTv = Utils.castView(view, R.id.fragment_bid_goods_end_province, "field 'destinationProTv'", TextView.class);
        destinationProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorShowLl = Utils.findRequiredViewAsType(source, R.id.fragment_bid_goods_error_show, "field 'errorShowLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_showBtn, "field 'actionBtn' and method 'onClick'");
        target.actionBtn = Utils.castView(view, R.id.fragment_bid_goods_showBtn, "field 'actionBtn'", TextView.class);
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bidFlexLayout = Utils.findRequiredViewAsType(source, R.id.fragment_bid_select_flex, "field 'bidFlexLayout'", FlexboxLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        target.llRoute = Utils.findRequiredViewAsType(source, R.id.llRoute, "field 'llRoute'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_common_route, "field 'tvRoute' and method 'onClick'");
        target.tvRoute = Utils.castView(view, R.id.fragment_bid_goods_common_route, "field 'tvRoute'", TextView.class);
        commonRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llGoodStartProvince = Utils.findRequiredViewAsType(source, R.id.llGoodStartProvince, "field 'llGoodStartProvince'", LinearLayout.class);
        target.llGoodEndProvince = Utils.findRequiredViewAsType(source, R.id.llGoodEndProvince, "field 'llGoodEndProvince'", LinearLayout.class);
        // Only a click handler is bound here, with no field, so the fragment reaches this view
        // only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.llGoodsOrder, "method 'onClick'");
        goodsOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_select, "method 'onClick'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_bid_goods_manager_route, "method 'onClick'");
        managerRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsFragment target = this.target;
        // Because this.target is cleared first, a repeated unbind throws instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment fields are nulled so the fragment holds no views from a destroyed layout;
        // any use after unbind sees null.
        target.recyclerView = null;
        target.goodsOrderTv = null;
        target.provinceTv = null;
        target.destinationProTv = null;
        target.errorShowLl = null;
        target.actionBtn = null;
        target.bidFlexLayout = null;
        target.llSelect = null;
        target.llRoute = null;
        target.tvRoute = null;
        target.llGoodStartProvince = null;
        target.llGoodEndProvince = null;

        // Listeners are removed before the fields are dropped, because each anonymous listener
        // captures the fragment and would otherwise keep it reachable from its view.
        provinceView.setOnClickListener(null);
        provinceView = null;
        destinationProView.setOnClickListener(null);
        destinationProView = null;
        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        commonRouteView.setOnClickListener(null);
        commonRouteView = null;
        goodsOrderView.setOnClickListener(null);
        goodsOrderView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        managerRouteView.setOnClickListener(null);
        managerRouteView = null;
    }
}

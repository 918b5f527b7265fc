/*
 * Wires the home fragment to its inflated layout. Each required view is looked up and stored in a
 * fragment field, and each clickable one gets a debounced listener that forwards to the fragment's
 * single onClick. unbind reverses this: it clears the fragment's 28 fields and removes the
 * listeners from the 12 clickable views this binding kept. A missing view, or one of another type,
 * makes the constructor throw, and unbind may run only once.
 */
package com.ixvoro.android.olddriver.view.first;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.youth.banner.Banner;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that are already released.
   */
  private FirstFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners. Six of them also back fragment
   * fields, and the other six have no field in the fragment.
   */
  private View quickCertificationView;
  private View messageView;
  private View readyTaskView;
  private View certificateView;
  private View energyView;
  private View repairView;
  private View bidView;
  private View routeView;
  private View bidListView;
  private View taskOrderListView;
  private View scanView;
  private View scanOrgView;

  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_tip, "field 'tipTv'", TextView.class);
    // Reused for every clickable lookup, which is why each view is copied into its own field
    // before the variable is reassigned.
    View view;
    // findRequiredView plus castView is the clickable form of findRequiredViewAsType. The untyped
    // view is kept for the listener, and the cast one goes to the fragment field.
    view = Utils.findRequiredView(source, R.id.fragment_first_quick_certification, "field 'quickBtn' and method 'onClick'");
    target.quickBtn = Utils.castView(view, R.id.fragment_first_quick_certification, "field 'quickBtn'", TextView.class);
    quickCertificationView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the fragment must tell the sources apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    // Fields with no click handling use the one-step typed lookup.
    target.nameTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_time, "field 'nameTimeTv'", TextView.class);
    target.taskRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_first_task_recycleView, "field 'taskRecycleView'", RecyclerView.class);
    target.bidRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_first_bid_recycleView, "field 'bidRecycleView'", RecyclerView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.taskNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_task_order_number, "field 'taskNumberTv'", TextView.class);
    target.planTaskNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_plan_order_number, "field 'planTaskNumberTv'", TextView.class);
    target.certificationNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_certification_number, "field 'certificationNumberTv'", TextView.class);
    // The message panel and the ready task panel are RelativeLayouts that both hold content and
    // take clicks.
    view = Utils.findRequiredView(source, R.id.fragment_first_messageLl, "field 'messageRl' and method 'onClick'");
    target.messageRl = Utils.castView(view, R.id.fragment_first_messageLl, "field 'messageRl'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_ready_task, "field 'readyTaskRl' and method 'onClick'");
    target.readyTaskRl = Utils.castView(view, R.id.fragment_first_ready_task, "field 'readyTaskRl'", RelativeLayout.class);
    readyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_message_number, "field 'messageNumberTv'", TextView.class);
    target.messageTypeTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_message_type, "field 'messageTypeTv'", TextView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_message_content, "field 'messageContentTv'", TextView.class);
    // Banner comes from an external library and is looked up like any other view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_first_banner, "field 'banner'", Banner.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_level, "field 'levelTv'", TextView.class);
    target.ftFirstTitle = Utils.findRequiredViewAsType(source, R.id.fragment_first_title, "field 'ftFirstTitle'", LinearLayout.class);
    target.ftFirstTitleOrg = Utils.findRequiredViewAsType(source, R.id.fragment_first_title_org, "field 'ftFirstTitleOrg'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fragment_first_time_org, "field 'timeTv'", TextView.class);
    target.tvSwitchUp = Utils.findRequiredViewAsType(source, R.id.tvSwitchUp, "field 'tvSwitchUp'", TextView.class);
    target.tvSwitchDown = Utils.findRequiredViewAsType(source, R.id.tvSwitchDown, "field 'tvSwitchDown'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.cerTipLl = Utils.findRequiredViewAsType(source, R.id.fragment_certification_tipLl, "field 'cerTipLl'", LinearLayout.class);
    // certificaBtn is the only Button. The other clickable fields are TextView, RelativeLayout or
    // ImageView, and a layout element of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.fragment_todo_certification, "field 'certificaBtn' and method 'onClick'");
    target.certificaBtn = Utils.castView(view, R.id.fragment_todo_certification, "field 'certificaBtn'", Button.class);
    certificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipContentTv = Utils.findRequiredViewAsType(source, R.id.fragment_todo_tip, "field 'tipContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imEnergy, "field 'imEnergy' and method 'onClick'");
    target.imEnergy = Utils.castView(view, R.id.imEnergy, "field 'imEnergy'", ImageView.class);
    energyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imRepair, "field 'imRepair' and method 'onClick'");
    target.imRepair = Utils.castView(view, R.id.imRepair, "field 'imRepair'", ImageView.class);
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last field assignment; from here on the lookups only register listeners.
    target.llTaskExecuting = Utils.findRequiredViewAsType(source, R.id.llTaskExecuting, "field 'llTaskExecuting'", LinearLayout.class);
    // These six views have no field in the fragment, so this binding's reference is what lets
    // unbind reach their listeners.
    view = Utils.findRequiredView(source, R.id.fragment_first_bid, "method 'onClick'");
    bidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_route, "method 'onClick'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_bid_list, "method 'onClick'");
    bidListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_task_order_list, "method 'onClick'");
    taskOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_first_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view; its listener, like all the others here, is removed in unbind.
    view = Utils.findRequiredView(source, R.id.fragment_first_scan_org, "method 'onClick'");
    scanOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call fails the check above.
    this.target = null;

    // Clearing the fields keeps the fragment from holding views once its view hierarchy is gone;
    // each field set in the constructor is nulled here.
    target.tipTv = null;
    target.quickBtn = null;
    target.nameTimeTv = null;
    target.taskRecycleView = null;
    target.bidRecycleView = null;
    target.llService = null;
    target.taskNumberTv = null;
    target.planTaskNumberTv = null;
    target.certificationNumberTv = null;
    target.messageRl = null;
    target.readyTaskRl = null;
    target.messageNumberTv = null;
    target.messageTypeTv = null;
    target.messageContentTv = null;
    target.banner = null;
    target.levelTv = null;
    target.ftFirstTitle = null;
    target.ftFirstTitleOrg = null;
    target.timeTv = null;
    target.tvSwitchUp = null;
    target.tvSwitchDown = null;
    target.tvOrgName = null;
    target.cerTipLl = null;
    target.certificaBtn = null;
    target.tipContentTv = null;
    target.imEnergy = null;
    target.imRepair = null;
    target.llTaskExecuting = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener; after that, the binding drops its own reference.
    quickCertificationView.setOnClickListener(null);
    quickCertificationView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    readyTaskView.setOnClickListener(null);
    readyTaskView = null;
    certificateView.setOnClickListener(null);
    certificateView = null;
    energyView.setOnClickListener(null);
    energyView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    bidView.setOnClickListener(null);
    bidView = null;
    routeView.setOnClickListener(null);
    routeView = null;
    bidListView.setOnClickListener(null);
    bidListView = null;
    taskOrderListView.setOnClickListener(null);
    taskOrderListView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    scanOrgView.setOnClickListener(null);
    scanOrgView = null;
  }
}

/*
 * Connects the profile screen's views to fields of its fragment and routes five of them to the
 * fragment's single onClick method. The constructor finds each view by id in the inflated layout
 * and assigns thirty fields. For each clickable view it also installs a debouncing listener and
 * keeps the view in a private field. unbind reverses this: it nulls every fragment field, then
 * removes the five listeners through those kept views and drops them.
 */
package com.ixvoro.android.olddriver.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvoro.android.youhuodriver.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each clickable view is held here only so unbind can detach its listener. infoView,
   * bossDriverView and bossCarView have no matching fragment field, so these fields are the only
   * references to them.
   */
  private View personRlView;
  private View ivMessageView;
  private View infoView;
  private View bossDriverView;
  private View bossCarView;

  /**
   * target is final because the anonymous listeners capture it. Those listeners keep calling the
   * fragment even after unbind nulls the binding's own target field, which is why unbind must also
   * remove them.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One reused local holds each clickable view between lookup, cast and listener setup.
    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_name, "field 'nameTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_new_my_phone, "field 'phoneNumberTv'", TextView.class);
    target.headPicIv = Utils.findRequiredViewAsType(source, R.id.activity_my_personal_pic, "field 'headPicIv'", ImageView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_grade, "field 'gradeTv'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView fetches a plain View
    // and castView checks its type separately. The same reference can then be kept for the
    // listener and cast for the field, and the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.fragment_first_myRl, "field 'personRl' and method 'onClick'");
    target.personRl = Utils.castView(view, R.id.fragment_first_myRl, "field 'personRl'", RelativeLayout.class);
    personRlView = view;
    // All five listeners forward to the same target.onClick, which has to tell them apart by the
    // clicked view's id. The debouncing base class ignores further clicks until a re-enable step,
    // posted to the main thread by the accepted click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.startIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_start, "field 'startIv'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_tip, "field 'tipTv'", TextView.class);
    target.certificationFlex = Utils.findRequiredViewAsType(source, R.id.fragment_my_certification_flex, "field 'certificationFlex'", FlexboxLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.fragment_my_level, "field 'levelTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_menu_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTools = Utils.findRequiredViewAsType(source, R.id.recyclerviewTools, "field 'recyclerViewTools'", RecyclerView.class);
    target.bossLl = Utils.findRequiredViewAsType(source, R.id.fragment_new_my_boss, "field 'bossLl'", LinearLayout.class);
    target.tvTopView = Utils.findRequiredViewAsType(source, R.id.tvTopView, "field 'tvTopView'", LinearLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
    target.orgRl = Utils.findRequiredViewAsType(source, R.id.fragment_first_myRl_org, "field 'orgRl'", LinearLayout.class);
    target.llAddOrg = Utils.findRequiredViewAsType(source, R.id.llAddOrg, "field 'llAddOrg'", LinearLayout.class);
    target.tvBtnAddOrg = Utils.findRequiredViewAsType(source, R.id.tvBtnAddOrg, "field 'tvBtnAddOrg'", TextView.class);
    target.llOrgName = Utils.findRequiredViewAsType(source, R.id.llOrgName, "field 'llOrgName'", ConstraintLayout.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'", TextView.class);
    target.tvBtnJumpOrg = Utils.findRequiredViewAsType(source, R.id.tvBtnJumpOrg, "field 'tvBtnJumpOrg'", TextView.class);
    target.rlIdentification = Utils.findRequiredViewAsType(source, R.id.rlIdentification, "field 'rlIdentification'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStateTag = Utils.findRequiredViewAsType(source, R.id.tvStateTag, "field 'tvStateTag'", TextView.class);
    target.tvIDCode = Utils.findRequiredViewAsType(source, R.id.tvIDCode, "field 'tvIDCode'", TextView.class);
    target.tvBtnIdentification = Utils.findRequiredViewAsType(source, R.id.tvBtnIdentification, "field 'tvBtnIdentification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDriverNum = Utils.findRequiredViewAsType(source, R.id.tvDriverNum, "field 'tvDriverNum'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.tvMessageNew = Utils.findRequiredViewAsType(source, R.id.tvMessageNew, "field 'tvMessageNew'", TextView.class);
    target.tipFaceTv = Utils.findRequiredViewAsType(source, R.id.my_fragment_tip, "field 'tipFaceTv'", TextView.class);
    // These last three views are looked up only for click handling. The description names just the
    // method, and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.fragment_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_boss_driverLl, "method 'onClick'");
    bossDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_boss_carLl, "method 'onClick'");
    bossCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Nulling this.target first makes a second unbind throw here instead of running the clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so after unbind the fragment must not touch
    // any of these views until a new binding is made.
    target.nameTv = null;
    target.phoneNumberTv = null;
    target.headPicIv = null;
    target.gradeTv = null;
    target.personRl = null;
    target.startIv = null;
    target.tipTv = null;
    target.certificationFlex = null;
    target.levelTv = null;
    target.recyclerView = null;
    target.recyclerViewTools = null;
    target.bossLl = null;
    target.tvTopView = null;
    target.rlInfo = null;
    target.orgRl = null;
    target.llAddOrg = null;
    target.tvBtnAddOrg = null;
    target.llOrgName = null;
    target.tvOrgName = null;
    target.tvBtnJumpOrg = null;
    target.rlIdentification = null;
    target.tvTitle = null;
    target.tvStateTag = null;
    target.tvIDCode = null;
    target.tvBtnIdentification = null;
    target.ivMessage = null;
    target.tvDriverNum = null;
    target.tvCarNum = null;
    target.tvMessageNew = null;
    target.tipFaceTv = null;

    // Listeners are removed through the kept views because three of them have no fragment field,
    // and the two that do were just nulled above.
    personRlView.setOnClickListener(null);
    personRlView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    bossDriverView.setOnClickListener(null);
    bossDriverView = null;
    bossCarView.setOnClickListener(null);
    bossCarView = null;
  }
}

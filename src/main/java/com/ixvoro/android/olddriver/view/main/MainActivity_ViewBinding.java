/*
 * Binds MainActivity's view fields to views looked up by resource id in a source view, and clears
 * them again on unbind. The constructor assigns each of the seventeen fields: five tab containers,
 * an icon and a label per tab, and two further images. unbind then nulls the same fields. Each
 * instance binds once and can be unbound once; a second unbind throws.
 */
package com.ixvoro.android.olddriver.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Looks up every view in source by id; the string passed with each lookup names the field, so a
   * failure message points at the field that could not be bound.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception when the id is absent from source or
    // the view is not of the given class, so the layout must contain all these ids.
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.activity_main_home_fragment_tab, "field 'homeTab'", RelativeLayout.class);
    target.firstTab = Utils.findRequiredViewAsType(source, R.id.activity_main_first_fragment_tab, "field 'firstTab'", RelativeLayout.class);
    target.bidTab = Utils.findRequiredViewAsType(source, R.id.activity_main_bidding_fragment_tab, "field 'bidTab'", RelativeLayout.class);
    target.myTab = Utils.findRequiredViewAsType(source, R.id.activity_main_my_fragment_tab, "field 'myTab'", RelativeLayout.class);
    target.discoveryTab = Utils.findRequiredViewAsType(source, R.id.activity_main_discovery_fragment_tab, "field 'discoveryTab'", RelativeLayout.class);
    target.homeImg = Utils.findRequiredViewAsType(source, R.id.activity_main_homeImg, "field 'homeImg'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.activity_main_homeTv, "field 'homeTv'", TextView.class);
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.activity_main_firstImg, "field 'firstImg'", ImageView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.activity_main_firstTv, "field 'firstTv'", TextView.class);
    target.bidImg = Utils.findRequiredViewAsType(source, R.id.activity_main_biddingImg, "field 'bidImg'", ImageView.class);
    target.bidTv = Utils.findRequiredViewAsType(source, R.id.activity_main_biddingTv, "field 'bidTv'", TextView.class);
    target.myImg = Utils.findRequiredViewAsType(source, R.id.activity_main_myImg, "field 'myImg'", ImageView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.activity_main_myTv, "field 'myTv'", TextView.class);
    target.discoveryImg = Utils.findRequiredViewAsType(source, R.id.activity_main_discoveryImg, "field 'discoveryImg'", ImageView.class);
    target.discoveryTv = Utils.findRequiredViewAsType(source, R.id.activity_main_discoveryTv, "field 'discoveryTv'", TextView.class);
    target.ivUnReadtag = Utils.findRequiredViewAsType(source, R.id.activity_main_unReadCount, "field 'ivUnReadtag'", ImageView.class);
    target.onLineIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_suggest, "field 'onLineIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields so that any later unbind reaches the guard
    // above.
    this.target = null;

    // Nulls every field set in the constructor so the activity keeps no references to its views.
    target.homeTab = null;
    target.firstTab = null;
    target.bidTab = null;
    target.myTab = null;
    target.discoveryTab = null;
    target.homeImg = null;
    target.homeTv = null;
    target.firstImg = null;
    target.firstTv = null;
    target.bidImg = null;
    target.bidTv = null;
    target.myImg = null;
    target.myTv = null;
    target.discoveryImg = null;
    target.discoveryTv = null;
    target.ivUnReadtag = null;
    target.onLineIv = null;
  }
}

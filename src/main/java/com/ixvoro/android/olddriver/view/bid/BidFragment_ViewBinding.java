/*
 * ButterKnife binder for BidFragment: the constructor finds each of the nine tab views in the
 * inflated layout and assigns them to the fragment's fields, which initTabs reads once the view is
 * created; unbind clears every field and the target.
 */
package com.ixvoro.android.olddriver.view.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BidFragment_ViewBinding implements Unbinder {
  private BidFragment target;

  public BidFragment_ViewBinding(BidFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type, so the layout must keep all nine ids.
    target.goodsExclusive = Utils.findRequiredViewAsType(source, R.id.fragment_goods_exclusive, "field 'goodsExclusive'", RelativeLayout.class);
    target.goodsRl = Utils.findRequiredViewAsType(source, R.id.fragment_goodsRl, "field 'goodsRl'", RelativeLayout.class);
    target.bidRl = Utils.findRequiredViewAsType(source, R.id.fragment_bidRl, "field 'bidRl'", RelativeLayout.class);
    target.goodsIvExclusive = Utils.findRequiredViewAsType(source, R.id.fragment_goodsIv_exclusive, "field 'goodsIvExclusive'", ImageView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.fragment_goodsIv, "field 'goodsIv'", ImageView.class);
    target.bidIv = Utils.findRequiredViewAsType(source, R.id.fragment_bidIv, "field 'bidIv'", ImageView.class);
    target.goodsTvExclusive = Utils.findRequiredViewAsType(source, R.id.fragment_goodsTv_exclusive, "field 'goodsTvExclusive'", TextView.class);
    target.goodsTv = Utils.findRequiredViewAsType(source, R.id.fragment_goodsTv, "field 'goodsTv'", TextView.class);
    target.bidTv = Utils.findRequiredViewAsType(source, R.id.fragment_bidTv, "field 'bidTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BidFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.goodsExclusive = null;
    target.goodsRl = null;
    target.bidRl = null;
    target.goodsIvExclusive = null;
    target.goodsIv = null;
    target.bidIv = null;
    target.goodsTvExclusive = null;
    target.goodsTv = null;
    target.bidTv = null;
  }
}

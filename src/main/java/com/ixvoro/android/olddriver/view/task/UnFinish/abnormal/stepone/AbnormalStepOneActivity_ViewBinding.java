/*
 * Connects AbnormalStepOneActivity's view fields to their layout views by id and routes taps on
 * the type, reason, submit and goods views into the activity's single onClick switch. The required
 * lookups throw IllegalStateException when an id is missing, so the activity's content view must
 * be set before the constructor runs. unbind reverses the wiring once: it clears the fields,
 * detaches the four listeners and drops target, and a second call throws.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.stepone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks that the bindings were cleared.
   */
  private AbnormalStepOneActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View typeView;
  private View reasonView;
  private View submitView;
  private View goodsView;

  public AbnormalStepOneActivity_ViewBinding(final AbnormalStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_recycleView, "field 'recyclerViewPic'", RecyclerView.class);
    // One lookup serves both the field and the click target; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_one_type, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.activity_abnormal_upload_step_one_type, "field 'typeTv'", TextView.class);
    typeView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click and forwards the rest to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.typeName = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_type_name, "field 'typeName'", TextView.class);
    target.reasonLl = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_reasonLl, "field 'reasonLl'", LinearLayout.class);
    target.reasonNameTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_reason_name, "field 'reasonNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_one_reason, "field 'reasonTv' and method 'onClick'");
    target.reasonTv = Utils.castView(view, R.id.activity_abnormal_upload_step_one_reason, "field 'reasonTv'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_remarks, "field 'remarkTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_one_sureBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.activity_abnormal_upload_step_one_sureBtn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineTv is typed as plain View, so no cast is needed.
    target.lineTv = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_one_type_line, "field 'lineTv'");
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_num, "field 'numberTv'", TextView.class);
    target.remarkTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_remarks_title, "field 'remarkTitleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_goods, "field 'moneyTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_goods_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_start, "field 'startTv'", TextView.class);
    target.goodsStarTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_goods_start, "field 'goodsStarTv'", TextView.class);
    target.remarkStarTv = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_one_remarks_start, "field 'remarkStarTv'", TextView.class);
    // The goods row is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_one_goodsLl, "method 'onClick'");
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalStepOneActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references the activity holds.
    target.toolbar = null;
    target.recyclerViewPic = null;
    target.typeTv = null;
    target.typeName = null;
    target.reasonLl = null;
    target.reasonNameTv = null;
    target.reasonTv = null;
    target.remarkTv = null;
    target.submitBtn = null;
    target.lineTv = null;
    target.numberTv = null;
    target.remarkTitleTv = null;
    target.moneyTv = null;
    target.recyclerView = null;
    target.startTv = null;
    target.goodsStarTv = null;
    target.remarkStarTv = null;

    // Detaches the listeners, since each one captures target.
    typeView.setOnClickListener(null);
    typeView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
  }
}

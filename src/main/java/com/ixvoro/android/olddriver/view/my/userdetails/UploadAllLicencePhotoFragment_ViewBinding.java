/*
 * Binds the views of an UploadAllLicencePhotoFragment to its fields and sends clicks from five of
 * them to the fragment's onClick. The constructor finds every view under the given root by id and
 * assigns it to the matching fragment field. For each clickable view it also keeps its own
 * reference and attaches a debounced listener. unbind must run exactly once after construction: it
 * nulls every fragment field, removes those listeners and then forgets the views, and a second
 * call throws.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

/**
 * Keeps the target fragment plus the five clickable views, so unbind can remove the listeners it
 * attached even after the fragment's fields are nulled.
 */
public class UploadAllLicencePhotoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private UploadAllLicencePhotoFragment fragment;

  /**
   * These view references exist only so unbind can remove their click listeners; they are never
   * read otherwise.
   */
  private View ivPhotoAddFirstView;

  private View ivPhotoAddSecondView;

  private View startTvView;

  private View endTvView;

  private View saveBtnView;

  /**
   * The given view is the root searched for every id, and each required lookup fails if its id is
   * absent; the quoted description names the field and method in that failure message.
   */
  public UploadAllLicencePhotoFragment_ViewBinding(final UploadAllLicencePhotoFragment fragment,
      View view) {
    this.fragment = fragment;
    fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views follow one pattern: find the raw view, cast it into the fragment field,
    // remember the raw view here, then attach a listener; view2 to view5 repeat this.
    View view1 = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst' and method 'onClick'");
    fragment.ivPhotoAddFirst = Utils.castView(view1, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_first, "field 'ivPhotoAddFirst'", ImageView.class);
    this.ivPhotoAddFirstView = view1;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick; every
    // clickable view shares the fragment's single onClick, which must tell them apart by the view
    // passed in.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Views without a click handler are only looked up and cast, so nothing about them is kept in
    // this binding object.
    fragment.firstNameTv = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.fragment_licence_photo_upload_front_name, "field 'firstNameTv'", TextView.class);
    View view2 = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_second, "field 'ivPhotoAddSecond' and method 'onClick'");
    fragment.ivPhotoAddSecond = Utils.castView(view2, com.ixvoro.android.youhuodriver.R.id.iv_photo_add_second, "field 'ivPhotoAddSecond'", ImageView.class);
    this.ivPhotoAddSecondView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.secondNameTv = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.fragment_certification_second_idCard, "field 'secondNameTv'", TextView.class);
    fragment.llUserName = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.group_user_name, "field 'llUserName'", LinearLayout.class);
    fragment.etName = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.et_user_name, "field 'etName'", EditText.class);
    // vLine is bound as a plain View, so no cast is applied to it.
    fragment.vLine = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.v_line, "field 'vLine'");
    fragment.llPhone = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.group_card_id, "field 'llPhone'", LinearLayout.class);
    fragment.etCardId = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.et_card_id, "field 'etCardId'", EditText.class);
    fragment.llDrivingLicence = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.group_driving_licence, "field 'llDrivingLicence'", LinearLayout.class);
    fragment.etDrivingLicence = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.et_driving_licence, "field 'etDrivingLicence'", EditText.class);
    View view3 = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.tv_choose_start, "field 'startTv' and method 'onClick'");
    fragment.startTv = Utils.castView(view3, com.ixvoro.android.youhuodriver.R.id.tv_choose_start, "field 'startTv'", TextView.class);
    this.startTvView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    View view4 = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.tv_choose_end, "field 'endTv' and method 'onClick'");
    fragment.endTv = Utils.castView(view4, com.ixvoro.android.youhuodriver.R.id.tv_choose_end, "field 'endTv'", TextView.class);
    this.endTvView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.longTimeCb = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.fragment_photo_upload_confirm, "field 'longTimeCb'", CheckBox.class);
    fragment.longTimeLl = Utils.findRequiredViewAsType(view, com.ixvoro.android.youhuodriver.R.id.fragment_photo_upload_confirm_time, "field 'longTimeLl'", LinearLayout.class);
    View view5 = Utils.findRequiredView(view, com.ixvoro.android.youhuodriver.R.id.btn_save, "field 'saveBtn' and method 'onClick'");
    fragment.saveBtn = Utils.castView(view5, com.ixvoro.android.youhuodriver.R.id.btn_save, "field 'saveBtn'", Button.class);
    this.saveBtnView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the seventeen fragment fields this constructor assigned, then detaches and drops
   * the five clickable views.
   */
  @Override
  public void unbind() {
    UploadAllLicencePhotoFragment target = this.fragment;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.fragment = null;
      target.toolbar = null;
      target.ivPhotoAddFirst = null;
      target.firstNameTv = null;
      target.ivPhotoAddSecond = null;
      target.secondNameTv = null;
      target.llUserName = null;
      target.etName = null;
      target.vLine = null;
      target.llPhone = null;
      target.etCardId = null;
      target.llDrivingLicence = null;
      target.etDrivingLicence = null;
      target.startTv = null;
      target.endTv = null;
      target.longTimeCb = null;
      target.longTimeLl = null;
      target.saveBtn = null;
      // The listeners capture the fragment, so removing them stops these views from keeping it
      // reachable after unbind.
      this.ivPhotoAddFirstView.setOnClickListener((View.OnClickListener)null);
      this.ivPhotoAddFirstView = null;
      this.ivPhotoAddSecondView.setOnClickListener((View.OnClickListener)null);
      this.ivPhotoAddSecondView = null;
      this.startTvView.setOnClickListener((View.OnClickListener)null);
      this.startTvView = null;
      this.endTvView.setOnClickListener((View.OnClickListener)null);
      this.endTvView = null;
      this.saveBtnView.setOnClickListener((View.OnClickListener)null);
      this.saveBtnView = null;
    }
  }
}

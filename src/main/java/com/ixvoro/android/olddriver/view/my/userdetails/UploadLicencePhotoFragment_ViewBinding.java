/*
 * Connects each view in the licence-upload layout to its matching field on
 * UploadLicencePhotoFragment, and routes taps on seven of them to the fragment's single onClick.
 * The constructor looks every view up by id in the source view and assigns it to the fragment. It
 * keeps the seven clickable views in its own fields so that unbind can later detach their
 * listeners. The constructor must run once the layout exists. unbind must then run exactly once,
 * before the fragment lets go of that layout.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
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
 * One instance serves one fragment and one inflated layout; its target field going null marks the
 * binding as released.
 */
public class UploadLicencePhotoFragment_ViewBinding implements Unbinder {
  private UploadLicencePhotoFragment target;

  /**
   * These fields hold the raw clickable views, separate from the fragment's fields, so unbind can
   * still clear their listeners after it has nulled the fragment's references.
   */
  private View ivPhotoAddView;

  private View saveBtnView;

  private View workStartView;

  private View workEndView;

  private View belongPicFirstView;

  private View belongPicTwoView;

  private View belongTypeView;

  /**
   * Any id missing from source, or any view of the wrong class, makes the required lookups throw
   * at once. The quoted description in each call only labels that error message.
   */
  public UploadLicencePhotoFragment_ViewBinding(final UploadLicencePhotoFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The clickable views are fetched as a plain View first, because that raw reference is kept
    // for the listener. Only afterwards is it cast to the fragment field's type.
    view = Utils.findRequiredView(source, R.id.iv_photo_add, "field 'ivPhotoAdd' and method 'onClick'");
    target.ivPhotoAdd = Utils.castView(view, R.id.iv_photo_add, "field 'ivPhotoAdd'", ImageView.class);
    ivPhotoAddView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the seven
    // sources apart by view id. The debouncing base class holds back rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling need only the combined find-and-cast call and keep no raw
    // reference here.
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.group_card_codeId, "field 'codeLl'", LinearLayout.class);
    target.nameTypeTv = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_name, "field 'nameTypeTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_codeTv, "field 'codeTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.picNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_front_name, "field 'picNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_card_work_start, "field 'workStartTv' and method 'onClick'");
    target.workStartTv = Utils.castView(view, R.id.group_card_work_start, "field 'workStartTv'", TextView.class);
    workStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_card_work_end, "field 'workEndTv' and method 'onClick'");
    target.workEndTv = Utils.castView(view, R.id.group_card_work_end, "field 'workEndTv'", TextView.class);
    workEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.group_card_work_time, "field 'timeLl'", LinearLayout.class);
    target.licenceLl = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_licenceLl, "field 'licenceLl'", LinearLayout.class);
    target.uploadPicLl = Utils.findRequiredViewAsType(source, R.id.fragment_licence_photo_upload_pic, "field 'uploadPicLl'", LinearLayout.class);
    target.belongLl = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_belong, "field 'belongLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_photo_upload_belong_add_one, "field 'belongPicFirstIv' and method 'onClick'");
    target.belongPicFirstIv = Utils.castView(view, R.id.fragment_photo_upload_belong_add_one, "field 'belongPicFirstIv'", ImageView.class);
    belongPicFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_photo_upload_belong_add_two, "field 'belongPicTwoIv' and method 'onClick'");
    target.belongPicTwoIv = Utils.castView(view, R.id.fragment_photo_upload_belong_add_two, "field 'belongPicTwoIv'", ImageView.class);
    belongPicTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_photo_upload_belongTv, "field 'belongTypeTv' and method 'onClick'");
    // This view is bound as an EditText yet also gets a click listener, so tapping the input field
    // reaches onClick as well.
    target.belongTypeTv = Utils.castView(view, R.id.fragment_photo_upload_belongTv, "field 'belongTypeTv'", EditText.class);
    belongTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.licenseBossTv = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_belong_license, "field 'licenseBossTv'", TextView.class);
    target.picTipTv = Utils.findRequiredViewAsType(source, R.id.upload_pic_tip, "field 'picTipTv'", TextView.class);
    target.blongFirstNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_photo_upload_front_name_five, "field 'blongFirstNameTv'", TextView.class);
    target.blongSecondNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_certification_six, "field 'blongSecondNameTv'", TextView.class);
    // The last lookup here ends binding; a failure at any earlier lookup leaves the fragment
    // partly bound.
    target.picSuggestTv = Utils.findRequiredViewAsType(source, R.id.fragment_photo_pic_tip, "field 'picSuggestTv'", TextView.class);
  }

  /**
   * Releases the layout: clears the fragment's view fields, then detaches the seven listeners,
   * each of which captures the fragment.
   */
  @Override
  public void unbind() {
    UploadLicencePhotoFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the nulling below, so the local copy is the only reference still
    // used.
    this.target = null;

    target.toolbar = null;
    target.tvTip = null;
    target.ivPhotoAdd = null;
    target.codeLl = null;
    target.nameTypeTv = null;
    target.codeTv = null;
    target.saveBtn = null;
    target.picNameTv = null;
    target.workStartTv = null;
    target.workEndTv = null;
    target.timeLl = null;
    target.licenceLl = null;
    target.uploadPicLl = null;
    target.belongLl = null;
    target.belongPicFirstIv = null;
    target.belongPicTwoIv = null;
    target.belongTypeTv = null;
    target.licenseBossTv = null;
    target.picTipTv = null;
    target.blongFirstNameTv = null;
    target.blongSecondNameTv = null;
    target.picSuggestTv = null;

    // The listeners must be removed explicitly. If one outlived this call, a later tap would call
    // onClick on a fragment whose view fields are now null.
    ivPhotoAddView.setOnClickListener(null);
    ivPhotoAddView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    workStartView.setOnClickListener(null);
    workStartView = null;
    workEndView.setOnClickListener(null);
    workEndView = null;
    belongPicFirstView.setOnClickListener(null);
    belongPicFirstView = null;
    belongPicTwoView.setOnClickListener(null);
    belongPicTwoView = null;
    belongTypeView.setOnClickListener(null);
    belongTypeView = null;
  }
}

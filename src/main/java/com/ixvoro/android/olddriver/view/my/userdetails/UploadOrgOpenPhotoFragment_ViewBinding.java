/*
 * Binds UploadOrgOpenPhotoFragment's eight annotated fields to views in its layout. Three views
 * are wired to the fragment's onClick, and unbind later releases them. Two of those three have no
 * field on the fragment; only their listener is kept.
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
 * The target field going null marks this binding as released.
 */
public class UploadOrgOpenPhotoFragment_ViewBinding implements Unbinder {
  private UploadOrgOpenPhotoFragment target;

  /**
   * These keep the clickable views so their listeners can be cleared on unbind, including the two
   * the fragment holds no field for.
   */
  private View submitBtnView;

  private View firstImageView;

  private View selectOrgView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes construction
   * throw.
   */
  public UploadOrgOpenPhotoFragment_ViewBinding(final UploadOrgOpenPhotoFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPhotoAddFirst = Utils.findRequiredViewAsType(source, R.id.iv_photo_add_first, "field 'ivPhotoAddFirst'", ImageView.class);
    target.reUploadBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete_first, "field 'reUploadBtn'", Button.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_legal_person_et_name, "field 'nameEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_legal_person_code, "field 'codeEt'", EditText.class);
    target.legalNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_legal_person_front_name, "field 'legalNameTv'", TextView.class);
    target.searchOrgLl = Utils.findRequiredViewAsType(source, R.id.fragment_org_licence_legal_person_selectLl, "field 'searchOrgLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_org_licence_legal_person_btn_save, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.fragment_org_licence_legal_person_btn_save, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets only a click listener, so the fragment sees it solely as a view id inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.fragment_org_licence_legal_person_first_image_Rl, "method 'onClick'");
    firstImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_org_licence_legal_person_selectTv, "method 'onClick'");
    selectOrgView = view;
    // All three listeners call the same onClick, which switches on the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadOrgOpenPhotoFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPhotoAddFirst = null;
    target.reUploadBtn = null;
    target.nameEt = null;
    target.codeEt = null;
    target.legalNameTv = null;
    target.searchOrgLl = null;
    target.submitBtn = null;

    // Detaching the listeners stops any later tap from reaching a fragment whose view fields are
    // now null.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    firstImageView.setOnClickListener(null);
    firstImageView = null;
    selectOrgView.setOnClickListener(null);
    selectOrgView = null;
  }
}

/*
 * Fills the view fields of an UploadPersonPhotoFragment from its layout and sends clicks on the
 * picture, re-upload and submit views to the fragment's onClick. The three clickable views are
 * also kept here so unbind can detach their listeners; unbind clears all five target fields and
 * throws if called again.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class UploadPersonPhotoFragment_ViewBinding implements Unbinder {
    private UploadPersonPhotoFragment target;

    /**
     * Held only for unbind; each is the same instance that the matching target field points to.
     */
    private View viewPhoto;
    private View viewReUpload;
    private View viewSubmit;

    public UploadPersonPhotoFragment_ViewBinding(final UploadPersonPhotoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_personal_photo_toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched and then cast, so one lookup feeds both the field and the listener; a missing
        // view or a wrong type throws.
        view = Utils.findRequiredView(source, R.id.activity_personal_photo_pic, "field 'ivPhotoAddFirst' and method 'onClick'");
        target.ivPhotoAddFirst = Utils.castView(view, R.id.activity_personal_photo_pic, "field 'ivPhotoAddFirst'", ImageView.class);
        viewPhoto = view;
        // Debouncing drops repeat clicks until it re-enables on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_photo_reUpload, "field 'reUploadBtn' and method 'onClick'");
        target.reUploadBtn = Utils.castView(view, R.id.activity_personal_photo_reUpload, "field 'reUploadBtn'", Button.class);
        viewReUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_personal_photo_upload, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.activity_personal_photo_upload, "field 'submitBtn'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up last and given no listener, so it needs no slot for unbind.
        target.firstLookIv = Utils.findRequiredViewAsType(source, R.id.btn_delete_person, "field 'firstLookIv'", Button.class);
    }

    @Override
    public void unbind() {
        UploadPersonPhotoFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivPhotoAddFirst = null;
        target.reUploadBtn = null;
        target.submitBtn = null;
        target.firstLookIv = null;

        // Removing the listeners releases the fragment captured by the anonymous classes.
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewReUpload.setOnClickListener(null);
        viewReUpload = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

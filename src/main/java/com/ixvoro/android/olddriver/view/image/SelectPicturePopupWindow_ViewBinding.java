/*
 * Binds SelectPicturePopupWindow's four view fields to views found by id in its inflated layout.
 * Clicks on the camera, gallery and cancel views are all routed to the popup's single onClick
 * method, which tells them apart by view id. The three clickable views are kept in this object so
 * unbind can detach their listeners after clearing the popup's fields.
 */
package com.ixvoro.android.olddriver.view.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SelectPicturePopupWindow_ViewBinding implements Unbinder {
    private SelectPicturePopupWindow target;

    private View takePhotoView;
    private View selectPhotoView;
    private View cancelView;

    public SelectPicturePopupWindow_ViewBinding(final SelectPicturePopupWindow target, View source) {
        this.target = target;

        target.pictureIv = Utils.findRequiredViewAsType(source, R.id.activity_select_picture_picture, "field 'pictureIv'", ImageView.class);

        View view;
        // findRequiredView fails if the layout lacks the id; castView then checks the found view
        // is a TextView before assigning the field.
        view = Utils.findRequiredView(source, R.id.activity_select_picture_take_photo, "field 'takePhotoBtn' and method 'onClick'");
        target.takePhotoBtn = Utils.castView(view, R.id.activity_select_picture_take_photo, "field 'takePhotoBtn'", TextView.class);
        takePhotoView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap cannot start the camera or gallery twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_select_picture_select, "field 'selectPhotoBtn' and method 'onClick'");
        target.selectPhotoBtn = Utils.castView(view, R.id.activity_select_picture_select, "field 'selectPhotoBtn'", TextView.class);
        selectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.line = Utils.findRequiredView(source, R.id.activity_select_picture_line, "field 'line'");

        // The cancel view has no field in the popup, only a click route, so it is looked up as a
        // plain View with no cast.
        view = Utils.findRequiredView(source, R.id.activity_select_picture_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target was cleared. The kept view
        // references are dropped only after their listeners are removed, so the popup is no longer
        // reachable through them.
        SelectPicturePopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pictureIv = null;
        target.takePhotoBtn = null;
        target.selectPhotoBtn = null;
        target.line = null;

        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

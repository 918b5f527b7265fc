/*
 * Wires the continuous-scan activity's views and OK button when constructed, and undoes that
 * wiring on unbind. The constructor fills the toolbar, list, camera preview, count label and scan
 * line fields, each of which must exist in the layout. It also routes OK clicks to the activity's
 * onClick.
 */
package com.ixvoro.android.olddriver.view.scan;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.FixScanLine;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.youhuodriver.R;

public class ContinuousScanActivity_ViewBinding implements Unbinder {
    private ContinuousScanActivity target;

    /**
     * Kept so that unbind can detach the click listener from the OK button.
     */
    private View okView;

    public ContinuousScanActivity_ViewBinding(ContinuousScanActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mCameraPreview = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.cameraView, "field 'mCameraPreview'", CameraView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tvCount, "field 'numberTv'", TextView.class);
        target.mScanLine = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.scan_line, "field 'mScanLine'", FixScanLine.class);
        View view;
        view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.btnOk, "method 'onClick'");
        okView = view;
        // ButterKnife's debouncing listener forwards the click to onClick but drops rapid repeats,
        // so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContinuousScanActivity target = this.target;
        // A second unbind throws because the first one cleared target. The fields are set to null
        // and the button listener removed so the binding no longer references the activity's
        // views.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mToolbar = null;
        target.recyclerView = null;
        target.mCameraPreview = null;
        target.numberTv = null;
        target.mScanLine = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}

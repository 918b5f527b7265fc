/*
 * Finds ten views of a track screen and passes them to the track-map base: a toolbar, a date row,
 * text fields, a map view, a sliding drawer with its handle, and a list container holding a
 * recycler view. The root is a RelativeLayout. It holds no variables, so binding passes only move
 * mDirtyFlags between non-zero and zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class TrackDateBinding
    extends TrackMapBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The index order follows the layout's views and need not match the order of the base
        // constructor's parameters.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.activity_done_track_dateLl, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.timeTv, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.codeTv, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.licensePlateTv, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mapView, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.slidingDrawer, 7);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.handle, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.trackListLl, 9);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerView, 10);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public TrackDateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots are filled: the RelativeLayout root at 0 and the ten ids at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TrackDateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments reach the base constructor by position only, not by name. The map view (6),
        // recycler (10), sliding drawer (7) and toolbar (1) go to the parameters of those types,
        // and changing any registered index means updating the matching cast here too.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (MapView) bindings[6]
            , (MyRecyclerView) bindings[10]
            , (SlidingDrawer) bindings[7]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[9]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag() ties this binding to it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}

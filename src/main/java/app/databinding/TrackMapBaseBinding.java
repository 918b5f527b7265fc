/*
 * Keeps public references to the time, code and license-plate text views, the map view, the custom
 * recycler view and the toolbar of a track map screen. A subclass passes ten views by position,
 * and the six public fields are filled from the parameters of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;

public abstract class TrackMapBaseBinding
    extends ViewDataBinding {

    public final TextView timeTv;
    public final TextView codeTv;
    public final MapView mapView;
    public final MyRecyclerView recyclerView;
    public final TextView licensePlateTv;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The ten arguments must come in this order; three of them are TextViews, so a subclass that
     * swaps them compiles but fills the wrong field.
     */
    protected TrackMapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dateLl
        , TextView timeTv
        , LinearLayout handleLl
        , TextView codeTv
        , MapView mapView
        , MyRecyclerView recyclerView
        , SlidingDrawer slidingDrawer
        , TextView licensePlateTv
        , androidx.appcompat.widget.Toolbar toolbar
        , LinearLayout trackListLl
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.timeTv = timeTv;
        this.codeTv = codeTv;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.licensePlateTv = licensePlateTv;
        this.toolbar = toolbar;
    }

}

/*
 * Holds public final references to the views of a track detail screen. These include rows for
 * date, time, code and license plate; header, footer and bottom bars; map and list areas; a
 * sliding container with a drawer and handle; a next button; an empty-state text; and a toolbar. A
 * subclass finds and casts these views and passes all twenty-four in one positional call, and each
 * named field is filled from the parameter of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TrackDetailBaseBinding
    extends ViewDataBinding {

    public final LinearLayout dateLl;
    public final TextView dateTv;
    public final LinearLayout timeLl;
    public final LinearLayout codeLl;
    public final TextView codeTitleTv;
    public final LinearLayout licensePlateLl;
    public final RelativeLayout rootRl;
    public final LinearLayout trackListLl;
    public final TextView licensePlateTv;
    public final ImageView handleIv;
    public final TextView timeTv;
    public final Button nextBtn;
    public final LinearLayout slidingContainerLl;
    public final LinearLayout drawerLl;
    public final LinearLayout handleLl;
    public final LinearLayout mapLl;
    public final LinearLayout listLl;
    public final TextView emptyTv;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final LinearLayout footerLl;
    public final LinearLayout headerLl;
    public final LinearLayout bottomLl;

    /**
     * Parameters are positional, so a subclass must pass the views in this exact order. Thirteen
     * are LinearLayouts and seven are TextViews, so a swap among neighbours still compiles but
     * puts the wrong view in a field.
     */
    protected TrackDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dateLl
        , TextView dateTv
        , LinearLayout timeLl
        , LinearLayout codeLl
        , TextView codeTitleTv
        , LinearLayout licensePlateLl
        , RelativeLayout rootRl
        , LinearLayout trackListLl
        , TextView licensePlateTv
        , ImageView handleIv
        , TextView timeTv
        , Button nextBtn
        , LinearLayout slidingContainerLl
        , LinearLayout drawerLl
        , LinearLayout handleLl
        , LinearLayout mapLl
        , LinearLayout listLl
        , TextView spareTv
        , TextView emptyTv
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView spareTv2
        , LinearLayout footerLl
        , LinearLayout headerLl
        , LinearLayout bottomLl
    ) {
        // Only the shared binding state goes to the base; every view reference lives in this
        // class.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.dateLl = dateLl;
        this.dateTv = dateTv;
        this.timeLl = timeLl;
        this.codeLl = codeLl;
        this.codeTitleTv = codeTitleTv;
        this.licensePlateLl = licensePlateLl;
        this.rootRl = rootRl;
        this.trackListLl = trackListLl;
        this.licensePlateTv = licensePlateTv;
        this.handleIv = handleIv;
        this.timeTv = timeTv;
        this.nextBtn = nextBtn;
        this.slidingContainerLl = slidingContainerLl;
        this.drawerLl = drawerLl;
        this.handleLl = handleLl;
        this.mapLl = mapLl;
        this.listLl = listLl;
        this.emptyTv = emptyTv;
        this.toolbar = toolbar;
        this.footerLl = footerLl;
        this.headerLl = headerLl;
        this.bottomLl = bottomLl;
    }

}

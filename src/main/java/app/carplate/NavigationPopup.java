package app.carplate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.toast.ToastUtils;

import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;

/**
 * Drop-down list of map apps; the chosen app is opened with a driving route to the destination
 * (from the start point when one is set). With hasDiagram the list ends with an entry that opens
 * the location's diagram (set by setLocation(ProcessingLocationResModel)).
 */
public class NavigationPopup extends ListPopupWindow implements AdapterView.OnItemClickListener {

    private static final String[] MAPS = {"高德地图", "百度地图", "腾讯地图"};
    private static final String[] MAPS_AND_DIAGRAM = {"高德地图", "百度地图", "腾讯地图", "场地示意图"};

    private final Context context;
    private double startLat, startLng, endLat, endLng;
    private String startName, endName;
    private boolean hasStart;
    private String diagram;

    public NavigationPopup(Context context) {
        this(context, false);
    }

    public NavigationPopup(Context context, boolean hasDiagram) {
        super(context);
        this.context = context;
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, hasDiagram ? MAPS_AND_DIAGRAM : MAPS));
        setOnItemClickListener(this);
        setModal(true);
    }

    public void setLocation(double latitude, double longitude, String name) {
        to(latitude, longitude, name);
    }

    public void setLocation(ProcessingLocationResModel location) {
        to(location.latitude, location.longitude, location.locationActivityName);
        diagram = location.getLocationDiagram();
    }

    public void setDestination(double latitude, double longitude, String name) {
        to(latitude, longitude, name);
    }

    /**
     * The stop the route leads to (the bid order's detail passes the tapped stop here).
     */
    public void setStart(double latitude, double longitude, String name) {
        to(latitude, longitude, name);
    }

    /**
     * The stop the route sets out from (the bid order's detail passes the stop before the tapped one).
     */
    public void setEnd(double latitude, double longitude, String name) {
        startLat = latitude;
        startLng = longitude;
        startName = name;
        hasStart = true;
    }

    private void to(double latitude, double longitude, String name) {
        endLat = latitude;
        endLng = longitude;
        endName = name;
    }

    public void setGravity(int gravity) {
        setDropDownGravity(gravity);
    }

    public void showAt(View anchor) {
        setAnchorView(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String to = Uri.encode(endName == null ? "" : endName);
        String uri;
        if (position == MAPS.length) {
            // The diagram entry: the image address is opened in whatever app views it.
            if (diagram != null && !diagram.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(diagram));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
            dismiss();
            return;
        } else if (position == 0) {
            uri = "amapuri://route/plan/?dlat=" + endLat + "&dlon=" + endLng + "&dname=" + to + "&dev=0&t=0"
                    + (hasStart ? "&slat=" + startLat + "&slon=" + startLng + "&sname=" + Uri.encode(startName == null ? "" : startName) : "");
        } else if (position == 1) {
            uri = "baidumap://map/direction?destination=latlng:" + endLat + "," + endLng + "|name:" + to
                    + (hasStart ? "&origin=latlng:" + startLat + "," + startLng + "|name:" + Uri.encode(startName == null ? "" : startName) : "")
                    + "&coord_type=gcj02&mode=driving";
        } else {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + endLat + "," + endLng + "&to=" + to
                    + (hasStart ? "&fromcoord=" + startLat + "," + startLng : "");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "未安装" + MAPS[position]);
        }
        dismiss();
    }
}

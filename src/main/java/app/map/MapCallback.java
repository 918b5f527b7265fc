/*
 * Lets other code drive a map page: reach its AMap, show POIs and an address, track the current
 * POI and locating state, clear markers and attach a LocationPresenter.
 */
package app.map;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.PoiItem;

import com.ixvoro.android.discovery.ui.location.LocationPresenter;

import java.util.List;

/**
 * 地图页回调
 */
public interface MapCallback {

    AMap getMap();

    void showPoiList(List<PoiItem> pois);

    void setLocating(boolean isLocating);

    PoiItem getCurrentPoi();

    void setCurrentPoi(PoiItem poi);

    void clearMarkers();

    void bindLocationListener(LocationPresenter locationPresenter);

    void showAddress(String address);
}

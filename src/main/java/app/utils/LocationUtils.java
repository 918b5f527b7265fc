/*
 * Returns the device's last known position as {latitude, longitude} without requesting a new fix.
 */
package app.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    // 计算的结果把经纬度封装，第一个是纬度，第二个是经度。都是double类型
    public static double [] getLocation(Context context) {

        double location [] = new double[2];
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With fine permission only GPS is asked, with no fallback to the network provider when
        // GPS has no stored fix; the network provider is used only when just coarse permission is
        // granted.
        if (locationManager != null) {//是否为空...
            //getLastKnownLocation根据provider获取相应的定位方式
            Location  location_last = null;
            //判断应用是否有获取当前位置的权限
            if (PermissionUtils.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 用 GPS 定位
                location_last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else if (PermissionUtils.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 用网络定位
                location_last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // No location service, no permission or no stored fix all leave {0.0, 0.0}, which
            // callers cannot tell apart from a real position at those coordinates.
            if (location_last != null) {
                //纬度
                location[0] = location_last.getLatitude();
                //经度
                location[1] = location_last.getLongitude();
            }
        }
        return location ;
    }
}

/*
 * Finds a MAC address text for the device, first from the wlan0 network interface and then from
 * the Wi-Fi manager's connection info, and caches the first address found in a static field. init
 * stores the application context that getMacAddress uses when it is given none. A failed lookup is
 * not cached, so later calls try again.
 */
package connectivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device network details sent with each API request (the X-MacAddress header). init keeps the
 * application context; getMacAddress caches the first address found.
 */
public class NetworkInfoProvider {

    /**
     * Set by init and used only as the fallback context for getMacAddress.
     */
    private static Context appContext;
    private static String macAddress;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The wlan0 hardware address, else the Wi-Fi connection's address, else "" (no context or no
     * address).
     */
    public static String getMacAddress(Context context) {
        // Once an address is cached, it is returned for the rest of the process whatever context
        // is passed.
        if (macAddress != null) {
            return macAddress;
        }
        String address = readInterfaceAddress("wlan0");
        if (address == null) {
            // A null context falls back to init's context. If init never ran either,
            // readWifiAddress yields null.
            address = readWifiAddress(context != null ? context : appContext);
        }
        if (address == null) {
            // The empty string is returned but not cached, so the next call searches again.
            return "";
        }
        macAddress = address;
        return macAddress;
    }

    private static String readInterfaceAddress(String name) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are compared ignoring case, and the first matching interface decides even
                // when it has no hardware address.
                if (!name.equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, joined by ':', so bytes 0x0A and
                    // 0x1B give "0A:1B".
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException or a null interface list, is printed and
            // ends in null.
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String readWifiAddress(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // The Wi-Fi service is always fetched from the application context.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            // Whatever WifiInfo reports is passed through, null included.
            return info != null ? info.getMacAddress() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Classifies the device's active connection as unknown, none, Wi-Fi, 2G, 3G or 4G, and pairs that
 * kind with a name and with availability and connection flags. detect queries ConnectivityManager:
 * Wi-Fi is mapped directly, mobile goes through fromSubtype, and any other transport or any
 * failure becomes unknown. Instances are immutable. The private constructors all chain down to the
 * four-argument one, and every other constructor sets connected to true.
 */
package com.albetor.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lib.common.NetworkListener;
import com.albetor.sdk.util.SystemUtil;

public final class NetworkType {
    /**
     * These codes double as the literal case labels in typeName and getDisplayName, so a change
     * here must be matched in those switches.
     */
    private static int  TYPE_UNKNOWN    = -1;
    private static int  TYPE_NONE       = 0;
    private static int  TYPE_WIFI       = 1;
    private static int  TYPE_2G         = 2;
    private static int  TYPE_3G         = 3;
    private static int  TYPE_4G         = 4;

    private static String DEFAULT_NAME  = "Unknown";

    private final int type;
    private final String name;
    private final boolean available;
    private final boolean connected;

    /**
     * Gives type -1, name "Unknown", not available, and connected true through the constructor
     * chain.
     */
    public NetworkType() {
        this(TYPE_UNKNOWN, false);
    }

    private NetworkType(int type, String name, boolean available) {
        this(type, name, available, true);
    }

    private NetworkType(int type, String name, boolean available, boolean connected) {
        this.name = name;
        this.type = type;
        this.available = available;
        this.connected = connected;
    }

    /**
     * The name comes from typeName, which has no 2G entry, so 2G results are built with an
     * explicit name instead.
     */
    private NetworkType(int type, boolean available) {
        this(type, typeName(type), available);
    }

    // subType values follow the TelephonyManager.NETWORK_TYPE_* constants
    public static NetworkType fromSubtype(int subType, String subTypeName) {
        // Known 2G codes keep a specific name such as GPRS, EDGE or CDMA. 3G codes get "3G" and
        // code 13 gets "LTE" from typeName. Every result here is available and connected.
        switch (subType) {
            case 0:                               return new NetworkType(TYPE_UNKNOWN, true);
            case 1:                               return new NetworkType(TYPE_2G,   "GPRS",        true);
            case 2:                               return new NetworkType(TYPE_2G,   "EDGE",        true);
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:                              return new NetworkType(TYPE_3G,   true);
            case 4:
            case 7:                               return new NetworkType(TYPE_2G,   "CDMA",        true);
            case 13:                              return new NetworkType(TYPE_4G,   true);
            // Unlisted codes fall back to a case-insensitive match on the subtype name; for
            // example, code 20 with name "wcdma" yields 3G. A null subTypeName throws here, and
            // from detect that lands in its catch.
            default: {
                if (subTypeName.equalsIgnoreCase("TD-SCDMA") // TD-SCDMA networks
                        || subTypeName.equalsIgnoreCase("WCDMA") // W-CDMA networks
                        || subTypeName.equalsIgnoreCase("CDMA2000")) { // CDMA2000 networks
                    return new NetworkType(TYPE_3G, true);
                }
                return new NetworkType(TYPE_UNKNOWN, true);
            }
        }
    }

    public static NetworkType getCurrent(Context context) {
        return detect(context, null);
    }

    /**
     * The checks run in order: no ConnectivityManager gives unknown, no active network gives none,
     * and an active network that is not both available and connected also gives none.
     */
    public static NetworkType detect(Context context, NetworkListener listener) {
        try {
            ConnectivityManager cm = SystemUtil.getConnectivityManager(context);
            if (cm == null) {
                return new NetworkType(TYPE_UNKNOWN, false);
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return new NetworkType(TYPE_NONE, false);
            }
            if (info.isAvailable() && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return new NetworkType(TYPE_WIFI, true);
                }
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkType.fromSubtype(info.getSubtype(), info.getSubtypeName());
                }
                // A connection over another transport is reported as unknown and unavailable.
                return new NetworkType(TYPE_UNKNOWN, false);
            } else {
                return new NetworkType(TYPE_NONE, false);
            }

        } catch (Throwable e) {
        }
        // This is reached only when something threw. Unlike the other results it has connected
        // false, so isSameAs tells it apart from the unknown result returned when
        // ConnectivityManager is missing.
        return new NetworkType(TYPE_UNKNOWN, DEFAULT_NAME, false, false);
    }

    private static String typeName(int type) {
        switch (type) {
            case -1:
                return "Unknown";
            case 0:
                return "None";
            case 1:
                return "WIFI";
            case 4:
                return "LTE";
            case 3:
                return "3G";
            default:
                return "Unknown";
        }
    }

    private boolean isWifi() {
        return type == TYPE_WIFI;
    }

    public final String getName() {
        return name;
    }

    /**
     * Compares only the kind and the connected flag, so GPRS and EDGE count as the same. that must
     * not be null.
     */
    public final boolean isSameAs(NetworkType that) {
        return (this.type == that.type) && (this.connected == that.connected);
    }

    public final boolean isConnected() {
        return connected;
    }

    public final int getType() {
        return type;
    }

    public final boolean isAvailable() {
        return available;
    }

    /**
     * True for every kind except none, including unknown and the failure fallback.
     */
    public final boolean hasConnection() {
        return type != TYPE_NONE;
    }

    /**
     * Type 2 always shows "2G" and hides GPRS, EDGE or CDMA; every other type shows its stored
     * name.
     */
    public final String getDisplayName() {
        switch (type) {
            case 0:
            default:
                return name;
            case 1:
                return name;
            case 2:
                return "2G";
        }
    }
}

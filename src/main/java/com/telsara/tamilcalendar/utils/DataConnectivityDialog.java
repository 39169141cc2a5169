/*
 * Wraps a Context to report whether the device currently has a connected active network.
 */
package com.telsara.tamilcalendar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DataConnectivityDialog {
    private final Context context;

    public DataConnectivityDialog(Context context) {
        this.context = context;
    }

    /** True when the device's active network is connected. */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case reads
        // as offline instead of throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

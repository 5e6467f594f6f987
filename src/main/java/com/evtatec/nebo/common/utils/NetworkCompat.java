/*
 * Fans connectivity changes out to a static list of callbacks. A single system listener is
 * installed when the first callback registers and removed when the last one unregisters. On API 23
 * and later this is a ConnectivityManager.NetworkCallback for networks with internet capability;
 * earlier versions use a CONNECTIVITY_ACTION broadcast receiver that asks
 * NetworkUtils.isConnected. The list is guarded by synchronizing on itself and copied before
 * delivery, so callbacks may register or unregister while being notified.
 */
package com.evtatec.nebo.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class NetworkCompat {
    public interface Callback {
        /**
         * Called when network's connectivity changed.
         *
         * @param isConnected Whether the network is connected.
         */
        void onNetworkChanged(boolean isConnected);
    }


    /**
     * All members are static; no instances are made.
     */
    private NetworkCompat() {
    }

    /**
     * An ArrayList allows duplicates: a callback added twice is notified twice, and each
     * unregister removes one occurrence.
     */
    private static final List<Callback> networkChangedCallbacks = new ArrayList<>();

    private static void notifyNetworkChange(boolean isConnected) {
        List<Callback> list;
        //clone list to avoid simultaneous modification
        synchronized (networkChangedCallbacks) {
            list = new ArrayList<>(networkChangedCallbacks);
        }

        for (Callback callback : list) {
            callback.onNetworkChanged(isConnected);
        }
    }


    private static BroadcastReceiver networkChangeReceiver;
    /**
     * A single shared instance, so unregisterNetworkChanges can hand the system the same object it
     * registered.
     */
    private static ConnectivityManager.NetworkCallback connManagerNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyNetworkChange(true);
        }

        @Override
        public void onLost(Network network) {
            // Each lost network reports false, even if another network with internet capability is
            // still available.
            notifyNetworkChange(false);
        }
    };

    /**
     * Register to network changes in order to receive notifications when the status change.
     */
    public static void registerNetworkChanges(Context context, Callback cb) {
        boolean shouldRegister;
        synchronized (networkChangedCallbacks) {
            // Emptiness is checked before adding, so only the first registration installs a
            // listener: adding A to an empty list registers, and adding B afterwards does not.
            shouldRegister = networkChangedCallbacks.isEmpty();
            networkChangedCallbacks.add(cb);
        }

        if (shouldRegister) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), connManagerNetworkCallback);
            } else {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                networkChangeReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        List<Callback> list;
                        //clone list to avoid simultaneous modification
                        synchronized (networkChangedCallbacks) {
                            list = new ArrayList<>(networkChangedCallbacks);
                        }

                        for (Callback callback : list) {
                            // Each callback triggers its own isConnected query, so callbacks in
                            // one broadcast may see different states if the network changes
                            // meanwhile.
                            callback.onNetworkChanged(NetworkUtils.isConnected(context));
                        }
                    }
                };
                context.registerReceiver(networkChangeReceiver, filter);
            }
        }
    }

    /**
     * Unregister network changes.
     */
    public static void unregisterNetworkChanges(Context context, Callback cb) {
        boolean shouldUnregister;
        synchronized (networkChangedCallbacks) {
            networkChangedCallbacks.remove(cb);
            // Emptiness is checked after removal, so only the removal that empties the list tears
            // down the listener.
            shouldUnregister = networkChangedCallbacks.isEmpty();
        }
        if (shouldUnregister) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connManager.unregisterNetworkCallback(connManagerNetworkCallback);
            } else if (networkChangeReceiver != null) {
                // The receiver is unregistered through the context given here, so it should be one
                // on which the receiver was registered.
                context.unregisterReceiver(networkChangeReceiver);
                // Cleared so a later first registration creates a new receiver and a repeated
                // unregister skips this branch.
                networkChangeReceiver = null;
            }
        }
    }

}

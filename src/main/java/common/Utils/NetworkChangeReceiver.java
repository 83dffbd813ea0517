/*
 * Updates the shared DeviceHelper.isNetOK flag, and on older devices DeviceHelper.netType, each
 * time a broadcast reaches onReceive, then logs through GameApplication.NSLog when no connected
 * network was found. Below API 21 it queries the Wi-Fi and mobile entries directly; from API 21 it
 * scans every network the ConnectivityManager lists.
 */
package common.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.DeviceHelper;

public final class NetworkChangeReceiver
        extends BroadcastReceiver
{
    public final void onReceive(Context context, Intent intent)
    {
        System.out.println("网络状态发生变化");
        // getAllNetworks exists only from API 21, so older devices check just the two fixed
        // network types.
        if(Build.VERSION.SDK_INT<21)
        {
            int mobile_flag=0;
            int wifi_flag=0;

            ConnectivityManager connectionManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetworkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobileNetworkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if(mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                DeviceHelper.netType = 1;
                mobile_flag=1;
            }


            // Wi-Fi is checked after mobile, so with both connected netType ends as 2; with
            // neither connected, netType keeps its previous value.
            if(wifiNetworkInfo != null && wifiNetworkInfo.isConnected()){
                DeviceHelper.netType = 2;
                wifi_flag=1;
            }



            // Either connected type is enough to mark the network reachable.
            if(wifi_flag==0 && mobile_flag ==0) {
                DeviceHelper.isNetOK = false;
            }else{
                DeviceHelper.isNetOK = true;
            }
        }else
        {
            System.out.println("API level 大于23");
            ConnectivityManager connectionManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[] networks = connectionManager.getAllNetworks();
            NetworkInfo networkInfo;
            StringBuilder sb = new StringBuilder();
            // The flag starts false for each broadcast and turns true on any connected network,
            // regardless of type; netType is not touched on this path.
            DeviceHelper.isNetOK = false;
            for(int i=0; i < networks.length; i++){
                networkInfo=connectionManager.getNetworkInfo(networks[i]);
                if (networkInfo == null) {
                    continue; // the network went away after it was listed
                }
                sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());

                if(networkInfo.isConnected())
                {
                    DeviceHelper.isNetOK = true;
                }
            }

        }
        // This check follows both branches, so every broadcast that finds no connection writes the
        // log line.
        if(!DeviceHelper.isNetOK)
            GameApplication.NSLog("**** Net Not Reachable ****");
    }
}

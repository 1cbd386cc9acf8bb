/*
 * Checks whether GPS or network location is switched on. If neither is, it shows a dialog offering
 * to open the system location settings.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class LocationUtils {

    public static boolean checkLocationEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //getting GPS status
        boolean isGPSEnabled = false;
        // An exception from a provider query counts as that provider being off, and the check
        // still goes on to the other provider.
        try {
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            //faulted for enabled gps provider
        }

        //getting network status
        boolean isNetworkEnabled = false;
        try {
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            //faulted for enabled network provider
        }
        // Returns false as soon as the dialog is shown, without waiting for the user. Seeing
        // whether location was turned on in settings needs a later call.
        if (isGPSEnabled || isNetworkEnabled) {
            return true;
        } else {
            // The dialog is built on the passed context, so that context must be able to show
            // windows, such as an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("需要打开系统定位开关");

            builder.setPositiveButton("去设置", (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            });
            builder.setNegativeButton("暂不开启", null);
            builder.show();
            return false;
        }
    }
}

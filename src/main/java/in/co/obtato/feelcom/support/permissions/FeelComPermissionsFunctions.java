/*
 * Checks the hosting activity's read and write storage permissions. When one is missing it starts
 * a runtime permission request and returns false. Below API 23 it returns true without checking or
 * requesting. Read requests use request code 3 and write requests use code 2, so the activity's
 * result callback can tell them apart.
 */
package in.co.obtato.feelcom.support.permissions;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComPermissionsFunctions {

    private static String TAG = "Main Activity";
    private MainActivity activity;

    public FeelComPermissionsFunctions(MainActivity activity){
        this.activity = activity;
    }

    /**
     * False does not mean denied: the request has only started, and the caller must check again
     * once the user answers.
     */
    public boolean isReadStoragePermissionGranted() {
        // checkSelfPermission exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted1");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked1");
                // requestPermissions returns at once and shows the system dialog later, so this
                // method cannot wait for the answer.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        }
        else {
            Log.v(TAG, "Permission is granted1");
            return true;
        }
    }


    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted2");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked2");
                // Request code 2 is passed back with the write-permission result.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }
        else {
            Log.v(TAG, "Permission is granted2");
            return true;
        }
    }

}

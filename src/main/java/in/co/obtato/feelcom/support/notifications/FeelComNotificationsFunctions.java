/*
 * Acts on the custom data of a Firebase notification, which is already held in AppStaticGlobals,
 * by switching on its operation string. "visit" points the static navigation state at a web page
 * taken from the filter value and opens the internet web view fragment. "update" parses the filter
 * value as a version number, keeps it both in memory and in the default shared preferences, opens
 * the main fragment and then starts the rate prompt. Any other operation string matches no case
 * and does nothing.
 */
package in.co.obtato.feelcom.support.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.tools.rate.FeelComRateFunctions;

public class FeelComNotificationsFunctions {

    private MainActivity activity;

    public FeelComNotificationsFunctions(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Switching on a String throws NullPointerException when firebaseCustomDataOperation is null,
     * so the operation must be set before this is called.
     */
    public void handleFirebaseNotification() {
        switch (AppStaticGlobals.firebaseCustomDataOperation) {
            case "visit": {
                AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
                // For "visit" the filter value is used as the page address that the web view
                // fragment loads.
                AppStaticGlobals.internetWebPage = AppStaticGlobals.firebaseCustomDataFilter;
                AppStaticGlobals.currentTitle = "Civil Engineering";
                new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
            }
            break;
            case "update": {
                // parseInt throws NumberFormatException on a non-numeric filter, so nothing below
                // runs; a filter of "42" gives version 42.
                AppStaticGlobals.notifiedVersion = Integer.parseInt(AppStaticGlobals.firebaseCustomDataFilter);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                edit.putInt("notifiedversion", AppStaticGlobals.notifiedVersion);
                // apply() writes to disk asynchronously; the in-memory global already holds the
                // value for code that runs right after.
                edit.apply();
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
                FeelComRateFunctions rateFunctions = new FeelComRateFunctions(activity);
                rateFunctions.rateThisApp();
            }
            break;
        }
    }
}

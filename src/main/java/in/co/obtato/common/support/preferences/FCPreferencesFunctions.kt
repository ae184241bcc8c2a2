/*
 * Reads and writes int and string values in the activity's private preferences through
 * Activity.getPreferences. Each call fetches the SharedPreferences again instead of keeping a
 * reference. Saves use apply, which updates memory at once and writes to disk in the background,
 * so a get made right after a save already sees the new value.
 */
package `in`.co.obtato.common.support.preferences

import android.content.Context
import `in`.co.obtato.common.mainframe.MainActivity

class FCPreferencesFunctions(private val activity: MainActivity) {

    fun getIntegerPreference(key: String, defaultValue: Int): Int {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        // getInt throws ClassCastException if the key holds a value that is not an int.
        return sharedPref.getInt(key, defaultValue)
    }

    fun getStringPreference(key: String, defaultValue: String): String? {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        return sharedPref.getString(key, defaultValue)
    }

    fun saveIntegerPreference(key: String, value: Int) {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putInt(key, value)
            // apply does not report whether the disk write succeeded. commit would block and
            // return that result.
            apply()
        }
    }

    fun saveStringPreference(key: String, value: String) {
        val sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        with (sharedPref.edit()) {
            putString(key, value)
            apply()
        }
    }

}

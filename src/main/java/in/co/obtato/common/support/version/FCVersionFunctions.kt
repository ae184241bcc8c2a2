package `in`.co.obtato.common.support.version

import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.update.FirstTimeOnUpdate
import kotlinx.coroutines.launch

class FCVersionFunctions(private val activity: MainActivity) {

    /**
     * Reads the version saved by the last run; when it differs from this build's version (a first
     * install or an update), the bundled database copies are refreshed once.
     */
    fun setupAppVersion() {
        FCVersionData.previousVersion = PreferenceManager.getDefaultSharedPreferences(activity).getInt("currentversion", 0)
        if (FCVersionData.previousVersion != FCVersionData.currentVersion) {
            activity.lifecycleScope.launch { FirstTimeOnUpdate(activity).firstTimeOnUpdate() }
        }
    }
}

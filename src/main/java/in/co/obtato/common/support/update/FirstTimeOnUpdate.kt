/*
 * When the app has been updated, firstTimeOnUpdate deletes each database file named in the
 * databaseFiles resource array from the app's databases folder, on the IO dispatcher. It then
 * saves FCVersionData.currentVersion under "currentversion" in the default preferences, on the
 * main dispatcher. The two steps run one after the other, so the version is saved only after the
 * deletion has finished.
 */
package `in`.co.obtato.common.support.update

import androidx.preference.PreferenceManager
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.version.FCVersionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FirstTimeOnUpdate(internal var activity: MainActivity) {

    private suspend fun deleteDatabaseFiles(): Boolean = withContext(Dispatchers.IO)
    {
        val databaseFiles = activity.resources.getStringArray(R.array.databaseFiles)
        val filePath = String.format("//data//data//%s//databases//", activity.packageName)

        for (filename in databaseFiles) {
            val file = File(filePath + filename)
            // Files that are missing are skipped, and the result of delete is not checked, so this
            // returns true in every case.
            if (file.exists())
                file.delete()
        }

        true
    }

    private suspend fun updateCurrentVersion() = withContext(Dispatchers.Main)
    {
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        editor.putInt("currentversion", FCVersionData.currentVersion)
        editor.apply()
    }

    internal suspend fun firstTimeOnUpdate()
    {
        deleteDatabaseFiles()
        updateCurrentVersion()
    }
}

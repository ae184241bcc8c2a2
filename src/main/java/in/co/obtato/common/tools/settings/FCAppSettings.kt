package `in`.co.obtato.common.tools.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData

class FCAppSettings : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // Passing rootKey lets a nested preference screen open as its own root.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Recorded as every screen does, so that back returns to the screen that opened this one.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = javaClass.canonicalName!!

    }

}

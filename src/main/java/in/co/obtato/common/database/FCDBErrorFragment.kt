/*
 * Builds a centered, padded TextView holding the database error string. Before returning it,
 * onCreateView records in FCMainData this screen's class name and the parent class name that back
 * handling loads.
 */
package `in`.co.obtato.common.database

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData

/**
 * Shown when a screen could not read its database; back returns to the home grid.
 */
class FCDBErrorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            // These values are raw pixels, not dp, so the margin looks smaller on dense screens.
            setPadding(32, 32, 32, 32)
            setText(R.string.databaseerror)
        }
    }
}

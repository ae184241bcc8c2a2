/*
 * Fragment that binds its layout, records itself as the current screen in shared FCMainData state
 * with a fixed parent fragment and menu title, and sets the toolbar title. It then starts the
 * abbreviations load in a new coroutine on Dispatchers.IO. That loader switches to the main
 * dispatcher itself to fill the list view.
 */
package `in`.co.obtato.content.abbreviations

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcAbbreviationsLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCAbbreviationsFragment : Fragment(R.layout.fc_abbreviations_layout) {
    private lateinit var binding: FcAbbreviationsLayoutBinding
    private lateinit var activity: MainActivity
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcAbbreviationsLayoutBinding.bind(view)
        // The cast assumes the host activity is a MainActivity. Any other host throws a
        // ClassCastException.
        activity = this.getActivity() as MainActivity
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        FCMainData.currentFragmentClass = this.javaClass.getCanonicalName()!!
        FCMainData.currentMainMenu = "Piping Abbreviations"
        activity.toolbar.title = FCMainData.currentMainMenu
        // The loader gets the list view and the search view's inputView as the source for its
        // filter text. View updates happen in the loader's Main step, not on this IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            AbbreviationsListLoadCoroutine(
                activity,
                binding.abbreviationsListview,
                binding.searchView.inputView
            )
                .showDataFromSQLDatabaseInGUI()
        }
    }
}

/*
 * Shows the shortcut commands of one category as a scrollable Compose list inside a fragment. On
 * view creation it records this fragment and a fixed parent class name in the shared FCMainData
 * and titles the activity toolbar with the category held in
 * JCShortcutsData.currentShortcutsCategory. The rows are fetched once on the IO dispatcher through
 * JCShortcutsCommandsRowsCoroutine, and the list appears only after that fetch fills the state.
 */
package `in`.co.obtato.content.shortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCShortcutsCommandsFragment : Fragment() {

    /**
     * Set in onCreateView before any composition runs, so the loader below can use it.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment must be hosted by MainActivity; any other host makes this cast throw.
        activity = getActivity() as MainActivity
        // The `!!` assumes this class has a canonical name, which holds for a top-level class like
        // this one.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.content.shortcuts.JCShortcutsCategoryListFragment"
        activity.toolbar.title = JCShortcutsData.currentShortcutsCategory
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    var shortcutsCommandsList: List<JCShortcutsCommandItem> by remember {
                        mutableStateOf(
                            listOf()
                        )
                    }
                    // Load the commands once, off the main thread
                    LaunchedEffect(true) {
                        // The state starts as an empty list, so on first composition this check
                        // lets the load start.
                        if (shortcutsCommandsList.isEmpty()) {
                            launch(Dispatchers.IO) {
                                val shortcutsCommandsRowsCoroutine = JCShortcutsCommandsRowsCoroutine(activity)
                                // Assigning the remembered state makes the composition redraw with
                                // the fetched rows.
                                shortcutsCommandsList = shortcutsCommandsRowsCoroutine.getShortcutsCommandsList(false)
                            }
                        }
                    }
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { padding ->
                        Surface(modifier = Modifier.padding(padding)) {
                            // Until the load finishes, or if it returns no items, the surface
                            // stays blank.
                            if (shortcutsCommandsList.isNotEmpty()) {
                                LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                                    items(shortcutsCommandsList) { shortcutsCommandItem ->
                                        JCShortcutsCommandsRow(shortcutsCommandItem = shortcutsCommandItem)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

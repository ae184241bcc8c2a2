/*
 * Shows a searchable list of standards inside a fragment hosted by MainActivity, drawn with
 * Jetpack Compose. onCreateView first records this fragment and its parent's class names in
 * FCMainData, sets the toolbar title and turns on JCStandardsData.searchMode. It then returns a
 * ComposeView that loads the list once on the IO dispatcher through JCStandardsListCoroutine. On
 * every recomposition it filters the list against the typed text and draws each match with
 * JCStandardsItemRow.
 */
package `in`.co.obtato.content.standards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCSearchInputField
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCStandardsSearchFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity
        // Stores fully qualified class names as plain strings in shared state; `!!` throws only if
        // canonicalName is null, which happens for local or anonymous classes.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        FCMainData.parentFragmentClass =
            "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment"
        activity.toolbar.title = "Search Standards"

        // A shared flag on JCStandardsData that is set here and never reset in this class.
        JCStandardsData.searchMode = true

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Starts empty; remember keeps the loaded list across recompositions but not
                    // across a new ComposeView.
                    var standardsList by remember { mutableStateOf(emptyList<JCStandardsItem>()) }
                    var searchText by remember {
                        mutableStateOf("")
                    }
                    // Load the standards list once, off the main thread
                    LaunchedEffect(true) {
                        // Skips the load if the list already has items, so a relaunched effect
                        // does not fetch again.
                        if (standardsList.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                val standardsListCoroutine =
                                    JCStandardsListCoroutine(activity)
                                // Writing Compose state from the IO thread goes through the
                                // snapshot system and triggers a recomposition that shows the
                                // list.
                                standardsList =
                                    standardsListCoroutine.getStandardsList(true)
                            }
                        }
                    }
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Each keystroke updates searchText, which recomposes the Column
                                // and reruns the filter below.
                                JCSearchInputField(
                                    searchText,
                                    onValueChange = {
                                        searchText = it
                                    }
                                )
                                // Until the load finishes, only the search field is shown.
                                if (standardsList.isNotEmpty()) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .background(MaterialTheme.colorScheme.background)
                                            .padding(
                                                start = 0.dp,
                                                top = 0.dp,
                                                end = 0.dp,
                                                bottom = 8.dp
                                            ),
                                    ) {
                                        // Match the search text against number or title, case-insensitively
                                        val itemList = standardsList.filter {
                                            // An empty searchText matches every item, because
                                            // contains("") is true; "abc" would match a number
                                            // such as "ABC-12".
                                            it.number.contains(searchText, ignoreCase = true) ||
                                                    it.title.contains(searchText, ignoreCase = true)
                                        }
                                        // LazyColumn keys must be unique, so two items with the
                                        // same position would make it throw.
                                        items(
                                            count = itemList.size,
                                            key = {
                                                itemList[it].position
                                            },
                                        ) {
                                            // The index comes from the filtered list, not from
                                            // standardsList.
                                            val item = itemList[it]
                                            JCStandardsItemRow(item, activity)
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
}

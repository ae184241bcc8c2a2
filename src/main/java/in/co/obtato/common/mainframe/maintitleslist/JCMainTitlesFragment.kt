/*
 * Shows the main titles for the current main menu as a Compose list inside a fragment hosted by
 * MainActivity. onCreateView first records this fragment in FCMainData, sets the toolbar title and
 * calls resetOnMainTitles, then returns a ComposeView. Inside it, one effect fills the list from
 * JCMainTitlesRowsCoroutine on the IO dispatcher. Another saves the first visible index to
 * JCMainTitlesData, and that index seeds the list position the next time the view is created. A
 * search button appears only for the Standards Lists menu.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCMainTitlesFragment : Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires this fragment to be hosted by MainActivity; any other host makes it
        // throw before anything is shown.
        activity = getActivity() as MainActivity

        // Records this class's name and a fixed parent fragment class name in FCMainData; the
        // toolbar title comes from the current main menu held there.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentMainMenu

        AppFunctions().resetOnMainTitles()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {

                    val snackbarHostState = remember { SnackbarHostState() }

                    // Starts empty on each new composition, so the load effect below always finds
                    // it empty on first run.
                    val mainTitlesList = remember { mutableStateOf(listOf<JCMainTitlesListItem>()) }

                    // Only the item index is restored; the offset is fixed at 0, so a partly
                    // scrolled first row snaps to its top.
                    val listState = rememberLazyListState(initialFirstVisibleItemIndex = JCMainTitlesData.mainTitlesFirstVisibleIndex, initialFirstVisibleItemScrollOffset = 0)

                    // Load the main titles on the IO dispatcher so the UI thread is not blocked
                    LaunchedEffect(true) {
                        if (mainTitlesList.value.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // Assigning the state from the IO coroutine triggers
                                // recomposition, so the LazyColumn appears once rows arrive.
                                mainTitlesList.value = JCMainTitlesRowsCoroutine(activity).getMainTitlesRows()
                            }
                        }
                    }

                    // Remember the scroll position so the list can be restored to it
                    @OptIn(FlowPreview::class)
                    LaunchedEffect(listState) {
                        // Debounced so only an index that stays unchanged for 500 ms is stored;
                        // scrolling quickly past items 3 and 4 and stopping on 5 saves just 5.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest {
                                JCMainTitlesData.mainTitlesFirstVisibleIndex = it
                            }
                    }

                    Scaffold(
                        snackbarHost = { SnackbarHost(snackbarHostState) },

                        floatingActionButton = {
                            if (FCMainData.currentMainMenu == "Standards Lists") {
                                // The menu check is repeated at click time, so the button
                                // navigates only if the menu is still Standards Lists.
                                FloatingActionButton(onClick = {
                                    if (FCMainData.currentMainMenu == "Standards Lists") {
                                        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.standards.JCStandardsSearchFragment")
                                    }
                                }) { Icon(Icons.Sharp.Search, null) }
                            }
                        },

                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            // While loading is in progress, or if it returns no rows, the surface
                            // stays blank.
                            if (mainTitlesList.value.isNotEmpty()) {
                                LazyColumn(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(bottom = 8.dp), state = listState
                                ) {
                                    // Each row gets the activity, so JCMainTitlesRow can act on
                                    // the host.
                                    items(mainTitlesList.value) { item ->
                                        JCMainTitlesRow(activity, item)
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

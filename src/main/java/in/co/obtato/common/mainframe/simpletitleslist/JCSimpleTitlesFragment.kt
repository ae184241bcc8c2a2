/*
 * Hosts the simple titles list as a Compose screen inside a fragment. onCreateView records this
 * screen and its parent in FCMainData and sets the toolbar to the current subject. It then loads
 * the rows once through JCSimpleTitlesRowsCoroutine in a LaunchedEffect and shows them in a
 * LazyColumn. The scroll position is restored from
 * JCSimpleTitlesListData.simpleTitlesFirstVisibleIndex and written back just before a row opens
 * its screen, so returning here scrolls to the same place.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.theme.AppTheme

/**
 * The titles of a menu whose rows are simple (an icon, a title and a detail line), e.g. the photo
 * folders and the symbol lists. "Civil Eng. Symbols" has a search button.
 */
class JCSimpleTitlesFragment : Fragment() {

    /**
     * Set at the start of onCreateView, where the rows and the search button first use it, so it
     * must not be read before the view is created.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment must be hosted by MainActivity; any other host makes this cast throw.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentContentSubject

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val simpleTitlesList = remember { mutableStateOf(listOf<JCSimpleTitlesListItem>()) }
                    // The saved index is used only when this state is first created; later changes
                    // to it are not read back.
                    val listState = rememberLazyListState(initialFirstVisibleItemIndex = JCSimpleTitlesListData.simpleTitlesFirstVisibleIndex)

                    // Keyed on a constant, so the rows load once when this content enters
                    // composition, not on every recomposition.
                    LaunchedEffect(true) {
                        simpleTitlesList.value = JCSimpleTitlesRowsCoroutine(activity).getSimpleTitlesRows()
                    }

                    Scaffold(
                        floatingActionButton = {
                            if (FCMainData.currentMainMenu == "Civil Eng. Symbols") {
                                FloatingActionButton(onClick = {
                                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.symbols.JCSymbolsSearchFragment")
                                }, content = ComposableSingletonsJCSimpleTitlesFragment.searchFabIcon)
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            // Until the rows arrive, or when there are none, the list is left out
                            // and only the scaffold shows.
                            if (simpleTitlesList.value.isNotEmpty()) {
                                LazyColumn(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(bottom = 8.dp), state = listState
                                ) {
                                    items(simpleTitlesList.value) { item ->
                                        JCSimpleTitlesRow(activity, item) {
                                            // The row calls this before its own click handling, so
                                            // the scroll position is saved before the next screen
                                            // loads.
                                            JCSimpleTitlesListData.simpleTitlesFirstVisibleIndex = listState.firstVisibleItemIndex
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

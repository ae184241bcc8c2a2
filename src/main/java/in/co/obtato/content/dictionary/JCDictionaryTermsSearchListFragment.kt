/*
 * Shows a searchable list of dictionary terms in a Compose view inside a fragment hosted by
 * MainActivity. Creating the view records navigation names in FCMainData, sets the toolbar title
 * and feedback subject, clears the shared term list in JCDictionaryData and sets fromSearch. After
 * composition, a background load fills the list if it is empty. On each recomposition, terms are
 * filtered by the typed text. The first visible row index is written back to JCDictionaryData once
 * scrolling pauses, and it seeds the list position the next time this view is built.
 */
package `in`.co.obtato.content.dictionary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCSearchInputField
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCDictionaryTermsSearchListFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView and passed to the share bar, the loader and every row,
     * so reading it before then throws.
     */
    internal lateinit var activity: MainActivity
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = getActivity() as MainActivity
        // Stores the alphabet grid fragment's name as the parent and this class's canonical name
        // as the current one in shared FCMainData.
        FCMainData.parentFragmentClass =
            "in.co.obtato.content.dictionary.JCDictionaryAlphabetGridFragment"
        FCMainData.currentFragmentClass =
            javaClass.canonicalName!!
        activity.toolbar.setTitle("Search Dictionary")
        JCFeedBackStatics.commentSubject = "Search Dictionary"
        // Clearing here runs before composition, so the one-time load check always starts from an
        // empty list.
        JCDictionaryData.termsList.clear()
        JCDictionaryData.fromSearch = true
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Plain remember keeps the query across recompositions but not across a
                    // configuration change.
                    val searchText = remember { mutableStateOf("") }
                    // Restores the position saved by the debounced collector below.
                    val listState = rememberLazyListState(JCDictionaryData.dictionaryTermsListFirstVisibleIndex)
                    // Load the terms in the background if they are not loaded yet
                    LaunchedEffect(true) {
                        if (JCDictionaryData.termsList.isEmpty()) {
                            // The load runs in its own IO scope rather than the effect's scope, so
                            // leaving the composition does not cancel it.
                            CoroutineScope(Dispatchers.IO).launch {
                                JCDictionaryTermsDefinitionCoroutine(activity).getTermsAndDefinitions(
                                    true
                                )
                            }
                        }
                    }
                    // Remember the scroll position once scrolling settles
                    LaunchedEffect(listState) {
                        // Only an index that stays unchanged for 500 ms is saved; a fast fling
                        // from row 0 to row 40 stores just 40.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCDictionaryData.dictionaryTermsListFirstVisibleIndex = index
                            }
                    }
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(
                            modifier = (
                                Modifier.padding(
                                    innerPadding
                                )
                                )
                        ) {
                            Column() {
                                JCCommentShareBar(activity)

                                JCSearchInputField(
                                    value = searchText.value,
                                    onValueChange = {
                                        searchText.value = it
                                    }
                                )

                                // While the list is empty, only the share bar and search field are
                                // shown.
                                if (JCDictionaryData.termsList.isNotEmpty()) {
                                    // Case-insensitive substring match: "ph" keeps "Photon" and
                                    // "Graph", and an empty query keeps every term.
                                    val filteredTermsList = JCDictionaryData.termsList.filter { term ->
                                        term.term.contains(searchText.value, ignoreCase = true)
                                    }
                                    LazyColumn(
                                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                        state = listState
                                    ) {
                                        // Keys are each term's position, so they must be unique
                                        // within the filtered list, or LazyColumn throws.
                                        items(
                                            count = filteredTermsList.size,
                                            key = { index -> filteredTermsList[index].position }
                                        ) { index ->
                                            val term = filteredTermsList[index]
                                            JCDictionaryTermsListRow(activity, term)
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

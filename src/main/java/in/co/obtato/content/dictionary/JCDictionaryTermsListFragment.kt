/*
 * Shows the dictionary terms for the currently selected letter as a scrolling Compose list inside
 * a fragment. On view creation it records navigation state in FCMainData, sets the toolbar title
 * and feedback subject, and empties the shared terms list, then builds a ComposeView. The
 * composable starts loading terms on the IO dispatcher when the list is empty, and saves the first
 * visible row index to JCDictionaryData so that the next instance of this fragment reopens at that
 * row.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCDictionaryTermsListFragment : Fragment() {
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the host activity is not a MainActivity, and every
        // later use of activity depends on this assignment.
        activity = getActivity() as MainActivity

        // Both values are stored as fully qualified class name strings, with the alphabet grid as
        // parent.
        FCMainData.parentFragmentClass = "in.co.obtato.content.dictionary.JCDictionaryAlphabetGridFragment"
        FCMainData.currentFragmentClass = javaClass.canonicalName!!

        activity.toolbar.title = JCDictionaryData.currentAlphabet + " : Terms"
        JCFeedBackStatics.commentSubject = JCDictionaryData.currentAlphabet + " : Terms"
        // Because the list is cleared before composition, the empty check in the first
        // LaunchedEffect always passes and the terms are loaded again on every view creation.
        JCDictionaryData.termsList.clear()
        JCDictionaryData.fromSearch = false

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = JCDictionaryData.dictionaryTermsListFirstVisibleIndex)
                    // The constant key makes this effect run once each time the content enters
                    // composition.
                    LaunchedEffect(true) {
                        if (JCDictionaryData.termsList.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                val coroutine = JCDictionaryTermsDefinitionCoroutine(activity)
                                coroutine.getTermsAndDefinitions()
                            }
                        }
                    }
                    // Remember the scroll position so the list reopens where the user left it
                    LaunchedEffect(lazyListState) {
                        // Only an index that stays unchanged for 500 ms is saved: a quick fling
                        // from row 0 to row 40 stores just 40.
                        snapshotFlow { lazyListState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index -> JCDictionaryData.dictionaryTermsListFirstVisibleIndex = index }
                    }
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues)
                        ) {
                            Column {
                                JCCommentShareBar(activity)
                                // While the terms list is empty, only the comment and share bar is
                                // drawn.
                                if (JCDictionaryData.termsList.isNotEmpty()) {
                                    LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background), state = lazyListState) {
                                        items(JCDictionaryData.termsList) { item ->
                                            JCDictionaryTermsListRow(activity, item)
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

/*
 * Shows a scrollable list of articles inside a Fragment using Jetpack Compose. On creation it
 * records this screen and its parent screen in FCMainData and sets the host toolbar title. It then
 * fetches the list once on an IO coroutine through JCArticlesListCoroutine. The first visible row
 * index is kept in JCArticlesStatics, so a recreated screen reopens at the same scroll position.
 */
package `in`.co.obtato.content.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCArticlesListFragment: Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Throws ClassCastException if the host activity is not MainActivity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // A fixed string rather than a class reference, so renaming that fragment class means
        // updating this literal by hand.
        FCMainData.parentFragmentClass = "in.co.obtato.content.articles.JCArticlesCategoryFragment"

        activity.toolbar.title = FCMainData.currentMainMenu

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme() {

                    /*** Variable Declarations ***/

                    val articlesList = remember { mutableStateOf<List<JCArticlesListItem>>(listOf()) }
                    // Starts at the saved index: if 12 was stored, row 12 opens at the top.
                    val lazyColumnState = rememberLazyListState(JCArticlesStatics.articlesListFirstVisibleIndex)

                    /*** Update data in background ***/

                    LaunchedEffect(true) {
                        // The state lives in this composition, so each new view from onCreateView
                        // starts empty and fetches again. An empty result is not retried, because
                        // the effect keyed on true runs once.
                        if (articlesList.value.isEmpty()) {
                            // This scope is not bound to the composition, so the fetch keeps
                            // running after the view is gone.
                            CoroutineScope(Dispatchers.IO).launch {
                                articlesList.value = JCArticlesListCoroutine(activity).getArticlesList()
                            }
                        }
                    }

                    LaunchedEffect(lazyColumnState) {
                        // Saves only an index that stays unchanged for 500 ms, so a fast scroll
                        // from 3 to 40 stores just 40.
                        snapshotFlow { lazyColumnState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCArticlesStatics.articlesListFirstVisibleIndex = index
                            }
                    }

                    /*** Content ***/

                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) {
                        Surface(modifier = Modifier.padding(it)) {
                            // Nothing is drawn until the fetch returns a non-empty list.
                            if(articlesList.value.isNotEmpty()) {
                                LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(bottom = 8.dp), state = lazyColumnState) {
                                    items(articlesList.value) { item ->
                                        JCArticlesListRow(activity, item)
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

/*
 * Shows the current content's videos as a scrollable Compose list hosted inside a fragment. On
 * creation it records itself as the current fragment and sets the toolbar title and feedback
 * subject from the shared current title. It then builds the UI. The list starts empty, is filled
 * once by a background load, and the rows appear only when it has items. The scroll position is
 * written back to JCNPTELData and read again as the starting position, so a rebuilt screen reopens
 * where the user left off.
 */
package `in`.co.obtato.content.nptel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.AppFunctions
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

class JCNPTELVideosListFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView, before the Compose content reads it; any earlier
     * access throws because it is lateinit.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        activity = getActivity() as MainActivity

        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        activity.toolbar.title = (FCMainData.currentContentTitle)

        // Built from the same title as the toolbar, so a title "X" gives the subject "X Videos".
        JCFeedBackStatics.commentSubject = "${FCMainData.currentContentTitle} Videos"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply { setContent {
                AppTheme {
                    // Kept in remember, so the list survives recomposition but not a new view;
                    // each new view starts empty and loads again.
                    var nptelList by remember { mutableStateOf(listOf<JCNPTELVideoItem>()) }
                    val listState = rememberLazyListState(JCNPTELData.nptelVideosFirstVisibleIndex)

                    // Keyed on a constant, so it runs once when this content enters composition;
                    // the isEmpty check skips the load when items are already present.
                    LaunchedEffect(true) {
                        if (nptelList.isEmpty()) {
                            // Uses its own scope rather than the effect's, so the load is not
                            // cancelled when the composable leaves; the result is written to
                            // Compose state from the IO thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                val nptelListLoadCoroutine = JCNPTELVideosListLoadCoroutine(activity)
                                nptelList = nptelListLoadCoroutine.getNPTELVideosList()
                            }
                        }
                    }

                    // Remember the scroll position once scrolling settles
                    LaunchedEffect(listState) {
                        // Emits an index only after 500 ms with no change, so a fast scroll
                        // through rows 0 to 20 stores just 20.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500)
                            .collectLatest { index ->
                                JCNPTELData.nptelVideosFirstVisibleIndex = index
                            }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                JCCommentShareBar(activity)
                                // While the list is empty, only the comment and share bar is
                                // shown.
                                if (nptelList.isNotEmpty()) {
                                    LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background), state = listState)
                                    {
                                        items(nptelList) { video ->
                                            JCNPTELVideoRow(activity, video)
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

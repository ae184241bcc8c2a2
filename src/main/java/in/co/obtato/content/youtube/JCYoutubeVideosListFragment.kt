/*
 * Sets up shared app state for a screen of YouTube videos, then returns a Compose view with a
 * comment/share bar above a scrolling list of video rows. The video list starts empty in Compose
 * state and is filled once by a background load through JCYoutubeListCoroutine. The scroll
 * position is saved in JCYoutubeData and read back as the list's starting index, so reopening the
 * screen shows the same place. The activity is cast and stored first because the toolbar, the
 * loader and every row depend on it.
 */
package `in`.co.obtato.content.youtube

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCYoutubeVideosListFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity : MainActivity

    /**
     * The cast to MainActivity throws ClassCastException if the fragment is hosted by any other
     * activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Get the activity of the main interface that owns this fragment
        activity = getActivity() as MainActivity

        // For all fragments save and store the class name as a field
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!

        // Set the title for the toolbar
        activity.toolbar.title = FCMainData.currentContentTitle

        // Save the comment subject for this feed fragment
        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle + " Videos"

        // Add this fragment's details as the parent fragment of any sub fragment
        AppFunctions().setParentFragmentClass()


        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                AppTheme {
                    // Held with remember, so the list lives only as long as this composition and
                    // starts empty each time the view is created.
                    val youtubeList = remember { mutableStateOf(listOf<JCYoutubeVideoItem>()) }

                    // Starting from the saved index restores the scroll position, so if item 12
                    // was at the top when the user left, the list reopens with item 12 at the top.
                    val listState = rememberLazyListState(
                        initialFirstVisibleItemIndex = JCYoutubeData.youtubeVideoListFirstVisibleIndex
                    )

                    // Load the video list once, off the main thread
                    LaunchedEffect(true) {
                        // The fetch starts only while the list is still empty.
                        if (youtubeList.value.isEmpty()) {
                            launch(Dispatchers.IO) {
                                // Replacing the whole list value, rather than changing it in
                                // place, is what makes Compose notice the change and redraw.
                                youtubeList.value =
                                    JCYoutubeListCoroutine(activity)
                                        .getYoutubeList()
                            }
                        }
                    }

                    // Remember the scroll position once scrolling settles
                    LaunchedEffect(listState) {
                        // Debounce restarts its 500 ms timer on every index change, so scrolling
                        // 0, 5, 9 within half a second stores only 9.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCYoutubeData.youtubeVideoListFirstVisibleIndex = index
                            }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            Column {
                                JCCommentShareBar(activity)

                                // While the list is empty, only the comment/share bar is shown.
                                if (!youtubeList.value.isEmpty()) {
                                    LazyColumn(
                                        state = listState,
                                        modifier = Modifier.background(color = MaterialTheme.colorScheme.background)
                                    ) {
                                        // Each video item becomes one JCYoutubeRow, which gets the
                                        // activity as well as the item.
                                        items(items = youtubeList.value) { youtubeItem ->
                                            JCYoutubeRow(
                                                activity,
                                                youtubeItem
                                            )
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

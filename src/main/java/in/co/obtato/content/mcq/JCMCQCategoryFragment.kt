/*
 * Shows a scrollable list of MCQ categories in a Compose view hosted by a fragment. On view
 * creation it records this screen and its toolbar title in the shared FCMainData and
 * JCFeedBackStatics fields, then builds a screen whose category list starts empty and is filled by
 * JCMCQCategoryCoroutine on an IO coroutine. The list's first visible index is read from
 * JCMCQStatics when the list state is created and written back once scrolling settles. Each
 * category is drawn by JCMCQCategoryRow below a JCCommentShareBar.
 */
package `in`.co.obtato.content.mcq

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

class JCMCQCategoryFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView and then passed to the loader coroutine, the share bar
     * and every row; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = getActivity() as MainActivity
        // The double-bang throws if the class has no canonical name.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentToolBarTitle
        // The feedback subject is set to the same title the toolbar shows.
        JCFeedBackStatics.commentSubject = FCMainData.currentToolBarTitle

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Delegated state, so assigning a new list from the loader triggers
                    // recomposition; remember keeps it only while this composition lives.
                    var mcqCategoryList by remember {
                        mutableStateOf<List<JCMCQCategoryItem>>(emptyList())
                    }

                    // The starting index comes from the value the debounced collector below last
                    // stored.
                    val listState =
                        rememberLazyListState(initialFirstVisibleItemIndex = JCMCQStatics.mcqCategoryListFirstVisibleIndex)

                    // The constant key runs this once each time the content enters composition,
                    // and the empty check skips the load when a list is already held.
                    LaunchedEffect(true) {
                        if (mcqCategoryList.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                val mcqCategoryCoroutine = JCMCQCategoryCoroutine(activity)
                                mcqCategoryList = mcqCategoryCoroutine.getMCQCategoryList()
                            }
                        }
                    }

                    // Remember the scroll position so the list reopens where it was left
                    LaunchedEffect(listState) {
                        // Debouncing stores only a settled index: scrolling through indices 3, 4
                        // and 5 within 500 ms saves just 5.
                        snapshotFlow { listState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCMCQStatics.mcqCategoryListFirstVisibleIndex = index
                            }
                    }

                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { scaffoldPadding ->
                        Surface(modifier = Modifier.padding(scaffoldPadding)) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                JCCommentShareBar(activity)
                                // Until the loader returns a non-empty list only the share bar is
                                // shown; an empty result leaves the screen that way.
                                if (mcqCategoryList.isNotEmpty()) {
                                    LazyColumn(
                                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                        state = listState
                                    ) {
                                        // Without a key, rows are identified by their position in
                                        // the list.
                                        items(mcqCategoryList) { rowContent ->
                                            JCMCQCategoryRow(
                                                activity,
                                                rowContent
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

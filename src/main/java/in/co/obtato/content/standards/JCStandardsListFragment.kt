/*
 * Shows a list of standards items as a Compose screen inside a fragment. Before building the view,
 * it records its own and its parent's class names in the shared `FCMainData` fields and turns off
 * `JCStandardsData` search mode. It also copies the current content title into the toolbar and the
 * feedback subject. The returned `ComposeView` holds the list in state that starts empty, and a
 * launched effect fills it from `JCStandardsListCoroutine`, which triggers recomposition. A
 * `JCCommentShareBar` always sits above the rows, and each row is drawn by `JCStandardsItemRow`.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCStandardsListFragment : Fragment() {

    /**
     * Assigned at the start of onCreateView, so reading it before the view is created throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws `ClassCastException` if the fragment is hosted by any activity other
        // than `MainActivity`.
        activity = getActivity() as MainActivity

        // Both names are stored as fully qualified class-name strings, and `!!` throws if the
        // class has no canonical name.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment"

        // Search mode is reset every time the view is created.
        JCStandardsData.searchMode = false
        activity.toolbar.title = FCMainData.currentContentTitle
        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // `remember` keeps the list across recompositions but not across a new
                    // `ComposeView`, so each new view loads the list again.
                    val standardsList = remember { mutableStateOf<List<JCStandardsItem>>(emptyList()) }
                    // Load the list once, off the main thread
                    LaunchedEffect(true) {
                        if (standardsList.value.isEmpty()) {
                            // The effect returns at once, while the load runs in its own scope on
                            // `Dispatchers.IO` and writes the Compose state from that thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                standardsList.value = JCStandardsListCoroutine(activity).getStandardsList(false)
                            }
                        }
                    }
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                JCCommentShareBar(activity = activity)

                                // If the load returns an empty list, only the share bar is shown.
                                if (standardsList.value.isNotEmpty()) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .background(MaterialTheme.colorScheme.background)
                                            .padding(bottom = 8.dp)
                                    ) {
                                        items(standardsList.value) { item ->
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

/*
 * Shows a checklist screen as a Compose view hosted in a fragment. When the view is created, it
 * records this fragment and the current content title in shared state, sets the toolbar title and
 * the feedback subject, and then builds the UI. Rows are kept in a view model; if it holds none,
 * JCCheckListRowsCoroutine fetches them on the IO dispatcher and assigns them back. A comment bar
 * is always drawn, and the lazy list of rows appears only once the list has entries.
 */
package `in`.co.obtato.content.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCCheckListFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView, so it must not be read before the view is created, or
     * lateinit access throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity
        // The non-null assertion throws if the class has no canonical name.
        FCMainData.currentFragmentClass = javaClass.getCanonicalName()!!
        AppFunctions().setParentFragmentClass()
        activity.toolbar.title = FCMainData.currentContentTitle
        // For example, a title of Packing gives the subject "Checklist : Packing".
        JCFeedBackStatics.commentSubject = "Checklist : " + FCMainData.currentContentTitle

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Scoped to this fragment, so a list that has already been loaded is reused
                    // when content is set again rather than fetched again.
                    val viewModel by viewModels<JCCheckListViewModel>()

                    // Load the rows only when the view model does not hold any yet.
                    LaunchedEffect(key1 = true) {
                        if (viewModel.checkList.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // The whole list is replaced in one assignment from the IO thread,
                                // not from the composition.
                                viewModel.checkList = JCCheckListRowsCoroutine(activity).getCheckListRows()
                            }
                        }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues)) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                JCCommentShareBar(activity)
                                // Until rows arrive, only the comment bar is shown.
                                if (viewModel.checkList.isNotEmpty()) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .background(MaterialTheme.colorScheme.background)
                                            .padding(bottom = 8.dp)
                                    ) {
                                        val temp = viewModel.checkList
                                        // Each row is given its index and the view model rather
                                        // than the item itself.
                                        itemsIndexed(temp) { i, _ ->
                                            JCChecklistRow(activity, viewModel, i)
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

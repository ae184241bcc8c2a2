/*
 * Shows a QA list for the current content as a Compose screen inside MainActivity. When the view
 * is created, it records this fragment's class name in FCMainData and sets the parent fragment
 * class, the toolbar title and the feedback subject, and only then sets the Compose content. That
 * content fetches the list once on the IO dispatcher into JCQAListViewModel. The layout reads
 * qaList from that same view model to draw a comment/share bar above one JCQAItemRow per entry.
 */
package `in`.co.obtato.content.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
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

class JCQAListFragment:Fragment() {

    /**
     * Assigned at the start of onCreateView, before any use; because it is lateinit, reading it
     * before then throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ):View=
        ComposeView(requireContext()).apply{
            // The cast throws if the hosting activity is not a MainActivity, so this fragment
            // works only inside that activity.
            activity = getActivity() as MainActivity
            // For this named top-level class the canonical name is not null, so the !! does not
            // throw here.
            FCMainData.currentFragmentClass = this@JCQAListFragment.javaClass.canonicalName!!
            //Set parent fragment class
            AppFunctions().setParentFragmentClass()
            //Set Current Toolbar
            activity.toolbar.title = FCMainData.currentContentTitle

            //Set default feedback subject
            JCFeedBackStatics.commentSubject = "${FCMainData.currentContentTitle} QA"

            setContent {
                AppTheme {

                    // viewModels() scopes the model to this fragment, so recompositions get the
                    // same instance and keep the loaded list.
                    val composableViewModel: JCQAListViewModel by viewModels()

                    // With a constant key the load starts once when this content enters
                    // composition and is not repeated on recomposition.
                    LaunchedEffect(true) {
                        // Taken here, on the main thread: a view model first made on the IO
                        // thread races the composition that reads its state.
                        val viewModel = composableViewModel
                        CoroutineScope(Dispatchers.IO)
                            .launch {
                                // The list is assigned from the IO thread, so the fetch stays off
                                // the main thread.
                                viewModel.qaList =
                                    JCQAListCoroutine(activity).getQAList(false)
                            }
                    }

                    //MAIN UI SCAFFOLD
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                    ) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            Column {
                                JCCommentShareBar(activity)
                                // While qaList is empty, for example before the fetch finishes,
                                // only the share bar is drawn.
                                if (composableViewModel.qaList.isNotEmpty()) {
                                    LazyColumn(modifier = Modifier.background(color = MaterialTheme.colorScheme.background)) {
                                        // Each row gets the view model and its position rather
                                        // than the item itself.
                                        itemsIndexed(composableViewModel.qaList) { index, item ->
                                            JCQAItemRow(composableViewModel, index)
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

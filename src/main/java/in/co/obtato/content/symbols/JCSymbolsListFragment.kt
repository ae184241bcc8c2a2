/*
 * Shows a list of symbols as a Compose screen inside a fragment hosted by MainActivity. On view
 * creation it records itself and its parent screen in the shared FCMainData state, turns off
 * search mode in JCSymbolsData, and sets the toolbar title and feedback subject from the current
 * content title. The Compose content keeps the list in remembered state, fills it from
 * JCSymbolsListCoroutine on the IO dispatcher, and shows a comment and share bar above one
 * JCSymbolsRow per item.
 */
package `in`.co.obtato.content.symbols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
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

class JCSymbolsListFragment : Fragment() {

    /**
     * Set at the start of onCreateView, so reading it before then throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws ClassCastException if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity

        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // Stored as a fully qualified class name string, so it must match that class's name
        // exactly.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"
        JCSymbolsData.searchMode = false
        activity.toolbar.title = FCMainData.currentContentTitle
        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Survives recomposition but not view recreation, so a new view loads the list
                    // again.
                    val symbolsList = remember { mutableStateOf<List<JCSymbolsItem>>(emptyList()) }

                    // Load the symbols once, off the main thread
                    LaunchedEffect(true) {
                        // Loading starts only while the list is still empty.
                        if (symbolsList.value.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // Setting the state value triggers a recomposition that shows the
                                // rows.
                                symbolsList.value = JCSymbolsListCoroutine(activity).getSymbolsList(false)
                            }
                        }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues)) {
                            Column {
                                JCCommentShareBar(activity)
                                // While the list is empty, including when the load returns
                                // nothing, only the bar is shown.
                                if (symbolsList.value.isNotEmpty()) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .background(MaterialTheme.colorScheme.background)
                                            .padding(bottom = 8.dp)
                                    ) {
                                        items(symbolsList.value) { item ->
                                            JCSymbolsRow(activity, item)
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

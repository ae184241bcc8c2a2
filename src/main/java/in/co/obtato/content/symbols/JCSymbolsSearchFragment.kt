/*
 * Builds a Compose search screen inside a Fragment that loads symbol items once and filters them
 * as the user types. onCreateView records navigation state in FCMainData, sets the toolbar title
 * and turns on JCSymbolsData.searchMode before returning a ComposeView. The item list and the
 * query are held in Compose state. A LaunchedEffect fills the list on the IO dispatcher, and each
 * recomposition filters it by title or docType and draws one row per match.
 */
package `in`.co.obtato.content.symbols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCSearchInputField
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCSymbolsSearchFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws a ClassCastException if the hosting activity is not a MainActivity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // Names the parent screen by its fully qualified class name as a plain string.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"
        activity.toolbar.title = "Search Symbols"
        // A shared flag on the JCSymbolsData object, set every time this view is created.
        JCSymbolsData.searchMode = true
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // remember keeps these values across recompositions but not across a
                    // configuration change, so a rotation starts with an empty list and query.
                    var symbolsList by remember { mutableStateOf(listOf<JCSymbolsItem>()) }
                    var searchText by remember { mutableStateOf("") }

                    // Load the symbols list once, off the main thread
                    LaunchedEffect(key1 = true) {
                        // The key never changes, so this runs once per composition, and the empty
                        // check skips reloading a list that is already filled.
                        if (symbolsList.isEmpty()) {
                            // This scope has no parent job, so the load is not cancelled when the
                            // view leaves composition. Writing the state from this thread triggers
                            // a recomposition.
                            CoroutineScope(Dispatchers.IO).launch {
                                symbolsList = JCSymbolsListCoroutine(activity).getSymbolsList(true)
                            }
                        }
                    }
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues)) {
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                JCSearchInputField(searchText){
                                    searchText = it
                                }
                                // Until the list loads, only the search field is shown.
                                if (symbolsList.isNotEmpty()) {
                                    LazyColumn(
                                        modifier =
                                        Modifier
                                            .background(MaterialTheme.colorScheme.background)
                                            .padding(bottom = 8.dp)
                                        )
                                    {
                                        // An empty query keeps every item, because contains("") is
                                        // true. A query of "ar" keeps an item titled "Arrow",
                                        // since case is ignored.
                                        val filteredTitles = symbolsList.filter {
                                            it.title.contains(searchText, ignoreCase = true) ||
                                                    it.docType.contains(searchText, ignoreCase = true)
                                        }
                                        // Rows are keyed by position, which must be unique among
                                        // the matches because LazyColumn throws on duplicate keys.
                                        items(filteredTitles.size, key = { filteredTitles[it].position }) {
                                            JCSymbolsRow(activity, filteredTitles[it])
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

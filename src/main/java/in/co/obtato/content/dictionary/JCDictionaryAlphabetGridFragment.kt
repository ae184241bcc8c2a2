/*
 * Shows the dictionary index screen as a Compose grid with one cell per entry of
 * JCDictionaryData.alphabets, placed under a comment/share bar and a section header, plus a
 * floating search button. In onCreateView it records this fragment and its parent in FCMainData,
 * sets the feedback subject and toolbar title, and clears JCDictionaryData.termsList before
 * building the view. The activity field is assigned first because the button and every grid cell
 * capture it.
 */
package `in`.co.obtato.content.dictionary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCDictionaryAlphabetGridFragment : Fragment() {

    /**
     * Set at the start of onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if any other activity hosts this fragment, and later
        // steps rely on MainActivity's toolbar.
        activity = getActivity() as MainActivity
        // canonicalName is null for anonymous or local classes, so the !! depends on this being a
        // named top-level class.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // The parent is kept only as a fully qualified class name string, so renaming or moving
        // that fragment is not caught at compile time.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

        JCFeedBackStatics.commentSubject = "Terms and Definitions"
        activity.toolbar.title = "Terms and Definitions"

        // Emptied on each view creation, so terms gathered on an earlier visit do not carry over
        // into this screen.
        JCDictionaryData.termsList.clear()

        // No XML layout is inflated; this ComposeView is the fragment's entire view.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The button's click builds a new FCFragmentFunctions for the activity and
                    // loads the search fragment by its qualified name string.
                    Scaffold(
                        floatingActionButton = {
                            FloatingActionButton(
                                onClick = {
                                    FCFragmentFunctions(activity)
                                        .loadFragmentByName("in.co.obtato.content.dictionary.JCDictionaryTermsSearchListFragment")
                                },
                                content = {
                                    Icon(
                                        Icons.Filled.Search,
                                        contentDescription = "Search",
                                    )
                                },
                            )
                        },
                        containerColor = MaterialTheme.colorScheme.background,
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier.padding(innerPadding),
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                JCCommentShareBar(activity)
                                JCSectionHeader("Dictionary Index") {}
                                // Adaptive columns are each at least 80dp wide and share leftover
                                // space, so a 360dp-wide grid gets 4 columns of 90dp.
                                LazyVerticalGrid(
                                    columns = GridCells.Adaptive(minSize = 80.dp),
                                    modifier = Modifier.background(MaterialTheme.colorScheme.background)
                                ) {
                                    // With key null, items are identified by position; each cell
                                    // receives the activity, the alphabet entry and its index.
                                    items(
                                        count = JCDictionaryData.alphabets.size,
                                        key = null,
                                        itemContent = {
                                            JCDictionaryAlphabetGridCell(
                                                activity,
                                                JCDictionaryData.alphabets[it],
                                                it
                                            )
                                        }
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

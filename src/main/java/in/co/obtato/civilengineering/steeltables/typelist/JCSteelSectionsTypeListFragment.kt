/*
 * Lists the section types of the current steel tables standard in a LazyColumn. onCreateView
 * points the shared screen state at this list and names the standard selector fragment as its
 * parent. It then composes a list that starts empty and is filled once
 * JCSteelSectionsTypeListCoroutine returns. The first visible index is read from and written back
 * to JCSteelSectionTypeListData, so the scroll position lives in that shared object between
 * visits. Each row is a JCSteelSectionsTypeListRow that is given the activity.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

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
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * The section types of the standard chosen on the selector (JCSteelTablesData
 * .currentSteelTablesStandard); a tap opens the designations of that type.
 */
class JCSteelSectionsTypeListFragment : Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws when the host is not a MainActivity or the fragment is detached, because the cast
        // has no fallback.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // The parent is written directly as the selector's full class name string, so a rename of
        // that class is not caught by the compiler.
        FCMainData.parentFragmentClass = "in.co.obtato.civilengineering.steeltables.JCSteelSectionsStandardSelectorFragment"
        activity.toolbar.title = JCSteelTablesData.currentSteelSectionsStandard
        JCFeedBackStatics.commentSubject = JCSteelTablesData.currentSteelSectionsStandard

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Held in remember so it survives recomposition; until the load finishes, the
                    // list is empty and the LazyColumn draws nothing.
                    val typeList = remember { mutableStateOf(listOf<JCSteelSectionsTypeListItem>()) }
                    // Opens at the scroll position of the last visit.
                    val listState = rememberLazyListState(JCSteelSectionTypeListData.steelSectionsTypeListFirstVisibleIndex)
                    // Keyed on a constant, so the load runs once when this content enters
                    // composition and is cancelled if the content leaves first.
                    LaunchedEffect(true) {
                        // loaded on IO inside the coroutine; the list is set on the main thread
                        typeList.value = JCSteelSectionsTypeListCoroutine(activity).getSteelSectionsTypeList()
                    }
                    LaunchedEffect(listState) {
                        // Each change of the first visible item is stored at once, not only on
                        // leaving, so the saved index is current whenever the fragment goes away.
                        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
                            JCSteelSectionTypeListData.steelSectionsTypeListFirstVisibleIndex = index
                        }
                    }
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            LazyColumn(
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(bottom = 8.dp),
                                state = listState
                            ) {
                                items(typeList.value) { JCSteelSectionsTypeListRow(activity, it) }
                            }
                        }
                    }
                }
            }
        }
    }
}

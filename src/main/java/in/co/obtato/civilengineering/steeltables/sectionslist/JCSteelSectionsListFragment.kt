/*
 * Shows the steel sections of the currently chosen section type as a Compose list inside a
 * fragment. When the view is created, it records itself and its parent fragment in the shared
 * FCMainData. It also sets the toolbar title and feedback subject, then loads type data, the
 * section list, dimensions and, when present, section properties on the IO dispatcher. The list
 * appears only once the loaded list is non-empty. The scroll position is written to
 * JCSteelSectionsListData and used as the starting position the next time the view is built.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionslist

import android.annotation.SuppressLint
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
import `in`.co.obtato.civilengineering.steeltables.sectiondimensions.JCSectionDimLoadCoroutine
import `in`.co.obtato.civilengineering.steeltables.sectionproperties.JCSectionPropertiesLoadCoroutine
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCSteelSectionsListFragment : Fragment(){

    /**
     * Assigned at the start of onCreateView, so reading it before that throws because it is
     * lateinit.
     */
    internal lateinit var activity: MainActivity

    @SuppressLint("DiscouragedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = (getActivity() as MainActivity)
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!
        // The parent is held as a fully qualified class name string, so it has to be kept in step
        // if that class is renamed or moved.
        FCMainData.parentFragmentClass =
            "in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment" //typelist
        activity.toolbar.title = FCMainData.currentContentTitle
        JCFeedBackStatics.commentSubject = FCMainData.currentContentSubject
        // This is assigned before setContent, so it is already set when the loading coroutine
        // below starts.
        JCSteelTablesData.currentSteelSectionType = FCMainData.currentContentTitle
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme {
                // The list starts empty and lives only as long as this composition; while it is
                // empty, no LazyColumn is drawn.
                val steelSectionsList = remember {
                    mutableStateOf(listOf<JCSteelSectionsListItem>())
                }
                val listState =
                    rememberLazyListState(
                        JCSteelSectionsListData.steelSectionsListFirstVisibleIndex
                    )
                // The key true never changes, so this effect starts once per entry into the
                // composition, and the loading itself runs on Dispatchers.IO.
                LaunchedEffect(true) {
                    CoroutineScope(Dispatchers.IO).launch {
                        if (steelSectionsList.value.isEmpty()) {
                            JCSteelSectionTypeDataCoroutine(activity = activity).getSteelSectionTypeData()
                            // The list is assigned before dimensions and properties load, so rows
                            // can appear while those loads are still running.
                            steelSectionsList.value = JCSteelSectionsListLoadCoroutine(
                                activity = activity
                            ).getSteelSectionsList()
                            JCSectionDimLoadCoroutine(activity = activity).loadSectionDimensions()
                            // Properties and their column titles are loaded only when the current
                            // type has section properties.
                            if (JCSteelTablesData.hasSectionProperties) {
                                JCSectionPropertiesLoadCoroutine(activity = activity).loadSectionProperties()
                                // getIdentifier returns 0 for an unknown array name, and
                                // getStringArray(0) then throws Resources.NotFoundException.
                                val id = composeView.resources.getIdentifier(
                                    JCSteelTablesData.currentSectionalPropertiesColumnNamesArrayResource,
                                    "array",
                                    activity.packageName
                                )
                                JCSteelTablesData.currentSectionPropertiesTitles =
                                    activity.resources.getStringArray(id)
                            }
                        }
                    }
                }
                // The index is written only after it has stayed the same for 500 ms; for example,
                // a fast scroll from 0 through 12 stores only 12.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex }
                        .debounce(500L)
                        .collectLatest { index ->
                            JCSteelSectionsListData.steelSectionsListFirstVisibleIndex = index
                        }
                }
                Scaffold(
                    containerColor = MaterialTheme.colorScheme.background
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier.padding(innerPadding)
                    ) {
                        // Nothing is drawn inside the Surface until the loaded list holds at least
                        // one item.
                        if (steelSectionsList.value.isNotEmpty()) {
                            LazyColumn(
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.background)
                                    .padding(bottom = 8.dp),
                                state = listState
                            ) {
                                // Each item is drawn by JCSteelSectionsListRow, which is also
                                // given the host activity.
                                items(steelSectionsList.value) {
                                    JCSteelSectionsListRow(
                                        mainActivity = activity,
                                        steelSectionsListItem = it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ComposeView is the fragment's whole root view.
        return composeView
    }

}

/*
 * Shows the shortcut categories as a scrolling Compose list inside a fragment hosted by
 * MainActivity. On creation it writes the current and parent fragment names and the content title
 * into the shared FCMainData and JCFeedBackStatics objects, then returns a ComposeView. Categories
 * are loaded once on the IO dispatcher into remembered state, and the list is drawn only after
 * that state is non-empty. The first visible index is read from and saved back to JCShortcutsData,
 * so the scroll position is kept when the screen is left and re-entered. A floating button opens
 * the search fragment by its class name.
 */
package `in`.co.obtato.content.shortcuts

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
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withContext

class JCShortcutsCategoryListFragment : Fragment() {
    /**
     * Set at the start of onCreateView, then passed to the loader, the share bar, each row and the
     * search navigation; reading it before onCreateView runs throws.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a MainActivity; any other host makes this cast throw a
        // ClassCastException.
        activity = getActivity() as MainActivity
        // Recorded in shared state along with the parent name below; canonicalName is non-null
        // here because this is a named top-level class.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.maintitleslist.JCMainTitlesFragment"

        activity.toolbar.title = FCMainData.currentContentTitle

        JCFeedBackStatics.commentSubject = FCMainData.currentContentTitle

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Starts as an empty list, which both lets the load below run and keeps the
                    // LazyColumn hidden until rows arrive.
                    val shortcutCategoryItemList = remember {
                        mutableStateOf(emptyList<JCShortcutsCategoryItem>())
                    }

                    // Starts the list at the index last saved by the debounced collector below.
                    val lazyListState = rememberLazyListState(
                        JCShortcutsData.shortcutCategoryListFirstVisibleIndex
                    )

                    // Load the categories once, off the main thread
                    LaunchedEffect(true) {
                        if (shortcutCategoryItemList.value.isEmpty()) {
                            withContext(Dispatchers.IO) {
                                shortcutCategoryItemList.value =
                                    JCShortcutsCategoryRowsCoroutine(
                                        activity
                                    ).getShortcutsCategoryList()
                            }
                        }
                    }

                    // Remember the scroll position so it can be restored later
                    LaunchedEffect(lazyListState) {
                        // The debounce saves the index only after it has stayed the same for 500
                        // ms, so a fast scroll from item 0 to item 40 writes 40 once rather than
                        // every index passed on the way.
                        snapshotFlow { lazyListState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest {
                                JCShortcutsData.shortcutCategoryListFirstVisibleIndex = it
                            }
                    }

                    // The floating button passes the search fragment's fully qualified class name
                    // to FCFragmentFunctions, which loads it by that name.
                    Scaffold(
                        floatingActionButton = {
                            FloatingActionButton(
                                onClick = {
                                    val fragmentFunctions = FCFragmentFunctions(activity)
                                    fragmentFunctions.loadFragmentByName(
                                        "in.co.obtato.content.shortcuts.JCShortcutsSearchFragment"
                                    )
                                }
                            ) {
                                Icon(
                                    painter = painterResource(
                                        id = FCMainData.appIconsPack.search
                                    ),
                                    contentDescription = null
                                )
                            }
                        },
                        containerColor = MaterialTheme.colorScheme.background,
                        content = { innerPadding ->
                            Surface(modifier = Modifier.padding(innerPadding)) {

                                Column {

                                    JCCommentShareBar(activity)

                                    // The share bar above always shows; if the loader returns an
                                    // empty list, the LazyColumn is never composed.
                                    if (shortcutCategoryItemList.value.isNotEmpty()) {
                                        LazyColumn(
                                            modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                            state = lazyListState
                                        ) {
                                            // Each category item becomes one
                                            // JCShortcutsCategoryRow, which is given the activity.
                                            items(shortcutCategoryItemList.value) {
                                                JCShortcutsCategoryRow(activity, it)
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    )

                }
            }
        }
    }
}

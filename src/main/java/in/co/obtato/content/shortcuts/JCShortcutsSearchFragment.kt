/*
 * Shows a searchable list of shortcut commands inside a Compose view hosted by a fragment. On view
 * creation the fragment records itself and a fixed parent fragment name in the shared FCMainData
 * state and sets the toolbar title. It then loads the full command list once on the IO dispatcher
 * into Compose state. Each recomposition filters that list by the current search text and renders
 * the matches in a lazy list.
 */
package `in`.co.obtato.content.shortcuts

import android.annotation.SuppressLint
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
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.composables.JCSearchInputField
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JCShortcutsSearchFragment : Fragment() {
    /**
     * Set in onCreateView before any Compose content runs; the loader below reads it.
     */
    internal lateinit var activity: MainActivity

    /**
     * Silences the lint check on creating a coroutine scope while composing, since the IO scope is
     * created inside the composable tree.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host activity must be a MainActivity; any other host makes this cast throw a
        // ClassCastException.
        this.activity = super.getActivity() as MainActivity
        // The fully qualified class name is written into shared state; the non-null assertion
        // throws only if the class has no canonical name.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // Stored as a literal fully qualified name string, so renaming or moving that class does
        // not update this value.
        FCMainData.parentFragmentClass = "in.co.obtato.content.shortcuts.JCShortcutsCategoryListFragment"
        // Reads the title already held in FCMainData.currentContentTitle when the view is created.
        activity.toolbar.setTitle(FCMainData.currentContentTitle)
        val composeViewLayout = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Holds the full, unfiltered command list; it starts empty and is replaced
                    // once when loading finishes.
                    val shortcutsCommandsListStateFlow =
                        remember { mutableStateOf(listOf<JCShortcutsCommandItem>()) }
                    // Starts empty, and contains("") is true for every string, so every command is
                    // shown until the user types.
                    val searchText = remember { mutableStateOf("") }
                    // The constant key runs this effect once when the content enters composition,
                    // and the emptiness check skips reloading when the list is already filled.
                    LaunchedEffect(true) {
                        if (shortcutsCommandsListStateFlow.value.isEmpty()) {
                            // The scope is new and not tied to the composition, so the load
                            // continues even if the composable leaves.
                            CoroutineScope(Dispatchers.IO).launch {
                                val shortcutsCommandsRowsCoroutine =
                                    JCShortcutsCommandsRowsCoroutine(activity)
                                // Assigning the state value triggers a recomposition that shows
                                // the list.
                                shortcutsCommandsListStateFlow.value =
                                    shortcutsCommandsRowsCoroutine.getShortcutsCommandsList(true)
                            }
                        }
                    }
                    // Until the load completes, only the search field is drawn, because the list
                    // below is guarded by a non-empty check.
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background,
                        content = { innerPadding ->
                            Surface(
                                modifier = Modifier.padding(innerPadding),
                                content = {
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        content = {
                                            JCSearchInputField(
                                                searchText.value,
                                                { searchedText ->
                                                    searchText.value = searchedText
                                                })
                                            if (shortcutsCommandsListStateFlow.value.isNotEmpty()) {
                                                // Rows are keyed by position, so positions must be
                                                // unique within the filtered list; duplicate keys
                                                // make LazyColumn throw.
                                                LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                                    content = {
                                                        val shortcutsCommandsList: ArrayList<JCShortcutsCommandItem> =
                                                            arrayListOf()
                                                        for (shortcutsCommand in shortcutsCommandsListStateFlow.value) {
                                                            // A command matches when either its shortcut or its
                                                            // task contains the search text, ignoring case. For
                                                            // example, "copy" matches a task "Copy line" but not
                                                            // a shortcut "Ctrl+C" with task "Paste".
                                                            if (shortcutsCommand.shortcut.contains(
                                                                    searchText.value,
                                                                    ignoreCase = true
                                                                ) || shortcutsCommand.task.contains(
                                                                    searchText.value, ignoreCase = true
                                                                )
                                                            )
                                                                // The list is rebuilt from scratch on each
                                                                // recomposition of this block, preserving the
                                                                // original order of the loaded commands.
                                                                shortcutsCommandsList.add(
                                                                    shortcutsCommand
                                                                )
                                                        }
                                                        items(items = shortcutsCommandsList,
                                                            key = { shortcutsCommand ->
                                                                shortcutsCommand.position
                                                            },
                                                            itemContent = { shortcutsCommand ->
                                                                JCShortcutsCommandsSearchRow(
                                                                    shortcutsCommand
                                                                )
                                                            })
                                                    })
                                            }
                                        })
                                })
                        })
                }
            }
        }
        // The returned ComposeView is the fragment's whole view.
        return composeViewLayout
    }
}

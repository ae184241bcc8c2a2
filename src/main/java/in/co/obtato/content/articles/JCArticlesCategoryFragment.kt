/*
 * Shows the article categories as a scrollable Compose list inside MainActivity. Each time the
 * view is created, it records navigation state in FCMainData, sets the toolbar title and feedback
 * subject, and resets the articles list index. It then starts two background copies of server
 * tables into the local SQLite file. The Compose content loads the categories once on an IO
 * coroutine into state. It saves the debounced first visible index to JCArticlesStatics, and the
 * list state reads that index back on the next view creation.
 */
package `in`.co.obtato.content.articles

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.common.database.CopyServerTableCoroutine
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JCArticlesCategoryFragment : Fragment() {
    /**
     * Assigned in onCreateView before updateDB runs or any composable reads it.
     */
    internal lateinit var activity: MainActivity
    private fun updateDB() {
        // The count is set to 2, the number of table copies launched below, before either copy
        // starts.
        FCDBData.updateTableCount = 2
        activity.progressView?.visibility = View.VISIBLE
        // Update article categories
        val columnListP = arrayOf(
            "_id",
            "category",
            "white_icon",
            "details",
            "active")
        // Each copy runs on its own IO coroutine, so the two tables update concurrently and finish
        // in no fixed order.
        CoroutineScope(Dispatchers.IO).launch {
            // The arguments are the activity, the local database file name, the endpoint, two
            // table names and the columns to copy.
            val copyTable = CopyServerTableCoroutine(activity,
                "ceapp_common_11.sqlite",
                "https://www.app-backend.example/api/getdatabasetable.php",
                "amp_articles_categories",
                "feelcom_articles_categories",
                columnListP)
            copyTable.updateDatabaseFromNetwork()
        }
        // Update Articles
        val columnList = arrayOf(
            "_id",
            "category",
            "title",
            "icon",
            "details",
            "html")
        // The article rows copy the same way as the categories, with their own table names and
        // column list.
        CoroutineScope(Dispatchers.IO).launch {
            val copyTable = CopyServerTableCoroutine(activity,
                "ceapp_common_11.sqlite",
                "https://www.app-backend.example/api/getdatabasetable.php",
                "amp_articles_list",
                "civilapp_articles",
                columnList)
            copyTable.updateDatabaseFromNetwork()
        }
    }


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View{
        // The cast throws a ClassCastException if the host activity is not MainActivity.
        activity = getActivity() as MainActivity
        // canonicalName is non-null for this named top-level class, so the !! does not throw here.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // The parent fragment is recorded as a fixed class-name string.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        activity.toolbar.title = FCMainData.currentContentSubject
        JCFeedBackStatics.commentSubject = FCMainData.currentContentSubject
        // Resets the articles list index to 0 on every view creation.
        JCArticlesStatics.articlesListIndex = 0
        // Refresh both articles tables from the server; a list opened after the copies shows their rows.
        updateDB()
        return ComposeView(requireContext()).apply {

            setContent {
                AppTheme {
                    // The list starts empty, so nothing is drawn until the load below assigns the
                    // loaded list.
                    var articlesCategoryList    by remember    { mutableStateOf(listOf<JCArticlesCategoryItem>()) }
                    // Scrolling starts at the index saved by the debounced collector below, or at
                    // the stored default on first use.
                    val articlesCategoryListState = rememberLazyListState(JCArticlesStatics.articlesCategoryListFirstVisibleIndex)
                    // The key is constant, so the effect runs once while this content stays
                    // composed. The isEmpty check skips the load when the list already holds rows.
                    LaunchedEffect(key1 = true) {
                        if (articlesCategoryList.isEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                val jcArticlesListCoroutine = JCArticlesCategoryListCoroutine(activity)
                                articlesCategoryList = jcArticlesListCoroutine.getArticlesCategoryList()
                            }
                        }
                    }
                    LaunchedEffect(key1 = articlesCategoryListState) {
                        // Only the index that holds for 500 ms is saved. Scrolling through indices
                        // 3, 4 and 5 within that time stores only 5.
                        snapshotFlow { articlesCategoryListState.firstVisibleItemIndex }
                            .debounce(500L)
                            .collectLatest { index ->
                                JCArticlesStatics.articlesCategoryListFirstVisibleIndex = index
                            }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { padding ->
                        Surface(modifier = Modifier.padding(padding)) {
                            Column {
                                // The LazyColumn is created only once rows exist, so the restored
                                // index has items to land on.
                                if (articlesCategoryList.isNotEmpty()) {
                                    LazyColumn(modifier = Modifier.background(MaterialTheme.colorScheme.background), state = articlesCategoryListState) {
                                        items(articlesCategoryList) { item ->
                                            JCArticlesCategoryRow(mainActivity = activity, item = item)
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

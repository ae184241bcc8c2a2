/*
 * Shows a photo gallery for the current content as a Compose grid inside a fragment. On view
 * creation it records itself and its parent in the shared FCMainData, sets the toolbar title and
 * feedback subject, and points JCPhotoGalleryData at the current content filter and title with an
 * emptied photo list. The first composition then finds the list empty and starts
 * JCPhotoGalleryGridCoroutine to fetch thumbnail URLs. It lays out a comment and share bar above
 * an adaptive grid of JCPhotoGalleryGridCell items.
 */
package `in`.co.obtato.content.photos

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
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

class JCPhotoGalleryGridFragment: Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getActivity() is cast without a check, so this fragment must be hosted by MainActivity;
        // the same reference goes to the share bar, the coroutine and every grid cell.
        activity = getActivity() as MainActivity
        FCMainData.apply {
            // canonicalName is asserted non-null, which holds for this named top-level class.
            currentFragmentClass = this@JCPhotoGalleryGridFragment.javaClass.canonicalName!!    // the fragment class name
            activity.toolbar.title = "${currentContentTitle} Photo Gallery"
        }
        // The feedback subject uses the same text as the toolbar title, so a title of Wildlife
        // gives Wildlife Photo Gallery.
        JCFeedBackStatics.commentSubject = "${FCMainData.currentContentTitle} Photo Gallery"
        FCMainData.apply {
            // set parent fragment class name
            parentFragmentClass = "in.co.obtato.common.mainframe.simpletitleslist.JCSimpleTitlesFragment"
        }
        // clear photo gallery data for a new gallery
        JCPhotoGalleryData.photoFolder = FCMainData.currentContentFilter
        // The content filter becomes the photo folder and the content title the category, so both
        // must already be set in FCMainData before this view is created.
        JCPhotoGalleryData.photoCategory = FCMainData.currentContentTitle
        JCPhotoGalleryData.photosList.clear()

        return ComposeView(requireContext()).apply {
            setContent{
                AppTheme {
                    // new photo collection?
                    LaunchedEffect(true) {
                        // LaunchedEffect keyed on a constant runs once when this content enters
                        // composition; the empty check skips the fetch if the list already holds
                        // photos.
                        if(JCPhotoGalleryData.photosList.isEmpty()) {
                            // The fetch runs in a new scope on the IO dispatcher, keeping its work
                            // off the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                JCPhotoGalleryGridCoroutine(activity).getThumbUrlsList()
                            }
                        }
                    }

                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(
                            modifier = Modifier.padding(innerPadding)
                        ) {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // feedback share bar
                                JCCommentShareBar(activity)
                                // photo grid
                                LazyVerticalGrid(
                                    columns = GridCells.Adaptive(minSize = 128.dp),
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.background)
                                        .padding(6.dp),
                                    verticalArrangement = Arrangement.spacedBy(6.dp),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // display the grid
                                    items(JCPhotoGalleryData.photosList.size) {
                                        // Each cell receives only the activity and its index, from
                                        // zero up to photosList.size minus one.
                                        JCPhotoGalleryGridCell(
                                            activity = activity,
                                            position = it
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
}

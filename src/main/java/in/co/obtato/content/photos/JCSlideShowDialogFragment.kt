/*
 * Shows the gallery photos full screen in a horizontal pager, opening on the page passed in the
 * "position" argument. The page count is read from JCPhotoGalleryData.totalPhotos, and each page
 * is drawn by SlideShowPageContent.
 */
package `in`.co.obtato.content.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.theme.AppTheme

/**
 * Full-screen slideshow of the gallery's photos (JCPhotoGalleryData), opening on the argument
 * "position".
 */
class JCSlideShowDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity = getActivity() as MainActivity
        // requireArguments throws when no arguments were set. A missing "position" key reads as 0,
        // the first photo.
        val position = requireArguments().getInt("position")
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val pagerState = rememberPagerState(initialPage = position) { JCPhotoGalleryData.totalPhotos }
                    val scope = rememberCoroutineScope()
                    // A new SlideShowPageContent is built each time a page composes, then invoked
                    // with the pager scope and the page index.
                    HorizontalPager(state = pagerState) { page ->
                        SlideShowPageContent(scope, pagerState, this@JCSlideShowDialogFragment)(this, page)
                    }
                }
            }
        }
    }
}

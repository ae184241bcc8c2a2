/*
 * Walks the article, photo gallery, video and lecture lists, each opened from a home tile. Before
 * each test, Coil's process-wide loader is replaced by one whose listener records each image
 * request that starts or fails. This lets the tests check images without any loading. The article
 * tests cover both an offline refresh that keeps the bundled rows and a refresh from the local
 * server that replaces them. The server is stopped after every test.
 */
package `in`.co.obtato.content

import android.os.Bundle
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import `in`.co.obtato.AppDriver
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.content.articles.JCArticlesCategoryFragment
import `in`.co.obtato.content.nptel.JCNPTELData
import `in`.co.obtato.content.youtube.JCYoutubeData
import `in`.co.obtato.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Articles, photo gallery, YouTube and NPTEL lists, each from the home grid on the bundled rows. */
@RunWith(RobolectricTestRunner::class)
class MediaContentTest {
    /**
     * JUnit creates a new instance for each test, so each test records only its own image URLs.
     */
    private val imagesAsked = mutableListOf<String>()
    private val imagesFailed = mutableListOf<String>()

    @Before
    fun recordImages() {
        // Set before the app starts, so every image the screens load through Coil's default loader
        // goes through this listener.
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { imagesAsked += request.data.toString() }
            override fun onError(request: ImageRequest, result: ErrorResult) { imagesFailed += request.data.toString() }
        }).build())
    }

    @After
    fun finish() = StubServer.stop()

    @Test
    fun articlesOfflineKeepTheBundledRowsAndOpenThePage() {
        val app = openTile("Online\nArticles", "JCArticlesCategoryFragment")
        // The refresh counter returning to 0 marks the end of the refresh; without the server it
        // fails and the bundled rows stay, so "Soil" is present and "Timber" is not.
        app.waitFor("refresh to fail") { FCDBData.updateTableCount == 0 }
        app.waitForText("Soil")
        assertFalse(app.texts().any { it.contains("Timber") })
        app.tap("Concrete")
        app.waitForScreen("JCArticlesListFragment")
        assertEquals("Concrete", app.activity.toolbar.title.toString())
        app.waitForText("Slump Test")
        app.tap("Slump Test")
        assertEquals("https://www.appsite.example/amp/slump-test", shadowOf(app.activity).nextStartedActivity.dataString)
        // The row's thumbnail was asked for, whether or not it loaded.
        assertTrue(imagesAsked.contains("https://www.appsite.example/images/thumbs/slump.jpg"))
    }

    @Test
    fun articlesRefreshFromTheServerAddsItsRowsUnderTheProgressView() {
        StubServer.start()
        val app = AppDriver()
        // read as the screen's view is made, when the copies have started and none can have ended
        var progressAtOpen: Int? = null
        app.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is JCArticlesCategoryFragment) progressAtOpen = app.activity.progressView?.visibility
            }
        }, false)
        app.tapTile("Online\nArticles")
        app.waitForScreen("JCArticlesCategoryFragment")
        app.waitFor("refresh") { FCDBData.updateTableCount == 0 }
        // The progress view was showing while the copies ran.
        assertEquals(View.VISIBLE, progressAtOpen)
        assertEquals(View.GONE, app.activity.progressView!!.visibility)
        app.waitForText("Concrete")
        app.tap("Concrete")
        app.waitForText("Concrete Mix Design (server)")
        app.back()
        app.waitForText("Steel (server)")
        // The server's rows replace the bundled ones, so "Soil" no longer shows.
        assertFalse(app.texts().any { it.contains("Soil") })
    }

    @Test
    fun photoGalleryOpensTheSlideshowAndShareIsPro() {
        val app = openTile("Photo Gallery", "JCSimpleTitlesFragment")
        app.waitForText("Bridges")
        app.tap("Bridges")
        app.waitForScreen("JCPhotoGalleryGridFragment")
        val thumb = "https://www.photo-gallery.example/images/gallery/bridges/b2_t.jpg"
        // Offline the thumbnail fails; waiting for its error ensures the grid has finished its
        // loads before the click.
        app.waitFor("offline thumbnail error") { imagesFailed.contains(thumb) }
        // The second textless clickable node is the second thumbnail, so the slideshow opens at 2
        // of 2.
        app.click(app.imageButtons()[1])
        app.waitForText("2 of 2")
        app.waitForText("Arch bridge")
        assertTrue(imagesAsked.contains("https://www.photo-site.example/images/gallery/bridges/b2.jpg"))
        val slideshow = app.activity.supportFragmentManager.findFragmentByTag("Slideshow") as DialogFragment
        // The slideshow is a dialog with its own window, so its buttons are searched under that
        // window's decor view; the second one is share.
        app.click(app.imageButtons(slideshow.dialog!!.window!!.decorView)[1])
        app.waitForText("Pro Feature..!!")
    }

    @Test
    fun youtubeListOpensTheVideo() {
        val app = openTile("Civil Eng.\nVideos", "JCMainTitlesFragment")
        app.waitForText("Surveying")
        app.tap("Surveying")
        app.waitForScreen("JCYoutubeVideosListFragment")
        app.waitForText("Traverse survey")
        app.tap("Traverse survey")
        assertEquals("vnd.youtube:lmnopqrstuv", shadowOf(app.activity).nextStartedActivity.dataString)
        // The tapped video is the list's second row, index 1.
        assertEquals(1, JCYoutubeData.youtubeVideoListIndex)
    }

    @Test
    fun nptelListOpensTheLectureAndMarksOnlyItsRow() {
        val app = openTile("NPTEL\nLectures", "JCMainTitlesFragment")
        app.waitForText("Design of RCC Structures")
        app.tap("Design of RCC Structures")
        app.waitForScreen("JCNPTELVideosListFragment")
        app.waitForText("Lecture 2: Flexure")
        app.tap("Lecture 2: Flexure")
        assertEquals("vnd.youtube:nptelrcc002", shadowOf(app.activity).nextStartedActivity.dataString)
        // Index 1 is the tapped second lecture, the only row marked as selected.
        assertEquals(1, JCNPTELData.nptelVideosSelectionIndex)
    }

    /** Starts the app and taps the home tile [title]. */
    private fun openTile(title: String, screen: String) = AppDriver().apply {
        // The tile's text includes its line break.
        tapTile(title)
        waitForScreen(screen)
    }

    /** The clickable Compose nodes under [root] that show no text (thumbnails, icon buttons), in order. */
    private fun AppDriver.imageButtons(root: View = activity.window.decorView): List<SemanticsNode> {
        // A node counts as showing text if it or any node beneath it has a Text property.
        fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any { hasText(it) }
        // Keeps the nodes that have a click action and show no text, in the order nodes returns
        // them.
        return nodes(root) { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
    }
}

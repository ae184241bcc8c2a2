package `in`.co.obtato.content

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.common.database.FCDBData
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
    private val imagesAsked = mutableListOf<String>()
    private val imagesFailed = mutableListOf<String>()

    @Before
    fun recordImages() {
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { imagesAsked += request.data.toString() }
            override fun onError(request: ImageRequest, result: ErrorResult) { imagesFailed += request.data.toString() }
        }).build())
    }

    private var started: AppDriver? = null

    /**
     * Compose's UI dispatcher outlives the test on Robolectric's main thread: a dispatch still
     * pending when the looper is reset leaves it dead for the next test. So the activity is closed
     * and its work run first.
     */
    @After
    fun finish() {
        StubServer.stop()
        started?.controller?.pause()?.stop()?.destroy()
        started?.settle(500)
    }

    @Test
    fun articlesOfflineKeepTheBundledRowsAndOpenThePage() {
        val app = openTile("Online\nArticles", "JCArticlesCategoryFragment")
        app.waitFor("refresh to fail") { FCDBData.updateTableCount == 0 }
        app.see("Soil")
        assertFalse(app.texts().any { it.contains("Timber") })
        app.tap("Concrete")
        app.waitForScreen("JCArticlesListFragment")
        assertEquals("Concrete", app.activity.toolbar.title.toString())
        app.see("Slump Test")
        app.tap("Slump Test")
        assertEquals("https://www.appsite.example/amp/slump-test", shadowOf(app.activity).nextStartedActivity.dataString)
        assertTrue(imagesAsked.contains("https://www.appsite.example/images/thumbs/slump.jpg"))
    }

    @Test
    fun articlesRefreshFromTheServerAddsItsRows() {
        StubServer.start()
        val app = openTile("Online\nArticles", "JCArticlesCategoryFragment")
        app.waitFor("refresh") { FCDBData.updateTableCount == 0 }
        app.see("Concrete")
        app.tap("Concrete")
        app.see("Concrete Mix Design (server)")
        app.back()
        app.see("Steel (server)")
        assertFalse(app.texts().any { it.contains("Soil") })
    }

    @Test
    fun photoGalleryOpensTheSlideshowAndShareIsPro() {
        val app = openTile("Photo Gallery", "JCSimpleTitlesFragment")
        app.see("Bridges")
        app.tap("Bridges")
        app.waitForScreen("JCPhotoGalleryGridFragment")
        val thumb = "https://www.photo-gallery.example/images/gallery/bridges/b2_t.jpg"
        app.waitFor("offline thumbnail error") { layOut(app.activity.window.decorView); imagesFailed.contains(thumb) }
        click(imageButtons(app.activity.window.decorView)[1], app)
        app.see("2 of 2")
        app.see("Arch bridge")
        assertTrue(imagesAsked.contains("https://www.photo-site.example/images/gallery/bridges/b2.jpg"))
        val slideshow = app.activity.supportFragmentManager.findFragmentByTag("Slideshow") as DialogFragment
        click(imageButtons(slideshow.dialog!!.window!!.decorView)[1], app)
        app.waitForText("Pro Feature..!!")
    }

    @Test
    fun youtubeListOpensTheVideo() {
        val app = openTile("Civil Eng.\nVideos", "JCMainTitlesFragment")
        app.see("Surveying")
        app.tap("Surveying")
        app.waitForScreen("JCYoutubeVideosListFragment")
        app.see("Traverse survey")
        app.tap("Traverse survey")
        assertEquals("vnd.youtube:lmnopqrstuv", shadowOf(app.activity).nextStartedActivity.dataString)
        assertEquals(1, JCYoutubeData.youtubeVideoListIndex)
    }

    @Test
    fun nptelListOpensTheLectureAndMarksOnlyItsRow() {
        val app = openTile("NPTEL\nLectures", "JCMainTitlesFragment")
        app.see("Design of RCC Structures")
        app.tap("Design of RCC Structures")
        app.waitForScreen("JCNPTELVideosListFragment")
        app.see("Lecture 2: Flexure")
        app.tap("Lecture 2: Flexure")
        assertEquals("vnd.youtube:nptelrcc002", shadowOf(app.activity).nextStartedActivity.dataString)
        assertEquals(1, JCNPTELData.nptelVideosSelectionIndex)
    }

    /** Starts the app, scrolls the home grid to the tile and taps it. */
    private fun openTile(title: String, screen: String): AppDriver {
        val app = AppDriver()
        started = app
        app.waitForScreen("FCICICIFragment")
        val grid = app.activity.findViewById<RecyclerView>(R.id.mainGridView)
        app.waitFor("home grid") { (grid.adapter?.itemCount ?: 0) > 0 }
        var position = 0
        app.waitFor("tile $title") { grid.scrollToPosition(position++); app.texts().contains(title) }
        app.tap(title)
        app.waitForScreen(screen)
        return app
    }

    /** The clickable Compose nodes under [root] that show no text (thumbnails, icon buttons), in order. */
    private fun imageButtons(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any { hasText(it) }
        fun nodes(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(n)) out += n
            n.children.forEach { nodes(it) }
        }
        fun views(v: View) {
            if (v is ViewRootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(root)
        return out
    }

    /**
     * Waits for [text]. Compose lays out changed content when the view is drawn, which Robolectric
     * never does, so each round lays out the activity's and the dialogs' Compose views first.
     */
    private fun AppDriver.see(text: String) = waitFor("text '$text'") {
        (listOf(activity.window.decorView) + activity.supportFragmentManager.fragments
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }).forEach { layOut(it) }
        texts().any { it.contains(text) }
    }

    private fun layOut(v: View) {
        if (v is ViewRootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    private fun click(node: SemanticsNode, app: AppDriver) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }
}

/*
 * Checks the home header's two states: with no article fetched it shows the static image and a
 * click starts nothing; after the FCArticleOfTheDayData statics are set as a finished request
 * would set them, the same click opens the article's page. Those statics live as long as the
 * process, so they are reset after the test.
 */
package `in`.co.obtato.common.html

import android.view.View
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.common.fcviews.FCArticleOfTheDayData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleOfTheDayTest {

    @After
    fun forgetTheArticle() {
        // A fetched flag left true would make the next test's header act as if an article were
        // loaded.
        FCArticleOfTheDayData.articleOfTheDayFetched = false
    }

    @Test
    fun homeHeaderShowsTheStaticImageUntilAnArticleIsLoadedThenOpensIt() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // Lets the header finish its start before its views are checked.
        app.settle()
        // the request URL is blank: no article, the static header shows and a tap opens nothing
        assertTrue(app.activity.findViewById<View>(R.id.static_header_image_view).isShown)
        assertFalse(app.activity.findViewById<View>(R.id.article_title_parent).isShown)
        val header = app.activity.findViewById<View>(R.id.article_of_the_day_parent_view)
        header.performClick()
        // Null: the click started no activity.
        assertNull(shadowOf(app.activity).nextStartedActivity)
        // what the view writes when its request answers
        FCArticleOfTheDayData.articleOfTheDaySlug = "curing-concrete"
        FCArticleOfTheDayData.articleOfTheDayFetched = true
        header.performClick()
        // The slug set above ends up in the started page's path.
        assertEquals("https://www.learning-site.example//curing-concrete/", shadowOf(app.activity).nextStartedActivity.dataString)
    }
}

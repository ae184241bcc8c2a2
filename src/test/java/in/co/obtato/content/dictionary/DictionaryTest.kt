/*
 * Drives the dictionary from the home tile's Terms entry. openGrid reaches the letter grid. One
 * test walks letter B's terms into the definition pager and uses its previous, show/hide, share
 * and next buttons. The other filters all terms through search and opens a match. Every check goes
 * by the texts and semantics nodes AppDriver reports, so each assertion rests on the bundled term
 * rows.
 */
package `in`.co.obtato.content.dictionary

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {

    private fun openGrid(): AppDriver {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.tap("Terms")
        app.waitForScreen("JCDictionaryAlphabetGridFragment")
        app.waitForText("Dictionary Index")
        return app
    }

    // the pager's buttons: previous, show/hide definition, share, next
    private fun pagerButton(app: AppDriver, i: Int) =
        app.click(app.nodes { it.config.contains(SemanticsActions.OnClick) }.takeLast(4)[i])

    @Test
    fun letterListsItsTermsAndThePagerShowsSharesAndPagesTheirDefinitions() {
        val app = openGrid()
        app.tap("B")
        app.waitForScreen("JCDictionaryTermsListFragment")
        app.waitForText("Bearing")
        assertEquals("B : Terms", app.activity.toolbar.title.toString())
        assertFalse(app.texts().contains("Column"))
        app.tap("Beam")
        app.waitForScreen("JCDictionaryTermsDefinitionsDisplayFragment")
        app.waitForText("Term 1 of 2")
        // The definition starts hidden; pagerButton index 1 shows it.
        assertFalse(app.texts().any { it.startsWith("A horizontal member") })
        pagerButton(app, 1)
        app.waitForText("A horizontal member that carries loads across a span.")
        pagerButton(app, 2)
        // Index 2 shares. The started activity carries the real intent in EXTRA_INTENT, and its
        // text begins with the term, a colon and the definition.
        val chooser = shadowOf(app.activity).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("Beam : A horizontal member that carries loads across a span."))
        // Index 3 pages forward to Bearing, the second and last of letter B's two terms.
        pagerButton(app, 3)
        app.waitForText("Term 2 of 2")
        assertTrue(app.texts().containsAll(listOf("Bearing", "Support that transfers load from one member to another.")))
    }

    @Test
    fun searchFiltersAllTermsAndOpensTheChosenOne() {
        val app = openGrid()
        app.click(app.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Search") }.first())
        app.waitForScreen("JCDictionaryTermsSearchListFragment")
        app.waitForText("Curing")
        // Filtering is awaited by Beam dropping out, since "ear" matches Bearing but not Beam or
        // Curing.
        app.type(0, "ear")
        app.waitFor("filtered list") { "Beam" !in app.texts() }
        assertTrue(app.texts().contains("Bearing"))
        assertFalse(app.texts().contains("Curing"))
        app.tap("Bearing")
        app.waitForScreen("JCDictionaryTermsDefinitionsDisplayFragment")
        // Opened from search, the pager places Bearing as 2 of 4, where letter B's list gave 2 of
        // 2.
        app.waitForText("Term 2 of 4")
        assertTrue(app.texts().contains("Bearing"))
    }
}

package `in`.co.obtato.content

import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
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

/** Software shortcuts, standards, symbols and abbreviations, each from the home grid on the bundled rows. */
@RunWith(RobolectricTestRunner::class)
class ReferenceScreensTest {
    private val asked = mutableListOf<String>()
    private val loaded = mutableListOf<String>()

    /** Coil's loader is process-wide: each test records its images with a loader of its own app, and drops it after. */
    @Before
    fun recordImages() = Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
        override fun onStart(request: ImageRequest) { asked += request.data.toString() }
        override fun onSuccess(request: ImageRequest, result: SuccessResult) { loaded += request.data.toString() }
    }).build())

    @After
    fun closeApp() = Coil.reset()

    @Test
    fun shortcutsCategoriesCommandsAndSearch() {
        val app = openTile("Software\nShortcuts")
        app.waitForText("AutoCAD")
        app.tap("AutoCAD")
        app.waitForScreen("JCShortcutsCategoryListFragment")
        app.waitForText("Modify")
        app.tap("Draw")
        app.waitForScreen("JCShortcutsCommandsFragment")
        app.waitForText("Circle")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("L", "Line", "C")))
        assertFalse(app.texts().contains("Move"))
        app.back()
        app.waitForScreen("JCShortcutsCategoryListFragment")
        tapIcon(app) // the search button
        app.waitForScreen("JCShortcutsSearchFragment")
        // an empty search lists every command of the software
        app.waitForText("Circle")
        app.type(0, "mov")
        app.gone("Line")
        // the software's own command only, with its category
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("M", "Move", "Modify")))
        assertFalse(app.texts().contains("MV"))
        app.type(0, "zzz")
        app.gone("Move")
    }

    @Test
    fun standardsListLinkAndSearch() {
        val app = openTile("Standards\nLists")
        app.waitForText("IS Codes")
        app.tap("IS Codes")
        app.waitForScreen("JCStandardsListFragment")
        app.waitForText("IS 800:2007")
        assertTrue(app.texts().containsAll(listOf("IS 456:2000", "General Construction in Steel")))
        assertFalse(app.texts().contains("ASTM C150"))
        // only the row with a web link has the link icon; it opens the browser
        tapIcon(app, expected = 1)
        assertEquals("https://www.standards.example/is456", shadowOf(app.activity).nextStartedActivity.dataString)
        app.back()
        app.waitForScreen("JCMainTitlesFragment")
        tapIcon(app) // the search button of "Standards Lists"
        app.waitForScreen("JCStandardsSearchFragment")
        app.waitForText("IS 456:2000")
        app.type(0, "800")
        app.gone("IS 456:2000")
        assertTrue(app.texts().containsAll(listOf("IS 800:2007", "IS Codes")))
        app.type(0, "zzz")
        app.gone("IS 800:2007")
    }

    @Test
    fun symbolsListBigSymbolAndSearch() {
        val app = openTile("Civil Eng.\nSymbols")
        app.waitForText("Valves")
        app.tap("Valves")
        app.waitForScreen("JCSymbolsListFragment")
        app.waitForText("Check Valve")
        assertTrue(app.texts().contains("ISO 10628"))
        assertFalse(app.texts().contains("Centrifugal Pump"))
        app.waitFor("thumbnail") { loaded.contains("file:///android_asset/symbols/valves/gate_valve.jpg") }
        app.tap("Gate Valve")
        app.waitFor("big symbol") { asked.contains("https://images.example/images/symbolsbig/gate_valve_large.jpg") }
        // a row without a big symbol opens nothing
        asked.clear()
        app.tap("Check Valve")
        assertFalse(asked.any { it.contains("symbolsbig") })
        app.back()
        app.waitForScreen("JCSimpleTitlesFragment")
        tapIcon(app) // the search button of "Civil Eng. Symbols"
        app.waitForScreen("JCSymbolsSearchFragment")
        app.waitForText("Gate Valve")
        app.type(0, "14617")
        app.gone("Gate Valve")
        assertTrue(app.texts().contains("Centrifugal Pump"))
        app.type(0, "zzz")
        app.gone("Centrifugal Pump")
    }

    @Test
    fun abbreviationsShowAllRowsAndFilterAsTyped() {
        val app = openTile("Abbreviations")
        app.waitForScreen("FCAbbreviationsFragment")
        // the first row too
        app.waitForText("RCC")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("PCC", "BOQ", "Bill of Quantities")))
        val search = app.activity.findViewById<EditText>(R.id.input_view)
        search.setText("con")
        app.waitFor("BOQ filtered out") { "BOQ" !in app.texts() }
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("RCC", "PCC")))
        search.setText("xyz")
        app.waitFor("no rows") { "RCC" !in app.texts() && "PCC" !in app.texts() }
        // an empty search shows every row again
        search.setText("")
        app.waitFor("all rows") { app.texts().containsAll(listOf("RCC", "PCC", "BOQ")) }
    }

    /** Starts the app and taps the home tile [title]. */
    private fun openTile(title: String) = AppDriver().apply { tapTile(title) }

    private fun AppDriver.gone(text: String) = waitFor("'$text' gone") { text !in texts() }

    /** Taps the screen's one clickable Compose node that shows no text (an icon button), after checking how many there are. */
    private fun tapIcon(app: AppDriver, expected: Int = 1) {
        val root = ((app.fragment!!.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        val icons = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text) == null) icons += n
            n.children.forEach { walk(it) }
        }
        walk(root)
        assertEquals(expected, icons.size)
        icons[0].config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }
}

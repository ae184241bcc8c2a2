package `in`.co.obtato

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.common.mainframe.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives MainActivity as a user would: start it, let the main looper (and the app's IO
 * coroutines) settle, read what the screen shows (views and Compose semantics), tap and type.
 */
class AppDriver(intent: Intent? = null) {
    val controller: ActivityController<MainActivity> =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().also { started += it }
    val activity: MainActivity get() = controller.get()

    companion object {
        private val started = mutableListOf<ActivityController<MainActivity>>()

        /**
         * Closes the activities a test started, while its main looper still runs (called by
         * ManifestProvidersApplication.onTerminate at the test's end): a Compose frame left
         * pending would otherwise keep the next test's screens from composing.
         */
        fun closeAll() {
            started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
            started.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** Runs the main looper until [done] holds (or fails after [timeoutMs]). */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layOut()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${texts()}")
            Thread.sleep(10)
        }
    }

    /** Lets the screen settle: the looper idles and background loads get time to finish. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    val fragment: Fragment? get() = activity.supportFragmentManager.findFragmentById(`in`.co.obtato.application.R.id.container)

    fun waitForScreen(name: String) = waitFor("screen $name") { fragment?.javaClass?.simpleName == name }

    /** Robolectric never draws, so Compose content that changed is measured and laid out here. */
    private fun layOut() = roots().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }

    /** The texts the activity's windows show: visible TextViews and Compose text nodes. */
    fun texts(): List<String> {
        layOut()
        val out = mutableListOf<String>()
        roots().forEach { collect(it, out) }
        return out
    }

    fun waitForText(text: String, timeoutMs: Long = 10_000) =
        waitFor("text '$text'", timeoutMs) { texts().any { it.contains(text) } }

    /** Taps the first visible view or Compose node whose text contains [text]. */
    fun tap(text: String) {
        waitForText(text)
        for (root in roots()) {
            findView(root) { it is TextView && it.text.toString().contains(text) }?.let { v ->
                var target: View? = v
                while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
                (target ?: v).performClick(); settle(); return
            }
            composeRoots(root).forEach { r ->
                findNode(r.semanticsOwner.unmergedRootSemanticsNode) { n -> nodeText(n).any { it.contains(text) } }?.let { click(it); return }
            }
        }
        throw AssertionError("nothing to tap with text '$text'")
    }

    /** Clicks [node], or the nearest of its parents that takes clicks. */
    fun click(node: SemanticsNode) {
        var n = node
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke(); settle()
    }

    /** The shown Compose nodes under [root] (the activity's window unless given) that [match], in tree order. */
    fun nodes(root: View = activity.window.decorView, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        layOut()
        val out = mutableListOf<SemanticsNode>()
        composeRoots(root).forEach { all(it.semanticsOwner.unmergedRootSemanticsNode, out, match) }
        return out
    }

    /** Scrolls the home grid on until its tile [title] shows, and taps it. */
    fun tapTile(title: String) {
        waitForScreen("FCICICIFragment")
        val grid = activity.findViewById<RecyclerView>(`in`.co.obtato.application.R.id.mainGridView)
        var position = 0
        waitFor("tile $title") { grid.scrollToPosition(position++); texts().any { it.contains(title) } }
        tap(title)
    }

    /** Types [value] into the n-th Compose text field (0-based) of the screen. */
    fun type(n: Int, value: String) {
        val fields = roots().flatMap { root -> nodes(root) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        fields[n].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); settle()
    }

    fun back() { activity.onBackPressedDispatcher.onBackPressed(); settle() }

    private fun roots(): List<View> = listOf(activity.window.decorView) +
        Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null).let { g ->
            @Suppress("UNCHECKED_CAST")
            (g.javaClass.getMethod("getViewRootNames").invoke(g) as Array<String>).mapNotNull { name ->
                g.javaClass.getMethod("getRootView", String::class.java).invoke(g, name) as View?
            }
        }.filter { it !== activity.window.decorView && it.isShown }

    private fun composeRoots(v: View): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(x: View) {
            if (!x.isShown) return
            if (x is ViewRootForTest) out += x
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewRootForTest) all(v.semanticsOwner.unmergedRootSemanticsNode, mutableListOf()) { n -> out += nodeText(n); false }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun nodeText(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun findView(v: View, match: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun findNode(n: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (match(n)) return n
        n.children.forEach { c -> findNode(c, match)?.let { return it } }
        return null
    }

    private fun all(n: SemanticsNode, out: MutableList<SemanticsNode>, match: (SemanticsNode) -> Boolean) {
        if (match(n)) out += n
        n.children.forEach { all(it, out, match) }
    }
}

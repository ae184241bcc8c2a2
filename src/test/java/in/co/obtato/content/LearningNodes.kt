package `in`.co.obtato.content

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.AppDriver

/**
 * What AppDriver does not do: lay out Compose content that changed after its first layout
 * (Compose does it when drawing, which Robolectric never does), and reach controls without a
 * text (icon buttons, check boxes).
 */
internal object LearningNodes {
    private fun composeRoots(v: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
        if (v.isShown && v is ViewRootForTest) out += v
        if (v.isShown && v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
        return out
    }

    private fun layOut(app: AppDriver) = composeRoots(app.activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    /** Waits until [done] holds on the laid-out screen. */
    fun waitUntil(app: AppDriver, what: String, done: () -> Boolean) = app.waitFor(what) { layOut(app); done() }

    /** Waits until the laid-out screen shows [text]. */
    fun see(app: AppDriver, text: String) = waitUntil(app, "text '$text'") { app.texts().any { it.contains(text) } }

    /** The laid-out Compose nodes of the screen that [match], in tree order. */
    fun nodes(app: AppDriver, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        layOut(app)
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (match(n)) out += n; n.children.forEach(::walk) }
        composeRoots(app.activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** Clicks [node], or the nearest of its parents that takes clicks. */
    fun click(app: AppDriver, node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
    }
}

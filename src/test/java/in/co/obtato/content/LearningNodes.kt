package `in`.co.obtato.content

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R

/**
 * What AppDriver does not reach: home tiles below the first rows, Compose controls without a text
 * (icon buttons, check boxes).
 */
internal object LearningNodes {
    /** Scrolls the home grid to the tile at [position] and taps it. */
    fun tapTile(app: AppDriver, title: String, position: Int) {
        app.waitForScreen("FCICICIFragment")
        val grid = app.activity.findViewById<RecyclerView>(R.id.mainGridView)
        app.waitFor("tile $title") { grid.scrollToPosition(position); app.texts().any { it.contains(title) } }
        app.tap(title)
    }

    /** The shown Compose nodes of the activity's window that [match], in tree order. */
    fun nodes(app: AppDriver, match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        app.texts() // lays the screen out
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { if (match(n)) out += n; n.children.forEach(::walk) }
        fun views(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(app.activity.window.decorView)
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

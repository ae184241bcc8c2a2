/*
 * Process-wide mutable list scroll and selection positions for the video list.
 */
package `in`.co.obtato.content.nptel

internal object JCNPTELData {
    internal var nptelVideosFirstVisibleIndex: Int = 0
    internal var nptelVideosSelectionIndex: Int = 0
}

/*
 * Holds two process-wide mutable integer indexes for the video list, both starting at zero.
 */
package `in`.co.obtato.content.youtube

object JCYoutubeData {
    internal var youtubeVideoListIndex = 0
    internal var youtubeVideoListFirstVisibleIndex = 0
}

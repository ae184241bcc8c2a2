/*
 * Mutable holder for one video entry; unset text fields default to "NA".
 */
package `in`.co.obtato.content.youtube

class JCYoutubeVideoItem {
    var position: Int = 0
    var title = "NA"
    var detail = "NA"
    var youtubeID = "NA"
}

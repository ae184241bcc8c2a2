/*
 * Mutable holder for one video's list position, text and YouTube ID.
 */
package `in`.co.obtato.content.nptel

class JCNPTELVideoItem {
    var position: Int = 0
    var title: String = "NA"
    var detail: String = "NA"
    var youtubeID: String = "NA"
}

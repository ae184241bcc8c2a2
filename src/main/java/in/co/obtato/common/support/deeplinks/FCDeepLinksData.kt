package `in`.co.obtato.common.support.deeplinks

/**
 * The deep link (path on the site) of the row or link being opened.
 */
object FCDeepLinksData {
    var currentDeepLink: String = ""
}

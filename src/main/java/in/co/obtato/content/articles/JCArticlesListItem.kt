/*
 * Holds one article row's title, details, icon and HTML as mutable fields, each string defaulting
 * to "NA" until the loader assigns it.
 */
package `in`.co.obtato.content.articles

class JCArticlesListItem {
    var position = 0
        set(mPosition) {
            field = mPosition
        }
    var title = "NA"
        set(mTitle) {
            field = mTitle
        }
    var details = "NA"
        set(mDetails) {
            field = mDetails
        }
    var icon = "NA"
        set(mIcon) {
            field = mIcon
        }
    var html = "NA"
        set(mHtml) {
            field = mHtml
        }
}

/*
 * One category row as read by the loader, plus its list index.
 */
package `in`.co.obtato.content.mcq

class JCMCQCategoryItem {
    var position = 0
    var title = "NA"
    var detail = "NA"
    var filter = "NA"
    var deepLink = "NA"
    var proStatus = ""
}

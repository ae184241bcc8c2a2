/*
 * Holds one article category's text fields and list position; each text field starts as "NA" until
 * a loader overwrites it.
 */
package `in`.co.obtato.content.articles

class JCArticlesCategoryItem {
  var position: Int = 0
  var category: String
  var whiteIcon: String
  var details: String
  var active: String
  /**
   * Articles' Categories Item (Details Holder).
   */
  init {
    category = "NA"
    whiteIcon = "NA"
    details = "NA"
    active = "NA"
  }
}

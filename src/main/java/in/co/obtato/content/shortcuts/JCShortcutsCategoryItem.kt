package `in`.co.obtato.content.shortcuts

/**
 * category reads "NA" and position reads 0 until they are assigned.
 */
class JCShortcutsCategoryItem {

    var position: Int = 0
    var category: String = "NA"
}

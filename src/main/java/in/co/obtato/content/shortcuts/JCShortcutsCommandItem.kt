/*
 * Holds one shortcut row, with "NA" for any field that was never set.
 */
package `in`.co.obtato.content.shortcuts

class JCShortcutsCommandItem {

    var position: Int = 0
    var software: String = "NA"
    var category: String = "NA"
    var shortcut: String = "NA"
    var task: String = "NA"
}

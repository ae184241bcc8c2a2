/*
 * Holds one row of the simple titles list; each text field starts as "NA" and position starts at 0
 * until the row loader fills them in.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

class JCSimpleTitlesListItem {
    var position: Int
    /**
     * Private, so it is read and written only through getClass and setClass.
     */
    private var javaClass: String
    var title: String
    var detail: String
    var filter: String
    var deepLink: String
    var whiteIcon: String
    var type: String
    var proStatus: String
    init {
        position = 0
        javaClass = "NA"
        title = "NA"
        detail = "NA"
        filter = "NA"
        deepLink = "NA"
        whiteIcon = "NA"
        type = "NA"
        proStatus = "NA"
    }

    fun getClass(): String {
        return javaClass
    }

    fun setClass(mClass: String) {
        javaClass = mClass
    }
}

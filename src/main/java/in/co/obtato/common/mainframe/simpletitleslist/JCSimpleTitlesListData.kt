/*
 * Holds, for the whole process, the simple titles list's selected index and first visible index;
 * the reset sets both back to 0.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

object JCSimpleTitlesListData {
    internal var simpleTitlesIndex: Int = 0
    internal var simpleTitlesFirstVisibleIndex: Int = 0

    internal fun resetSimpleTitlesListIndex() {
        simpleTitlesIndex = 0
        simpleTitlesFirstVisibleIndex = 0
    }
}

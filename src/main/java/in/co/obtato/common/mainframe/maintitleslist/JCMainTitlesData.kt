package `in`.co.obtato.common.mainframe.maintitleslist

/**
 * This is a helper object declared to save the Main Titles List index and bring the state back to the last visited position
 */
object JCMainTitlesData {

    /**
     * These live in a singleton, so they outlive the composable but return to 0 when the process
     * restarts.
     */
    internal var mainTitlesIndex = 0
    internal var mainTitlesFirstVisibleIndex = 0
    internal var mainTitlesFirstVisibleItemOffset = 0
    internal fun resetMainTitlesListIndex() {
        mainTitlesIndex = 0
        mainTitlesFirstVisibleIndex = 0

    }

}

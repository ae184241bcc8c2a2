/*
 * Holds shared standards screen state; item rows read the search flag.
 */
package `in`.co.obtato.content.standards

object  JCStandardsData {

    internal var searchMode = false

    internal var standardsListFirstVisibleIndex = 0

    internal var standardsListIndex = 0

}

/*
 * Holds process-wide mutable state for the front grid and the article of the day, starting from
 * these defaults.
 */
package `in`.co.obtato.common.mainframe.icici

object FCICICIData{
    var frontGridSelectionIndex = 0
    var frontGridColumns = 3
    var frontGridFirstVisibleIndex = 0

    internal var articleOfTheDayFetched = false

    internal var articleOfTheDaySlug = ""
    internal var articleOfTheDayExcerpt = ""
    internal var articleOfTheDayImage = ""
    internal var articleOfTheDayTitle = ""
    internal var articleOfTheDayCategory = ""
}

/*
 * Holds the article of the day for the whole process: FCArticleOfTheDayView fills these fields
 * from the server and reads them, but only once articleOfTheDayFetched is true.
 */
package `in`.co.obtato.common.fcviews

internal object FCArticleOfTheDayData
{
    internal var articleOfTheDayFetched: Boolean = false
    internal var articleOfTheDaySlug: String = ""
    internal var articleOfTheDayExcerpt: String = ""
    internal var articleOfTheDayImage: String = ""
    internal var articleOfTheDayTitle: String = ""
    internal var articleOfTheDayCategory: String = ""
}

/*
 * Single shared object holding list index values and a category string, starting at zero and
 * empty.
 */
package `in`.co.obtato.content.articles

internal object JCArticlesStatics {

    internal var articlesCategoryListIndex = 0
    internal var articlesCategoryListFirstVisibleIndex = 0

    internal var articlesListIndex = 0
    internal var articlesListFirstVisibleIndex = 0

    internal var currentArticleCategory = ""
}

/*
 * Jumps the pager without animation to the page before page.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page - 1)
}

/*
 * Jumps the pager without animation to the page after page.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page + 1)
}

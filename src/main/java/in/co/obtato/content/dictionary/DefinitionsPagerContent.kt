package `in`.co.obtato.content.dictionary

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Pages through JCDictionaryData.termsList, starting at the chosen term; the definition is hidden
 * until the user shows it.
 */
@Composable
fun DefinitionsPagerContent(fragment: JCDictionaryTermsDefinitionsDisplayFragment) {
    val showDefinition = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = JCDictionaryData.currentSelectionIndex) {
        JCDictionaryData.totalNumberOfTerms
    }
    val pageContent = remember { PagerPageContent(showDefinition, coroutineScope, pagerState, fragment) }
    HorizontalPager(state = pagerState) { page ->
        // The next dictionary screen clears termsList while this one may still be composed (its
        // exit animation), so a page past the list's end is left empty.
        if (page < JCDictionaryData.termsList.size) pageContent(this, page)
    }
}

/*
 * Renders one page of a dictionary pager: a "Term n of N" title, the term heading, a definition
 * that can be revealed, and a bottom row of previous, reveal, share and next buttons. Each page's
 * content is looked up in JCDictionaryData by the page index passed to invoke. The constructor
 * takes the state all pages use: one show-definition flag, a coroutine scope for scrolling, the
 * pager state and the owning fragment. Every page invoked through this instance reads the same
 * flag, so the definitions show or hide together.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.M3FilledIconButtonBigger
import `in`.co.obtato.common.tools.share.FCShareFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPageContent(
    private val showDefinition: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val fragment: JCDictionaryTermsDefinitionsDisplayFragment,
) {

    /**
     * The invoke operator lets the instance be called like a composable function with a page
     * index. page is zero-based, so the title adds one: page 0 of 25 terms reads "Term 1 of 25".
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        return Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                modifier = Modifier.padding(top = 12.dp),
                text = "Term " + (page + 1) + " of " + JCDictionaryData.totalNumberOfTerms,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge
            )

            // Heading
            JCSectionHeader(
                JCDictionaryData.termsList[page].term,
                onClick = {},
            )

            // Definition, shown only when toggled on
            AnimatedVisibility(visible = showDefinition.value) {
                // This is composed only while the shared flag is true, and AnimatedVisibility
                // animates it in and out.
                DefinitionPageContent(page = page)
            }

            // This weighted spacer takes the Column's leftover height, which pushes the button row
            // to the bottom of the page.
            Spacer(modifier = Modifier.weight(1f))

            // buttons Row
            Row(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                M3FilledIconButtonBigger(
                    modifier = Modifier,
                    iconId = R.drawable.common_left_arrow_24dp,
                    onClick = {
                        if (page != 0) {
                            // The guard does nothing on the first page. The scroll is launched in
                            // the shared coroutineScope because a click handler cannot suspend.
                            coroutineScope.launch {
                                scrollToPreviousPage(
                                    pagerState = pagerState,
                                    page = page,
                                )
                            }
                        }
                    }
                )

                // The three equally weighted spacers split the spare width evenly, so the four
                // buttons are spread across the row.
                Spacer(modifier = Modifier.weight(1f))

                // This flips the single shared flag, so whether definitions are shown carries over
                // as the user moves between pages.
                M3FilledIconButtonBigger(
                    modifier = Modifier,
                    iconId = R.drawable.common_view_24dp,
                    onClick = {
                        showDefinition.value = !showDefinition.value
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                // The shared text is the term and its definition joined by " : ", for example
                // "Latency : delay before a response".
                M3FilledIconButtonBigger(
                    modifier = Modifier,
                    iconId = R.drawable.common_share_24dp,
                    onClick = {
                        FCShareFunctions(
                            activity = fragment.activity,
                        ).shareSimpleText(
                            text = JCDictionaryData.termsList[page].term + " : " + JCDictionaryData.termsList[page].definition,
                        )
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                M3FilledIconButtonBigger(
                    modifier = Modifier,
                    iconId = R.drawable.common_right_arrow_24dp,
                    onClick = {
                        if (page != (JCDictionaryData.totalNumberOfTerms - 1)) {
                            // The last valid index is totalNumberOfTerms - 1. With 10 terms,
                            // pressing next on page 9 does nothing, while on page 8 it launches a
                            // scroll forward.
                            coroutineScope.launch {
                                scrollToNextPage(
                                    pagerState = pagerState,
                                    page = page,
                                )
                            }
                        }
                    }
                )
            }
        }
    }

}

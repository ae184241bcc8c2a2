/*
 * Renders one pager page: the definition of the dictionary term at index page, shown through
 * JCRoundedRectangleText.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import `in`.co.obtato.common.composables.JCRoundedRectangleText

@Composable
fun AnimatedVisibilityScope.DefinitionPageContent( page: Int) {
    JCDictionaryData.termsList[page].definition.let {
        JCRoundedRectangleText(
            it)
    }
}

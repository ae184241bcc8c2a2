/*
 * Draws one tappable term card in the dictionary list. The tap records the term's index and loads
 * the definitions screen, whose pager opens on that index. Unlike the articles rows, the card is
 * always drawn on surface, with no highlight.
 */
package `in`.co.obtato.content.dictionary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * A term of the list; a tap opens the definitions pager at this term.
 */
@Composable
fun JCDictionaryTermsListRow(activity: MainActivity, termItem: JCDictionaryTermItem) {
    Row(
        modifier = Modifier
            .clickable {
                // DefinitionsPagerContent passes currentSelectionIndex as the pager's initial
                // page, so it must be set before the fragment loads. position is the term's index
                // in termsList.
                JCDictionaryData.currentSelectionIndex = termItem.position
                // Named by its full class name as a string, so a rename of that fragment is not
                // checked by the compiler.
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.dictionary.JCDictionaryTermsDefinitionsDisplayFragment")
            }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour cycles by position modulo 5, e.g. term 12 takes entry 2.
        JCVerticalBar(AppConstants.leftBarColors[termItem.position % 5], 8.dp)
        Text(
            text = termItem.term,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

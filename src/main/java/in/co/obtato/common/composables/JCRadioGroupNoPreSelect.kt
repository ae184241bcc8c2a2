/*
 * Builds a vertical list of radio rows from radioOptions and keeps no state of its own. A row is
 * on when its option text equals selectedOption, so the choice only shows if the caller feeds the
 * reported text back in.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Radio buttons with none chosen until the user taps one (selectedOption "" matches none). A tap
 * reports the option's text, its index and that something is now selected.
 */
@Composable
fun JCRadioGroupNoPreSelect(
    radioOptions: List<String>,
    selectedOption: String,
    onOptionSelectedChange: (String) -> Unit,
    onSelectionIndexChange: (Int) -> Unit,
    onOptionSelectedBoolean: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 12.dp)
    ) {
        // The row and its button share one onSelect lambda per option, so tapping either one fires
        // the three callbacks in the same order: text, then index, then true.
        radioOptions.forEachIndexed { index, option ->
            val onSelect = {
                onOptionSelectedChange(option)
                onSelectionIndexChange(index)
                onOptionSelectedBoolean(true)
            }
            // selectable makes the whole row the tap target and marks it as selected for
            // accessibility. Matching is by text, so options with the same text are all shown as
            // on together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = option == selectedOption, onClick = onSelect)
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button gets the same onClick as the row rather than null, so both tap paths
                // report the choice.
                RadioButton(selected = option == selectedOption, onClick = onSelect)
                Text(option, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}

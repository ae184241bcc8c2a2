/*
 * Shows a bordered card where the user picks a cement-to-sand mix ratio from two presets or enters
 * a custom one, and reports each part to the caller as a string. Picking a preset writes both
 * parts into local state and sends both through the callbacks. Typing in a field updates only that
 * part and sends it alone. The caller checks the strings and passes the result back through the
 * two invalid flags.
 */
package `in`.co.obtato.civilengineering.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCSimpleDoubleInputTextField

@Composable
fun JCCementSandRatio(isCementInvalid: Boolean, isSandInvalid: Boolean, getCementRatio: (String) -> Unit, getSandRatio: (String) -> Unit) {
    // Both arrays are indexed by dropdown position: index 0 gives 1.0 cement to 6.0 sand, and
    // index 1 gives 1.0 to 4.0. The empty entries at index 2 are never read.
    val defaultRatio = arrayOf("1.0", "1.0", "")
    val defaultCusion = arrayOf("6.0", "4.0", "")

    //Check for Default Dropdown
    val chooseRatio = remember { mutableIntStateOf(0) }

    //Check for Custom Input
    var isCustomInput by remember { mutableStateOf(true) }
    // Starts at the first preset, matching the initial dropdown index 0. No callback runs here, so
    // the caller only learns of values after a selection or an edit.
    var cementRatio by remember { mutableStateOf(defaultRatio[0]) }
    var sandRatio by remember { mutableStateOf(defaultCusion[0]) }

    // The first background fills the outer margin, while the clip, border and bottom padding apply
    // inside that margin.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
            .border(1.dp, brush = SolidColor(MaterialTheme.colorScheme.primary), shape = RoundedCornerShape(8.dp))
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        JCLargeDropdownMenu(
            label = "Cement Sand Ratio",
            items = arrayOf("1:6", "1:4", "Custom"),
            selectedIndex = chooseRatio.intValue,
            onItemSelected = { index: Int, _: String ->
                chooseRatio.intValue = index
                if (index == 2) {
                    // Choosing Custom keeps whatever values the fields already hold.
                    isCustomInput = true
                } else {
                    isCustomInput = true
                    // A preset overwrites any typed values: for example, index 1 sets cement to
                    // "1.0" and sand to "4.0" and sends both.
                    cementRatio = defaultRatio[index]
                    sandRatio = defaultCusion[index]
                    getCementRatio(cementRatio)
                    getSandRatio(sandRatio)
                }
            }
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The field stores the raw text and forwards it unchanged, leaving parsing to the
            // caller.
            JCSimpleDoubleInputTextField(
                enabled = isCustomInput,
                modifier = Modifier.weight(1F),
                labelText = "Cement",
                placeHolderText = "Ratio",
                prefix = "",
                value = cementRatio,
                invalidInput = isCementInvalid,
                errorText = "Invalid Ratio",
                getInput = { input: String ->
                    cementRatio = input
                    getCementRatio(input)
                }
            )
            // Sand edits follow the same path and show the sand error flag from the caller.
            JCSimpleDoubleInputTextField(
                enabled = isCustomInput,
                modifier = Modifier.weight(1F),
                labelText = "Sand",
                placeHolderText = "Ratio",
                prefix = "",
                value = sandRatio,
                invalidInput = isSandInvalid,
                errorText = "Invalid Ratio",
                getInput = { input: String ->
                    sandRatio = input
                    getSandRatio(input)
                }
            )
        }
    }
}

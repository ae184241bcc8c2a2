/*
 * Renders a bordered card for entering three side lengths of a volume, with a unit dropdown above
 * a row of three numeric text fields. Each field and the dropdown keep their own remembered state,
 * seeded once from the parameters on first composition. Every edit updates that local state first
 * and then reports the new text or unit to the caller's callback. The caller supplies the labels,
 * the error flags and the error texts, and handles validation.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCSimpleDoubleInputTextField

@Composable
fun JCVolumeInputWithUnits(
    title: String,
    unitsArray: Array<String>,
    firstUnit: String,
    side1Label: String,
    side2Label: String,
    side3Label: String,
    side1Input: String,
    side2Input: String,
    side3Input: String,
    side1Enabled: Boolean,
    side2Enabled: Boolean,
    side3Enabled: Boolean,
    side1Error: String,
    side2Error: String,
    side3Error: String,
    getSide1: (String) -> Unit,
    getSide2: (String) -> Unit,
    getSide3: (String) -> Unit,
    getUnit: (String) -> Unit,
) {
    // Starts at 0 whatever firstUnit is, so the dropdown highlights the first entry of unitsArray
    // until the user picks another.
    val unitIndex = remember { mutableIntStateOf(0) }

    // remember has no keys, so a later change to side1Input, side2Input or side3Input is not
    // copied into these states. Once composed, the fields show only what the user typed.
    val side1Text = remember { mutableStateOf(side1Input) }
    val side2Text = remember { mutableStateOf(side2Input) }
    val side3Text = remember { mutableStateOf(side3Input) }
    val selectedUnit = remember { mutableStateOf(firstUnit) }

    // The outer padding comes before the clip and border added below, so the border sits 12dp
    // inside the available width on the start, top and end, and flush at the bottom.
    val modifier = Modifier
        .background(MaterialTheme.colorScheme.background)
        .fillMaxWidth()
        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)

    // The bottom padding is applied after the border, so it adds 12dp of space inside the card
    // below the row of fields.
    Column(
        modifier = modifier.then (
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
                .border(1.dp, SolidColor(MaterialTheme.colorScheme.primary), RoundedCornerShape(8.dp))
                .padding(bottom = 12.dp)
        ),
            verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){

        // Updates the index first so the dropdown redraws with the new selection, then passes the
        // chosen string to getUnit.
        JCLargeDropdownMenu(
            label = title,
            items = unitsArray,
            selectedIndex = unitIndex.intValue,
            onItemSelected = { index, item ->
                unitIndex.intValue = index
                selectedUnit.value = item
                getUnit(item)
            }
        )

        // Each field has weight(1f), so the three share the row's width equally, each taking one
        // third.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            JCSimpleDoubleInputTextField(
                modifier = Modifier.weight(1f),
                labelText = side1Label,
                placeHolderText = "",
                value = side1Text.value,
                prefix = "",
                invalidInput = side1Enabled,
                errorText = side1Error
            ) { inputValue ->
                side1Text.value = inputValue
                // The local state is set before the callback, so the field shows the typed text
                // even if the caller ignores it.
                getSide1(inputValue)
            }

            JCSimpleDoubleInputTextField(
                modifier = Modifier.weight(1f),
                labelText = side2Label,
                placeHolderText = "",
                value = side2Text.value,
                prefix = "",
                invalidInput = side2Enabled,
                errorText = side2Error
            ) { inputValue ->
                side2Text.value = inputValue
                // Same order as the first side: local state first, then the callback.
                getSide2(inputValue)
            }

            JCSimpleDoubleInputTextField(
                modifier = Modifier.weight(1f),
                labelText = side3Label,
                placeHolderText = "",
                value = side3Text.value,
                prefix = "",
                invalidInput = side3Enabled,
                errorText = side3Error
            ) { inputValue ->
                side3Text.value = inputValue
                // Same order again. The three sides are independent, so editing one never touches
                // the others.
                getSide3(inputValue)
            }

        }

    }

}

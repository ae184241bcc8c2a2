/*
 * Shows a bordered card that pairs a spinner with a text field, where the field can be typed into
 * only while the custom entry is in effect. One remembered readOnly flag is shared by both
 * children: a spinner selection sets it from whether the index equals customIndex, and the field's
 * edit button sets it directly. Each index reads spinnerEntries for its label and spinnerValues
 * for its value, so both arrays must cover every selectable index, including customIndex.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * Nothing here stores the chosen index or the typed text, so what is shown comes from spinnerIndex
 * and inputValue on each recomposition and is reported only through the two callbacks.
 */
@Composable
fun JCSpinnerWithCustomInput(
    spinnerEntries: Array<String>,
    spinnerValues: Array<String>,
    spinnerIndex: Int,
    inputTitle: String,
    // Every caller passes the value's invalid flag here.
    invalidInput: Boolean,
    inputValue: String,
    errorText: String,
    customIndex: Int,
    getSpinnerSelection: (Int, String) -> Unit,
    getValueInput: (String) -> Unit
) {
    // Starts true whatever spinnerIndex is, and remember has no key, so a later change to
    // spinnerIndex from outside does not reset it; only a spinner selection or the edit button
    // does.
    val readOnly = remember { mutableStateOf(true) }
    // The first padding, before the clip and border, is a margin outside the card with no bottom
    // gap; the final 12.dp pads the content inside the border.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 0.dp
            )
            .clip(shape = RoundedCornerShape(size = 3.dp))
            .background(
                shape = RoundedCornerShape(
                    3.dp
                ), color = MaterialTheme.colorScheme.background
            )
            .border(
                1.dp,
                brush = SolidColor(MaterialTheme.colorScheme.primary),
                RoundedCornerShape(3.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Choosing customIndex lets the user type the value; any other entry fills it in
        // read-only. The selection is reported before the value mapped to that index.
        JCSpinner(
            useEntryAsDisplayValue = true,
            sampleList = spinnerEntries,
            selectedIndex = spinnerIndex,
            onSelection = { index, value ->
                readOnly.value = index != customIndex
                getSpinnerSelection(index, value)
                getValueInput(spinnerValues[index])
            }
        )

        // The edit button stores the flag it is given, then reports the custom entry and its
        // value, e.g. with customIndex 2 the callbacks get (2, spinnerEntries[2]) then
        // spinnerValues[2]; typed text goes straight to getValueInput.
        JCDoubleInputTextFieldWithEditButton(
            readOnly = readOnly.value,
            modifier = Modifier,
            labelText = inputTitle,
            placeHolderText = inputTitle,
            value = inputValue,
            prefix = "",
            invalidInput = invalidInput,
            errorText = errorText,
            setReadOnly = {
                readOnly.value = it
                getSpinnerSelection(customIndex, spinnerEntries[customIndex])
                getValueInput(spinnerValues[customIndex])
            },
            getInput = { getValueInput(it) }
        )
    }
}

/*
 * Lays out a numeric input field and a unit picker side by side inside one bordered box. The row
 * keeps no state of its own. It passes input and selectedIndex down and hands the invalid flag and
 * error text to the field. It forwards getInput, getSelection and getSelectionIndex to the
 * children unchanged, so the caller owns every value shown here.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

@Composable
fun JCInputUnitsBarHorizontal(
    labelText: String,
    placeHolderText: String,
    prefix: String,
    input: String,
    list: Array<String>,
    selectedIndex: Int,
    // Every caller passes the input's invalid flag here.
    invalidInput: Boolean,
    errorText: String,
    getSelection: (String) -> Unit,
    getSelectionIndex: (Int) -> Unit,
    getInput: (String) -> Unit
) {
    // The outer background and 12dp padding form a margin outside the box. The clip, shaped
    // background and 1dp primary border then apply inside that margin. The last padding gives 6dp
    // of inner room on the sides and bottom, and none on top.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(bottom = 0.dp, top = 12.dp, start = 12.dp, end = 12.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(shape = RoundedCornerShape(6.dp), color = MaterialTheme.colorScheme.background)
            .border(
                1.dp, SolidColor(MaterialTheme.colorScheme.primary),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(bottom = 6.dp, top = 0.dp, start = 6.dp, end = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left after the spinner is measured at its own
        // size.
        JCSimpleDoubleInputTextField(
            modifier = Modifier.weight(1f),
            labelText = labelText,
            placeHolderText = placeHolderText,
            value = input,
            prefix = prefix,
            invalidInput = invalidInput,
            errorText = errorText,
            getInput = getInput
        )
        Spacer(Modifier.width(1.dp))
        // The 4dp top padding shifts the spinner down within the row, which centers its children
        // vertically.
        JCSimpleSpinner(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(top = 4.dp),
            list = list,
            selectedIndex = selectedIndex,
            getSelection = getSelection,
            getSelectionIndex = getSelectionIndex
        )
    }
}

/*
 * Shows a concrete grade picker above three side-by-side ratio fields for cement, sand and
 * aggregates, and reports each ratio change to the caller as raw text through three callbacks.
 * Picking a preset grade copies that grade's ratios from the shared grade tables into the fields
 * and pushes all three to the caller at once. Typing in a field updates only that field and its
 * own callback. Checking the input is left to the caller, which passes back the three error flags
 * that mark fields as invalid.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCSimpleDoubleInputTextField

@Composable
fun JCConcreteMixRatio(
    isCementError: Boolean,
    isSandError: Boolean,
    isAggregatesError: Boolean,
    getCementRatio: (String) -> Unit,
    getSandRatio: (String) -> Unit,
    getAggregatesRatio: (String) -> Unit
) {
    // Index into concreteGrades. It starts at 0, but the ratio fields start from their own
    // defaults below, and nothing reaches the caller until the user picks a grade or types.
    var selectedDropDownItem by remember {
        mutableIntStateOf(0)
    }
    var isRatioEditEnabled by remember {
        mutableStateOf(true)
    }
    // Ratios are kept as text, so what the user types, even an empty field, is held across
    // recompositions exactly as entered and handed to the caller unchanged.
    var cementRatio by remember {
        mutableStateOf("1.0")
    }
    var sandRatio by remember {
        mutableStateOf("3.0")
    }
    var aggregatesRatio by remember {
        mutableStateOf("6.0")
    }
    // The outer padding comes before the border, so it acts as a margin outside the outlined box.
    // The final bottom padding keeps the fields off the lower edge of the border.
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 0.dp
            )
            .clip(RoundedCornerShape(8.dp))
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(3.dp)
            )
            .border(
                width = 1.dp,
                brush = SolidColor(MaterialTheme.colorScheme.primary),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                bottom = 12.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {

        JCLargeDropdownMenu(
            label = "Concrete Mix Grade",
            items = JCCivilEngineeringData.concreteGrades,
            selectedIndex = selectedDropDownItem,
            onItemSelected = { index, _ ->
                selectedDropDownItem = index
                // The custom grade at index 4 leaves the ratio fields for the user to type in; any
                // other grade fills in its preset ratio
                if (index == 4) {
                    // The last values stay on screen and no callback fires, so the caller keeps
                    // whatever ratios it last received until a field is edited.
                    isRatioEditEnabled = true
                } else {
                    isRatioEditEnabled = true
                    // The three preset tables are read in step with concreteGrades, so each needs
                    // an entry at every index other than 4 that the menu can return. For example,
                    // picking index 0 reads element 0 from all three tables.
                    cementRatio =
                        JCCivilEngineeringData.cementPartInConcreteGrade[index]
                    sandRatio =
                        JCCivilEngineeringData.sandPartInConreteGrade[index]
                    aggregatesRatio =
                        JCCivilEngineeringData.aggregatesPartInConcreteGrade[index]
                    // The local state is set before the callbacks fire, so the fields on screen
                    // and the caller end up holding the same three values.
                    getCementRatio(cementRatio)
                    getSandRatio(sandRatio)
                    getAggregatesRatio(aggregatesRatio)
                }
            }
        )

        // Each field takes weight 1f, so the row splits into three equal widths.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The field is driven by value, so typed text is stored in cementRatio and then passed
            // to the caller unchanged. The isCementError flag that comes back decides whether the
            // error text shows.
            JCSimpleDoubleInputTextField(
                enabled = isRatioEditEnabled,
                modifier = Modifier.weight(weight = 1f),
                labelText = "Cement",
                placeHolderText = "Ratio",
                value = cementRatio,
                prefix = "",
                invalidInput = isCementError,
                errorText = "Invalid Ratio",
                getInput = {
                    cementRatio = it
                    getCementRatio(it)
                }
            )
            // Follows the same flow as the cement field, with the caller's isSandError marking it
            // invalid.
            JCSimpleDoubleInputTextField(
                enabled = isRatioEditEnabled,
                modifier = Modifier.weight(weight = 1f),
                labelText = "Sand",
                placeHolderText = "Ratio",
                value = sandRatio,
                prefix = "",
                invalidInput = isSandError,
                errorText = "Invalid Ratio",
                getInput = {
                    sandRatio = it
                    getSandRatio(it)
                }
            )
            // Follows the same flow again, with the caller's isAggregatesError controlling the
            // error state.
            JCSimpleDoubleInputTextField(
                enabled = isRatioEditEnabled,
                modifier = Modifier.weight(weight = 1f),
                labelText = "Aggr.",
                placeHolderText = "Ratio",
                value = aggregatesRatio,
                prefix = "",
                invalidInput = isAggregatesError,
                errorText = "Invalid Ratio",
                getInput = {
                    aggregatesRatio = it
                    getAggregatesRatio(it)
                }
            )
        }
    }
}

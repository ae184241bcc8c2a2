/*
 * Shows a bordered card with a unit dropdown above two side-by-side decimal inputs, and passes
 * each user change back to the caller. Picking a unit updates the local index and unit state, then
 * calls getUnit. Each text field keeps its own typed text, then forwards it through getSide1 or
 * getSide2. Error flags and messages come from the caller on every recomposition.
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

import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCLargeDropdownMenu

@Composable
fun JCAreaInputWithUnits(
	title: String,
	unitsArray: Array<String>,
	firstUnit: String,
	side1Label: String,
	side2Label: String,
	side1Input: String,
	side2Input: String,
	side1IsError: Boolean,
	side2IsError: Boolean,
	side1Error: String,
	side2Error: String,
	getSide1:  (String) -> Unit,
	getSide2:  (String) -> Unit,
	getUnit:  (String) -> Unit
) {
	// Starts at 0 whatever firstUnit is, so the dropdown gets index 0 as its current item until
	// the user picks another unit.
	val selectedIndex = remember { mutableIntStateOf(0) }
	// The remember has no key, so side1Input and side2Input are read only on first composition. A
	// later caller value does not overwrite what the field shows.
	var side1 by remember { mutableStateOf(side1Input) }
	var side2 by remember { mutableStateOf(side2Input) }
	// Seeded from firstUnit and overwritten with the unit name on each dropdown selection.
	var side = remember { mutableStateOf(firstUnit) }

	// Modifier order matters here. The first padding leaves a 12dp margin on start, top and end
	// outside the clipped, bordered card. The last padding puts 12dp of space inside the border
	// below the inputs.
	Column(
		modifier = Modifier
			.background(MaterialTheme.colorScheme.background)
			.fillMaxWidth()
			.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
			.clip(RoundedCornerShape(8.dp))
			.background(MaterialTheme.colorScheme.background, RoundedCornerShape(3.dp))
			.border(1.dp, SolidColor(MaterialTheme.colorScheme.primary), RoundedCornerShape(8.dp))
			.padding(bottom = 12.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// unitsConversion dropdown
		JCLargeDropdownMenu(
			null,
			false,
			title,
			null,
			unitsArray,
			selectedIndex.intValue,
			onItemSelected = { index, unit ->
				selectedIndex.intValue = index
				side.value = unit
				getUnit(unit)
			}
		)

		// Side inputs
		Row(
			modifier = Modifier,
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// doubles input
			JCDoubleInputTextField(
				labelText = side1Label,
				placeHolderText = "",
				value = side1,
				prefix = "",
				invalidInput = side1IsError,
				errorText = side1Error,
				getInput = {
					side1 = it
					getSide1(it)
				},
				modifier = Modifier.weight(1f)
			)

			// doubles input
			JCDoubleInputTextField(
				labelText = side2Label,
				placeHolderText = "",
				value = side2,
				prefix = "",
				invalidInput = side2IsError,
				errorText = side2Error,
				getInput = {
					side2 = it
					getSide2(it)
				},
				modifier = Modifier.weight(1f)
			)
		}
	}
}

/*
 * Lays out a calculator keypad in Compose as a column of five rows, each holding four buttons of
 * equal 75 dp width, forming a four-by-five grid read top to bottom. The digits fill the left
 * three columns of the top four rows, the operator keys run down the right column, and the bottom
 * row holds the remaining labelled keys. Each button is given only its label, its width modifier
 * and a click lambda with an empty body.
 */
package `in`.co.obtato.common.tools.simplecalculator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.composables.M3CalculatorButton

/**
 * Takes no parameters and keeps no state, so every recomposition emits the same twenty buttons in
 * the same order.
 */
@Composable
fun JCSimpleCalculator() {
    // With a bare Modifier the column wraps its content, so its width follows the widest row;
    // since all rows match in width, the Start alignment leaves them flush.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are emitted in reading order, so moving a Row block moves that whole line of keys
        // on screen.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The shared fixed width keeps the columns aligned across rows: four keys at 75 dp
            // give each row 4 × 75 = 300 dp. Changing one key's width would shift every key to its
            // right in that row.
            M3CalculatorButton(text = "7", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "8", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "9", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "%", modifier =  Modifier.width(75.dp)) {}
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(text = "4", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "5", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "6", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "x", modifier =  Modifier.width(75.dp)) {}
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(text = "1", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "2", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "3", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "-", modifier =  Modifier.width(75.dp)) {}
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            M3CalculatorButton(text = ".", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "0", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "B", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "+", modifier =  Modifier.width(75.dp)) {}
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The last row keeps the same four-key pattern, so the grid stays four columns wide.
            M3CalculatorButton(text = "CE", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "M+", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "MR", modifier =  Modifier.width(75.dp)) {}
            M3CalculatorButton(text = "=", modifier =  Modifier.width(75.dp)) {}
        }
    }
}

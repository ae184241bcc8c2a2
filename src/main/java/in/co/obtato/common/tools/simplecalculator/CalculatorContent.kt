/*
 * Draws a calculator panel inside a card's column and sends every key tap to a handler on the view
 * model. The top row holds an AC key beside a one-line message display, and below it sits a
 * one-line input display. Next come six rows of keys, with the operators in the right-hand column
 * and the memory and exit keys at the bottom. Both displays show whatever strings the view model
 * returns when they are composed. Every key except Exit reaches the view model through
 * `viewModel.value`, while Exit calls `fragment.dismiss()` directly.
 */
package `in`.co.obtato.common.tools.simplecalculator

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.co.obtato.common.composables.M3CalculatorButton

/**
 * Implements the composable function type taking a `ColumnScope`, so an instance is called with
 * the card's scope. The view model is a `Lazy` and is only resolved through `.value` during
 * composition or on a click.
 */
internal class CalculatorContent(
    private val viewModel: Lazy<JCSimpleCalculatorViewModel>,
    private val fragment: JCSimpleCalculatorFragment
) : @Composable (ColumnScope) -> Unit {
    /**
     * Wrapping the body in `cardScope.run` makes the card's `ColumnScope` the receiver. The inner
     * `Column` and `Row` lambdas each supply their own scope, so every `weight` below is measured
     * against its nearest `Row`.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        cardScope.run {
            Column(Modifier.padding(12.dp)) {
                Row(
                    modifier = Modifier.padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // AC has weight 1 and the message has weight 2, so they split the row's width
                    // 1:2. AC gets one third and the message two thirds, and the 6dp end padding
                    // on AC falls inside AC's share.
                    M3CalculatorButton(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 6.dp),
                        text = "AC",
                        textColor = "#FFEA00"
                    ) { viewModel.value.onACButtonClick() }
                    // Inside a `Row`, the `weight(2f)` sets this element's width. `maxLines = 1`
                    // with `TextOverflow.Ellipsis` cuts a long message short with an ellipsis, so
                    // the row height does not change.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f)
                            .background(Color(parseColor("#84C196")))
                            .border(2.dp, Color(parseColor("#252525")))
                            .padding(6.dp),
                        text = viewModel.value.messageViewString,
                        color = Color(parseColor("#081707")),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The outer bottom padding sits outside the background and border, which leaves a
                // 6dp gap above the keys. The 12dp padding after the border sits inside the green
                // box. No `overflow` is set, so input longer than one line is cut off by `Text`'s
                // default clipping rather than ellipsized.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)
                        .background(Color(parseColor("#84C196")))
                        .border(2.dp, Color(parseColor("#252525")))
                        .padding(12.dp),
                    text = viewModel.value.inputViewString,
                    color = Color(parseColor("#081707")),
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
                // Each key row gives four buttons weight 1 each, so each key takes a quarter of
                // the row. Digit keys pass their digit as a string to one shared
                // `onNumberButtonClick` handler, so the view model learns which key was pressed
                // from that argument.
                Row(verticalAlignment = Alignment.Top) {
                    M3CalculatorButton(text = "7", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("7") }
                    M3CalculatorButton(text = "8", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("8") }
                    M3CalculatorButton(text = "9", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("9") }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "➗",
                        textColor = "#1DE9B6"
                    ) { viewModel.value.onDivideButtonClick() }
                }
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    M3CalculatorButton(text = "4", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("4") }
                    M3CalculatorButton(text = "5", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("5") }
                    M3CalculatorButton(text = "6", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("6") }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "✖",
                        textColor = "#1DE9B6"
                    ) { viewModel.value.onMultiplyButtonClick() }
                }
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    M3CalculatorButton(text = "1", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("1") }
                    M3CalculatorButton(text = "2", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("2") }
                    M3CalculatorButton(text = "3", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("3") }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "➖",
                        textColor = "#1DE9B6"
                    ) { viewModel.value.onSubtractButtonClick() }
                }
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    // The decimal key calls its own `onDotButtonClick` handler instead of passing
                    // a character to `onNumberButtonClick`.
                    M3CalculatorButton(text = "⬤", modifier = Modifier.weight(1f)) { viewModel.value.onDotButtonClick() }
                    M3CalculatorButton(text = "0", modifier = Modifier.weight(1f)) { viewModel.value.onNumberButtonClick("0") }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "⌫",
                        textColor = "#FF7DAB"
                    ) { viewModel.value.onBackSpaceButtonClick() }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "➕",
                        textColor = "#1DE9B6"
                    ) { viewModel.value.onAddButtonClick() }
                }
                // This row has three keys of weight 1, so each takes a third of the width and is
                // wider than the digit keys above.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "CE",
                        textColor = "#76FF03"
                    ) { viewModel.value.onCEButtonClick() }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "M+",
                        textColor = "#00E5FF"
                    ) { viewModel.value.onMemoryAddButtonClick() }
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "MR",
                        textColor = "#00E5FF"
                    ) { viewModel.value.onMemoryRecallButtonClick() }
                }
                // Exit skips the view model and dismisses the fragment, so any calculator state is
                // left as it is. This row's two keys each take half the width.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "Exit",
                        textColor = "#ffffff"
                    ) { fragment.dismiss() }
                    // The equals key only forwards the tap. Any computing happens inside
                    // `onEqualToButtonClick`, and the new result appears when the display texts
                    // are composed again.
                    M3CalculatorButton(
                        modifier = Modifier.weight(1f),
                        text = "＝",
                        textColor = "#00E5FF"
                    ) { viewModel.value.onEqualToButtonClick() }
                }
            }
        }
    }
}

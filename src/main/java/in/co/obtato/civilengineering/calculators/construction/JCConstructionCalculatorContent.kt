/*
 * Draws a construction-themed scientific calculator screen in Jetpack Compose and hands each key
 * press to a lazily obtained view model. The top panel shows two single-line texts read from the
 * view model: a message line and the current input. Below it is a scrollable keypad of seven
 * button rows, followed by labelled rows of material density constants in metric and imperial
 * units. Each button handler first asks the optional vibrator helper to vibrate and then calls one
 * view model method. The view model holds all calculation state; this class only reads that state
 * back for display and for the memory toast, and it takes the Android activity from the calculator
 * object.
 */
package `in`.co.obtato.civilengineering.calculators.construction

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.M3CalculatorButton
import `in`.co.obtato.common.composables.M3CalculatorButtonRectangular
import `in`.co.obtato.common.composables.M3CalculatorText
import `in`.co.obtato.common.support.math.FCMath
import `in`.co.obtato.common.support.vibration.VibratorHelper

/**
 * Holds the three collaborators the screen needs and no state of its own. The view model arrives
 * wrapped in Lazy, so it is created only when invoke first reads viewModel.value (for the message
 * text); the same instance is returned on every later read, including inside click handlers. The
 * vibrator may be null, in which case each handler skips vibration but still runs its view model
 * call.
 */
class JCConstructionCalculatorContent(
    private val viewModel: Lazy<JCConstructionCalculatorViewModel>,
    private val vibrator: VibratorHelper?,
    private val calculator: JCConstructionCalculator
) {

    /**
     * Declared as operator invoke so a holder can call the instance like a composable function,
     * which means it must be called from a composable context. It takes no parameters and rereads
     * its display strings from the view model on each composition.
     */
    @Composable
    operator fun invoke() {
        // The outer column stacks the display panel above the keypad, with both aligned to the
        // start edge.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here. The background fills the whole panel, the 12dp border
            // is drawn over its outer edge, and the 18dp padding applied after the border insets
            // the texts so they start inside the frame rather than under it; padding below 12dp
            // would let the text overlap the dark border. parseColor throws
            // IllegalArgumentException on a malformed string, so these colour literals must stay
            // valid hex codes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(android.graphics.Color.parseColor("#84C196")))
                    .border(
                        12.dp, Color(android.graphics.Color.parseColor("#252525")),
                    )
                    .padding(18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The message line is held to one line. A longer message is shortened with an
                // ellipsis instead of wrapping and pushing the keypad down.
                Text(
                    text = viewModel.value.messageViewString,
                    color = Color(android.graphics.Color.parseColor("#081707")),
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    fontFamily = AppConstants.lcdScreenFont,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // The current input. fontSize 24.sp and the other explicit arguments override the
                // matching values in titleLarge, so the style only contributes attributes not set
                // here, such as line height. Overflow is Clip, so a long entry is cut off at the
                // right edge with no ellipsis, unlike the message line above.
                Text(
                    text = viewModel.value.inputViewString,
                    color = Color(android.graphics.Color.parseColor("#081707")),
                    fontSize = 24.sp,
                    fontStyle = FontStyle.Normal,
                    fontFamily = AppConstants.lcdScreenFont,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                    style = MaterialTheme.typography.titleLarge,
                )

            }

            // In the keypad area, background and padding come before verticalScroll, so they stay
            // fixed around the viewport while the rows scroll inside it. rememberScrollState keeps
            // the scroll offset across recompositions; without remember the keypad would jump back
            // to the top whenever the display text changed.
            Column(
                modifier = Modifier
                    .background(Color(android.graphics.Color.parseColor("#333333")))
                    .padding(2.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /*********************************************
                 * Row 1
                 ********************************************/
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // In row 1 each button has weight 1f, so the five buttons share equally the
                    // width left after the four 2dp spacers. On a 368dp row each button gets (368
                    // − 8) / 5 = 72dp. The handler vibrates first and then asks the view model to
                    // apply sine; which operand it uses and in what angle unit is decided in the
                    // view model.
                    M3CalculatorButton(
                        text = "sin", modifier = Modifier.weight(1f),
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onSinButtonClick()
                        }
                    )

                    // Fixed 2dp gaps are taken out before the weights are shared, so adding or
                    // removing a spacer changes the width of every weighted button in the row.
                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "cos", modifier = Modifier.weight(1f),
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onCosButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "tan", modifier = Modifier.weight(1f),
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onTanButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // backgroundColor is passed to M3CalculatorButton as a hex string, whereas the
                    // panels above use Compose Color values built with parseColor. Keys without
                    // this argument fall back to the button's own default colour.
                    M3CalculatorButton(
                        text = "%", modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a",
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onPercentButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The label is the cube root sign written as a Unicode escape; only the label
                    // is symbolic, and the operation comes from the method the handler calls.
                    M3CalculatorButton(
                        text = "\u221b", modifier = Modifier.weight(1f), backgroundColor = "#d1ff9a",
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onCubeRootButtonClick()
                        }
                    )
                }
                /*********************************************
                 * Row 2
                 ********************************************/
                Row(
                    Modifier, horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    M3CalculatorButton(
                        text = "\u03c0", modifier = Modifier.weight(1f),
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onPiButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // Unlike the other keypad handlers, this one passes calculator.activity into
                    // the view model, so the inch-fraction action depends on the calculator
                    // holding a usable activity at click time.
                    M3CalculatorButton(
                        text = "x/y", modifier = Modifier.weight(1f), fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onInchFractionsButtonClick(calculator.activity)
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "\u221a", modifier = Modifier.weight(1f),
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onRootButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The ln and log keys share the pale green styling but call separate view
                    // model methods, so the logarithm base is chosen there, not by this layout.
                    M3CalculatorButton(
                        text = "ln", modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a", fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onLnButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "log", modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a", fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onLogButtonClick()
                        }
                    )
                }
                /********************************************
                 * Row 3
                 *******************************************/
                Row(
                    Modifier, horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // In row 3, the reciprocal, power, cube, square and memory recall keys each
                    // route through their own view model method. The keys can therefore be
                    // reordered or restyled here without touching any calculation logic.
                    M3CalculatorButton(
                        text = "1/x", modifier = Modifier.weight(1f), fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onOneByXButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The label uses a superscript n escape. The power operation itself, including
                    // how the exponent is collected, is handled by onRaisedToButtonClick.
                    M3CalculatorButton(
                        text = "x\u207f",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onRaisedToButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "x\u00b3",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onCubeButtonClick()
                        }
                    )

                    M3CalculatorButton(
                        text = "x\u00b2",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onSquareButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // Memory recall reads back what the view model stores as memory. In this file,
                    // only the M+ key in row 7 adds to that memory.
                    M3CalculatorButton(
                        text = "MR",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onMemoryRecallButtonClick()
                        }
                    )
                }
                /*********************************************
                 * Row 4
                 ********************************************/
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Digit keys pass their digit as a one-character string to the shared
                    // onNumberButtonClick, so a single view model method handles all ten digits.
                    // The label and the argument must match: this key shows "7" and sends "7".
                    M3CalculatorButton(
                        text = "7",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("7")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "8",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("8")
                        }
                    )

                    M3CalculatorButton(
                        text = "9", modifier = Modifier.weight(1f), backgroundColor = "#ffc8b0",
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("9")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // CE and AC share the red styling but call separate methods, onCEButtonClick
                    // and onACButtonClick, so what each one clears is decided in the view model.
                    M3CalculatorButton(
                        text = "CE", modifier = Modifier.weight(1f),
                        backgroundColor = "#ff487d", textColor = "#780123",
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onCEButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "AC", modifier = Modifier.weight(1f),
                        backgroundColor = "#ff487d", textColor = "#780123",
                        fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onACButtonClick()
                        }
                    )
                }
                /**********************************************
                 * Row 5 :
                 *********************************************/
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Row 5 repeats the digit pattern for 4, 5 and 6, and ends with the multiply
                    // and divide operator keys.
                    M3CalculatorButton(
                        text = "4",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("4")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "5",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("5")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "6", modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0", fontSize = 14.sp, onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("6")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The multiply and divide labels are heavy Unicode signs. The operator the
                    // view model records comes only from which method is called, never from the
                    // label text.
                    M3CalculatorButton(
                        text = "\u2716", modifier = Modifier.weight(1f),
                        backgroundColor = "#929292", fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onMultiplyButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "\u2797",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#d1ff9a",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onDivideButtonClick()
                        }
                    )
                }
                /***********************************************
                 * Row 6
                 **********************************************/
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Row 6 holds digits 1 to 3 and then the add and subtract keys. The add and
                    // subtract keys share one teal colour so they stand out from the digits.
                    M3CalculatorButton(
                        text = "1",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("1")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "2",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("2")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "3",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("3")
                        })

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "\u2795",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#1DE9B6",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onAddButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "\u2796",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#1DE9B6",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onSubtractButtonClick()
                        }
                    )
                }
                /*******************************************
                 * Row 7 : ., 0, Backspace, =, M+
                 ******************************************/
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The decimal point key shows a filled circle escape as its label. It calls
                    // onDotButtonClick rather than onNumberButtonClick, so the view model handles
                    // the separator apart from the digits.
                    M3CalculatorButton(
                        text = "\u2b24",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onDotButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButton(
                        text = "0",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ffc8b0",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onNumberButtonClick("0")
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The backspace key has a light red colour distinct from CE and AC. Its effect
                    // on the input comes from onBackSpaceButtonClick.
                    M3CalculatorButton(
                        text = "\u232b",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#ff9e9e",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onBackSpaceButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The equals key's label is a surrogate pair escape that renders as one
                    // symbol. The evaluation itself happens in onEqualToButtonClick.
                    M3CalculatorButton(
                        text = "\uD83D\uDFF0",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onEqualToButtonClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // M+ is the only handler that does more than pass the press on. It calls
                    // onMemoryAddButtonClick first and only then reads memory and decimalPlaces,
                    // so the toast shows whatever value that call left in memory, passed through
                    // FCMath.round with the view model's decimal places. Reading memory before the
                    // call would show the old total. The toast uses calculator.activity as its
                    // context and the short duration.
                    M3CalculatorButton(
                        text = "M+",
                        modifier = Modifier.weight(1f),
                        backgroundColor = "#929292",
                        fontSize = 14.sp,
                        onClick = {
                            vibrator?.vibrate(100)
                            viewModel.value.onMemoryAddButtonClick()
                            Toast.makeText(
                                calculator.activity,
                                "Memory = " + FCMath.round(
                                    viewModel.value.memory,
                                    viewModel.value.decimalPlaces
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
                }


                /******************************************
                 * CUSTOM BUTTONS
                 ******************************************/

                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // In each constant row, the label has weight 2f and each unit button 1f, so
                    // the label gets half of the width left after the 2dp spacer. On a 362dp row
                    // that is 180dp for the label and 90dp for each button.
                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "Cement Density"
                    )

                    M3CalculatorButtonRectangular(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // The value is sent together with a descriptive name, so the name should
                        // match both the number and the unit. 1440 kg/m3 pairs with the 89.9
                        // lb/ft3 on the imperial key, since 1 lb/ft3 ≈ 16.018 kg/m3 and 1440 /
                        // 16.018 ≈ 89.9.
                        viewModel.value.onConstantButtonClick(1440.0, "Cement Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))

                    M3CalculatorButtonRectangular(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        // This is the imperial counterpart of the key beside it. It calls the same
                        // view model method with a different value and a description ending in
                        // Lb/ft3.
                        viewModel.value.onConstantButtonClick(89.9, "Cement Density Lb/ft3")
                    }

                }


                // The steel row uses the same weight split and colours as the cement row: pale
                // blue for metric, pale yellow for imperial.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "Steel Density"
                    )

                    M3CalculatorButtonRectangular(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 7850 / 16.018 ≈ 490.1, which is why the imperial key in this row sends
                        // 490.0.
                        viewModel.value.onConstantButtonClick(7850.0, "Steel Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    // The trailing lambda is the onClick handler, passed the same way as on the
                    // rectangular buttons above.
                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        viewModel.value.onConstantButtonClick(490.0, "Steel Density Lb/ft3")
                    }

                }


                // The coarse aggregate row's label is shortened on screen to "Cor. Agr.", while
                // the description sent to the view model spells out "Coarse Aggr.".
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "Cor. Agr. Density"
                    )

                    M3CalculatorButton(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 1520 / 16.018 ≈ 94.9, which rounds to the 95.0 sent by the imperial key
                        // in this row.
                        viewModel.value.onConstantButtonClick(
                            1520.0, "Coarse Aggr. Density Kg/m3"
                        )
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        viewModel.value.onConstantButtonClick(
                            95.0, "Coarse Aggr. Density Lb/ft3"
                        )
                    }

                }


                // The sand row follows the same label and two-button layout, with one view model
                // call per unit.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "Sand Density"
                    )

                    M3CalculatorButton(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 1840 / 16.018 ≈ 114.9, which rounds to the 115.0 sent by the imperial
                        // key.
                        viewModel.value.onConstantButtonClick(1840.0, "Sand Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        viewModel.value.onConstantButtonClick(115.0, "Sand Density Lb/ft3")
                    }

                }



                // In the wood row, the on-screen label and the description strings passed below
                // are separate literals, so changing one does not change the other.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "Wood Density"
                    )

                    M3CalculatorButton(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 1200 / 16.018 ≈ 74.9, which rounds to the 75.0 sent by the imperial key.
                        viewModel.value.onConstantButtonClick(1200.0, "Wood Aggr. Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        viewModel.value.onConstantButtonClick(75.0, "Wood Aggr. Density Lb/ft3")
                    }

                }


                // The PCC row keeps the same metric and imperial pairing as the rows above.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "PCC Density"
                    )

                    M3CalculatorButton(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 2400 / 16.018 ≈ 149.8, which rounds to the 150.0 sent by the imperial
                        // key.
                        viewModel.value.onConstantButtonClick(2400.0, "PCC Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        viewModel.value.onConstantButtonClick(150.0, "PCC Density Lb/ft3")
                    }

                }


                // The RCC row is the last row inside the scrolling keypad column.
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    M3CalculatorText(
                        modifier = Modifier.weight(2f),
                        text = "RCC Density"
                    )

                    M3CalculatorButton(
                        text = "Kg/m3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#b6f7fe",
                    ) {
                        vibrator?.vibrate(100)
                        // 2500 / 16.018 ≈ 156.1, which rounds to the 156.0 sent by the imperial
                        // key.
                        viewModel.value.onConstantButtonClick(2500.0, "RCC Density Kg/m3")
                    }

                    Spacer(modifier = Modifier.width(2.dp))


                    M3CalculatorButton(
                        text = "Lb/ft3",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        backgroundColor = "#fef0a0",
                    ) {
                        vibrator?.vibrate(100)
                        // As in every constant handler here, vibration is requested before the
                        // value and its description reach the view model.
                        viewModel.value.onConstantButtonClick(156.0, "RCC Density Lb/ft3")
                    }

                }

            }
        }

    }

}

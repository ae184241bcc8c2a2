/*
 * Draws one calculator key as a Material 3 elevated button whose fill, border and label colours
 * come from hex strings parsed on every composition, and passes taps to the caller's onClick. The
 * label is centred in a Row. The caller must supply the modifier, so sizing such as a weight in a
 * grid row is decided outside this function.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun M3CalculatorButton(
    text: String,
    textColor: String = "#ffffff",
    backgroundColor: String = "#2B2B2B",
    borderColorHex: String = "#1E1E1E",
    modifier: Modifier,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit
) {
        // Each colour string goes through android.graphics.Color.parseColor, which accepts forms
        // like #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything it cannot
        // parse, so a malformed argument crashes composition. Because padding comes after
        // fillMaxWidth, the 1dp insets the button inside the full width, which leaves a 2dp gap
        // between neighbouring keys.
        ElevatedButton(
            onClick = { onClick() },
            modifier = modifier.fillMaxWidth().padding(1.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(android.graphics.Color.parseColor(backgroundColor))
            ),
            border = BorderStroke(2.dp, Color(android.graphics.Color.parseColor(borderColorHex))),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 3.dp,
                end = 0.dp,
                bottom = 3.dp
            ),
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The explicit colour overrides the content colour the button would otherwise
                    // give its text. Horizontal content padding is zero, so a long label gets the
                    // button's whole width.
                    Text(
                        text,
                        color = Color(android.graphics.Color.parseColor(textColor)),
                        fontSize = fontSize
                    )
                }
            }
        )
}

/*
 * Draws a calculator key as a Material 3 text button with a filled container and a 2dp border,
 * using colours parsed from hex strings and passing taps to onClick. It takes the same parameters
 * and applies the same padding as M3CalculatorButton, so either can be used at a call site. They
 * differ in button type, shape and colour defaults, and this one has no elevation.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun M3CalculatorButtonRectangular(
    text: String,
    textColor: String = "#ffffff",
    backgroundColor: String = "#2B2B2B",
    borderColorHex: String = "#1E1E1E",
    modifier: Modifier,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit
) {
    // A text button's container is normally transparent, so setting containerColor is what makes
    // the background visible. The shape is set explicitly to the text-button default. Because
    // padding follows fillMaxWidth, the key sits 1dp inside the width the caller gives it.
    TextButton(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth().padding(1.dp),
        shape = ButtonDefaults.textShape,
        colors = ButtonDefaults.textButtonColors(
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
                // parseColor throws on a string it cannot parse, such as ffffff without the #, so
                // every colour argument must be valid hex like the defaults. The text colour is
                // set directly here rather than through the button colours.
                Text(
                    text,
                    color = Color(android.graphics.Color.parseColor(textColor)),
                    fontSize = fontSize
                )
            }
        }
    )
}

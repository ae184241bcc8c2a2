package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A label cell in a calculator key row; modifier is the row weight that sets its width.
 */
@Composable
fun M3CalculatorText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
}

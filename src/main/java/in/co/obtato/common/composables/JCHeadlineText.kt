/*
 * Renders a screen title as a centered headline in the theme's primary color over the theme
 * background.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun JCHeadlineText(title : String) {
    // The column spans the full width, so CenterHorizontally centers the title on screen. Bottom
    // padding is zero, leaving only the 12dp top and side insets.
    Column(
        modifier = Modifier

            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background
            )
            .padding(bottom = 0.dp,
                top=12.dp,
                start=12.dp,
                end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        // Color and typography both come from MaterialTheme, so the headline follows theme
        // changes.
        Text(
            title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}

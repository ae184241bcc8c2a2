/*
 * Places a drawable icon, a 6dp gap and a label inside a Material 3 ElevatedButton.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Elevated pill button with a drawable icon before its text.
 */
@Composable
fun M3ElevatedButtonWithIcon(buttonText: String, iconId: Int, modifier: Modifier, onClick: () -> Unit) {
    ElevatedButton(onClick = onClick, modifier = modifier) {
        // iconId must be a resource that painterResource can load. The icon has no
        // contentDescription because the label names the button.
        Icon(painter = painterResource(id = iconId), contentDescription = null)
        Spacer(Modifier.width(6.dp))
        Text(buttonText)
    }
}

/*
 * Draws a Material 3 filled icon button enlarged to 56dp, holding a 32dp icon.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A 56dp filled round button; iconId is the drawable it shows.
 */
@Composable
fun M3FilledIconButtonBigger(modifier: Modifier = Modifier, iconId: Int, onClick: () -> Unit) {
    // size(56.dp) is added after the caller's modifier, so a size the caller has already set wins
    // over 56dp.
    FilledIconButton(onClick = onClick, modifier = modifier.size(56.dp)) {
        Icon(painter = painterResource(id = iconId), contentDescription = null, modifier = Modifier.size(32.dp))
    }
}

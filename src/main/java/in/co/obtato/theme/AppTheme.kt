package `in`.co.obtato.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val appColorScheme = lightColorScheme(
    primary = Color(0xFF1565C0),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD6E3FF),
    onPrimaryContainer = Color(0xFF001B3E),
    tertiaryContainer = Color(0xFFFFDC89),
    onTertiaryContainer = Color(0xFF3A2A00),
    background = Color.White,
    onBackground = Color(0xFF1A1C1E),
    surface = Color(0xFFF4F6FA),
    onSurface = Color(0xFF1A1C1E),
    error = Color(0xFFBA1A1A)
)

/**
 * The one Material3 theme of every Compose screen: a light blue scheme on a white background and
 * the default type scale.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = appColorScheme, typography = Typography(), content = content)
}

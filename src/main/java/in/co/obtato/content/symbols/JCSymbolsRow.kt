/*
 * Shows one tappable card for a symbol entry and, when that entry has a large version, opens an
 * online image dialog for it. The row shows, left to right, a colored bar, a thumbnail from the
 * app's bundled assets, the title and document type, an arrow hint, and a dark bar. A remembered
 * flag links the two parts: the row's click sets it, and dismissing the dialog clears it.
 */
package `in`.co.obtato.content.symbols

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCOnlineImageDialog
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.MainActivity
import java.util.Locale

@Composable
fun JCSymbolsRow(activity: MainActivity, symbolItem: JCSymbolsItem) {
    // Held with remember, so it survives recompositions of this row but resets once the row leaves
    // the composition.
    var showBigImage by remember { mutableStateOf(false) }
    // Minimum intrinsic height makes the row as tall as its tallest child, so both vertical bars
    // stretch to the full card height.
    Row (
        modifier = Modifier
            .clickable {
                // Exact string match: any other value, such as "Yes", makes the tap do nothing.
                if(symbolItem.bigSymbolAvailable == "yes") {
                    showBigImage = true
                }
            }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 0.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The position modulo 5 picks the bar color, so leftBarColors needs at least five entries.
        // For example, position 7 gives index 2, and consecutive rows cycle through the colors.
        JCVerticalBar(
            AppConstants.leftBarColors[symbolItem.position%5],
            8.dp
        )
        AsyncImage(
            model = "file:///android_asset/symbols/${symbolItem.filter}/${symbolItem.fileName}",
            contentDescription = "",
            modifier = Modifier
                .size(80.dp)
                .padding(12.dp)
                .clip(RoundedCornerShape(16.dp)),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit
        )
        // Weight 1 gives the text the leftover width, keeping the arrow and right bar pinned at
        // the end.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = symbolItem.title,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = symbolItem.docType,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 12.dp)
            )
        }
        // Same check as the click handler, so the arrow appears only on rows that respond to taps.
        if(symbolItem.bigSymbolAvailable == "yes") {
            Icon(
                Icons.AutoMirrored.Filled.ArrowForward,
                contentDescription = "",
                modifier = Modifier.padding(12.dp)
            )
        }
        JCVerticalBar(
            "#333333",
            6.dp
        )
    }
    // The dialog is composed beside the row, not inside it, and exists only while the flag is set.
    if(showBigImage) {
        // For example, the title "Stop Sign" gives ".../stop_sign_large.jpg". Lowercasing uses the
        // root locale.
        val url = "https://images.example/images/symbolsbig/" + symbolItem.title.replace(" ", "_").lowercase(Locale.ROOT) + "_large.jpg"
        // Dismissing clears the flag, which removes the dialog. A later tap opens it again.
        JCOnlineImageDialog(
            onDismissRequest = { showBigImage = false },
            imgUrl = url,
            title = symbolItem.title
        )
    }
}

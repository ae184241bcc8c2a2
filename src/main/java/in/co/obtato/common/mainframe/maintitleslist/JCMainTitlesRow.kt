/*
 * Draws one tappable card of the main titles list in Compose. On tap, it stores the row's context
 * in the shared FCMainData, JCMainTitlesData and FCDeepLinksData objects before opening the row's
 * screen. The card's background marks the row whose position equals
 * JCMainTitlesData.mainTitlesIndex, which the tap handler sets, so the highlight follows the last
 * row opened. The screen class comes from the item and is prefixed with the app's package before
 * it is loaded by name.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions

/**
 * One row of the main titles list: its thumbnail (assets images/<icon_folder>/<deep_link>-thumb.<ext>),
 * title and detail; the last opened row is highlighted.
 */
@Composable
fun JCMainTitlesRow(activity: MainActivity, item: JCMainTitlesListItem) {
    // Pro rows get the " (Buy Pro)" suffix in both editions; only the tap handler tells the
    // editions apart.
    val label = item.title + if (item.proStatus == "yes") " (Buy Pro)" else ""
    val rowBg = if (JCMainTitlesData.mainTitlesIndex == item.position)
        MaterialTheme.colorScheme.background
    else
        MaterialTheme.colorScheme.surface

    Row(
        modifier = Modifier
            .clickable { onClick(activity, item) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(rowBg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar colour cycles every five rows: position 7 gives 7 % 5 = 2, so it uses
        // leftBarColors[2].
        JCVerticalBar(AppConstants.leftBarColors[item.position % 5], 12.dp)
        // For iconFolder "a", deepLink "b" and iconExtension "png", the loaded asset is
        // images/a/b-thumb.png.
        AsyncImage(
            model = "file:///android_asset/images/${item.iconFolder}/${item.deepLink}-thumb.${item.iconExtension}",
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(56.dp)
        )
        // Weight 1 lets the text column take the width left over after the bar and the 56 dp
        // image.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary
            )
            Text(
                text = item.detail,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * The row's title, filter and deep link are stored before its screen is loaded by name; in the
 * free edition a pro row opens the buy-pro screen instead.
 */
private fun onClick(activity: MainActivity, item: JCMainTitlesListItem) {
    // Saved first, so this row is the highlighted one when the list is drawn again.
    JCMainTitlesData.mainTitlesIndex = item.position
    FCMainData.currentContentTitle = item.title
    FCMainData.currentContentFilter = item.filter
    FCDeepLinksData.currentDeepLink = item.deepLink
    // entryPoint tells the opened screen which list it was reached from.
    FCMainData.entryPoint = ParentClass.MAINTITLES
    if (!FreePaid.proVersion && item.proStatus == "yes") {
        // This branch passes the class name without the package prefix that the other branch adds.
        FCFreePaidFunctions(activity).showProFragment(item.getClass())
    } else {
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + item.getClass())
    }
}

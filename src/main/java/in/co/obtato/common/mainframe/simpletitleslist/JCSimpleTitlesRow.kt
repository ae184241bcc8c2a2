/*
 * Draws one tappable card of the simple titles list. On tap, it calls the caller's onOpen, then
 * stores the row's position, title, filter and deep link in shared objects before opening its
 * screen. The highlight marks the row whose position equals
 * JCSimpleTitlesListData.simpleTitlesIndex, which the tap handler sets. The screen class name
 * comes from the item, and in the free edition a pro row goes to the buy-pro screen with that name
 * instead.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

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
 * One row of the simple titles list: the icon (assets images/whiteicons/<small_icon>.png), the
 * title ("type : title" in a subject menu) and the detail line.
 */
@Composable
fun JCSimpleTitlesRow(activity: MainActivity, item: JCSimpleTitlesListItem, onOpen: () -> Unit) {
    // In a subject menu, type "T" and title "X" show as "T : X"; other menu types show the title
    // alone.
    val title = if (FCMainData.currentMainMenuType == "subject") item.type + " : " + item.title else item.title
    val rowBg = if (JCSimpleTitlesListData.simpleTitlesIndex == item.position)
        MaterialTheme.colorScheme.background
    else
        MaterialTheme.colorScheme.surface

    Row(
        modifier = Modifier
            .clickable { onOpen(); onClick(activity, item) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(rowBg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colours repeat every five rows: position 12 gives 12 % 5 = 2, so it uses
        // leftBarColors[2].
        JCVerticalBar(AppConstants.leftBarColors[item.position % 5], 12.dp)
        // Only a .png file is tried; whiteIcon is the file name without its extension.
        AsyncImage(
            model = "file:///android_asset/images/whiteicons/${item.whiteIcon}.png",
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(40.dp)
        )
        Column(modifier = Modifier.weight(1f)) {
            // The " (Buy Pro)" suffix is added in both editions; only onClick checks which edition
            // is running.
            Text(
                text = title + if (item.proStatus == "yes") " (Buy Pro)" else "",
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
 * Follows the same steps as the main titles row, but records SIMPLETITLES as the entry point and
 * sets this list's own index.
 */
private fun onClick(activity: MainActivity, item: JCSimpleTitlesListItem) {
    JCSimpleTitlesListData.simpleTitlesIndex = item.position
    FCMainData.currentContentTitle = item.title
    FCMainData.currentContentFilter = item.filter
    FCDeepLinksData.currentDeepLink = item.deepLink
    FCMainData.entryPoint = ParentClass.SIMPLETITLES
    // A pro row opens the buy-pro screen only in the free edition; in the pro edition it loads
    // like any other row.
    if (!FreePaid.proVersion && item.proStatus == "yes") {
        FCFreePaidFunctions(activity).showProFragment(item.getClass())
    } else {
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + item.getClass())
    }
}

/*
 * Draws one standard as a card row. The card has a colored left bar, then a column with the
 * number, an optional web-link icon, the title and the category, then a gray end bar. The category
 * appears only while the shared JCStandardsData.searchMode flag is true when the row is composed.
 * Tapping the link icon passes the item's webLink and the given MainActivity to FCHtmlFunctions to
 * open the page.
 */
package `in`.co.obtato.content.standards

import androidx.compose.foundation.Image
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * The left bar color comes from AppConstants.leftBarColors at index position % 5, so colors repeat
 * every five rows. For example, position 7 gives index 2 and position 10 gives index 0. This
 * expects leftBarColors to hold at least five entries.
 */
@Composable
fun JCStandardsItemRow(standardsItem: JCStandardsItem, activity: MainActivity) {

    // Padding comes before shadow and clip, so the 8dp margin sits outside the shadowed, rounded
    // card. Bottom padding is zero, so the gap between stacked rows comes only from each row's 8dp
    // top padding.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min) // Enables internal weight settings for columns and to set height for vertical bar
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp)) // Set bg shape
            .background(color = MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start, // Alignment of containing items in row to start
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Display list index vertical bar
        JCVerticalBar(AppConstants.leftBarColors[standardsItem.position % 5], 12.dp)


        // Display JC Guideline details column to fill remaining width
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top, // Align all columns items to Top following their spacedBy settings
            horizontalAlignment = Alignment.Start // Align all row items to Start
        ) {

            // Standard Number
            Row(
                modifier = Modifier
                    .fillMaxWidth(), // Arrange contained items from Startt horizontally
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With weight 1f, the number takes all the width left after the icon is measured.
                // Long numbers therefore wrap inside that space and never push the icon off the
                // row.
                Text(
                    text = standardsItem.number,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                        .weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )

                // "NA" is the default in JCStandardsItem, so the link icon appears only after
                // webLink has been set to some other value.
                if(standardsItem.webLink != "NA") {
                    // Padding comes before size, so the icon takes 36dp plus an 8dp end margin,
                    // 44dp wide in all. Clickable comes after size, so only the 36dp icon area
                    // responds to taps. The click lambda reads standardsItem.webLink when tapped,
                    // not when composed.
                    Image(
                        painterResource(R.drawable.common_weblink_24dp),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                            .size(36.dp)
                            .clickable(
                                onClick = {
                                    FCHtmlFunctions().openPageInBrowser(activity = activity, webPage = standardsItem.webLink)
                                }
                            ),
                        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
                    )
                }
            }


            // Title
            Text(
                text = standardsItem.title,
                modifier = Modifier
                    .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            // If search active
            if(JCStandardsData.searchMode) {
                // Display category
                Text(
                    text = standardsItem.category,
                    modifier = Modifier
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 12.dp)
                        .align(Alignment.End),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
            }

        } // Close column for guideline number, web link, title and category


        // Display end vertical bar
        JCVerticalBar("#666666", 6.dp)

    } // Close full row

}

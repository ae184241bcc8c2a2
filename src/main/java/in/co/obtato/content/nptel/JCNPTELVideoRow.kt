/*
 * Draws one clickable card for a JCNPTELVideoItem inside a list. The card's background shows
 * whether it is selected, by comparing the item's position with the selection index stored in
 * JCNPTELData. A tap records the new selection, opens the video through JCYoutubeFunctions and
 * then reloads the current fragment. The card's content is a colored bar, then a column holding
 * the title, a thumbnail and the detail text, then a closing bar.
 */
package `in`.co.obtato.content.nptel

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.content.youtube.JCYoutubeFunctions

@Composable
internal fun JCNPTELVideoRow(activity: MainActivity, nptelItem: JCNPTELVideoItem) {
    // The selected row uses the theme's background color so it stands out against the surface
    // color of the other rows. For example, with selection index 3, only the item whose position
    // is 3 is highlighted.
    Row(
        modifier = Modifier.clickable {
            // The selection is stored before the video opens, so the highlight is already set when
            // the list is drawn again.
            JCNPTELData.nptelVideosSelectionIndex = nptelItem.position
            JCYoutubeFunctions(activity).openYoutubeVideo(nptelItem.youtubeID)
            // nptelVideosSelectionIndex is a plain var and not Compose state, so changing it does
            // not recompose this row. Reloading the current fragment rebuilds the list, which
            // picks up the new highlight.
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.currentFragmentClass)
        }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 0.dp)
            .shadow(elevation = 6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(
                if (JCNPTELData.nptelVideosSelectionIndex == nptelItem.position)
                    MaterialTheme.colorScheme.background
                else
                    MaterialTheme.colorScheme.surface
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // position % 5 cycles the bar color through entries 0 to 4 for non-negative positions. For
        // example, position 7 selects entry 2.
        JCVerticalBar(AppConstants.leftBarColors[nptelItem.position % 5], 8.dp)
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = nptelItem.title,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .padding(start = 12.dp, end = 6.dp, top = 6.dp, bottom = 6.dp)
            )
            Row(
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                val context = LocalContext.current
                // The thumbnail URL is built from youtubeID alone. With the default "NA" ID, the
                // request is made for that path, and the error painter below is shown if it fails.
                val request = ImageRequest.Builder(context)
                    .data("https://img.youtube.com/vi/${nptelItem.youtubeID}/default.jpg")
                    .crossfade(true)
                    .build()
                // The padding comes after size and clip, so the image is inset within its clipped
                // 100 by 80 dp box.
                AsyncImage(
                    model = request,
                    contentDescription = "Youtube Thumbnail",
                    modifier = Modifier
                        .size(100.dp, 80.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 12.dp),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(R.drawable.common_youtube_video),
                    error = painterResource(R.drawable.common_youtube_video)
                )
                Text(
                    text = nptelItem.detail,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(start = 0.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
                )
            }
        }
        // This fixed-color bar closes the right edge of every card, whatever the item's position.
        JCVerticalBar("#333333", 6.dp)
    }
}

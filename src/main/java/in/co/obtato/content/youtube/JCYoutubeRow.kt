/*
 * Renders one clickable card for an entry in a YouTube video list and handles its selection. A tap
 * stores the item's position in the shared JCYoutubeData.youtubeVideoListIndex, opens the video by
 * its ID, then reloads the current fragment. Each composition compares that shared index with the
 * item's position to pick the card colour, so the highlighted row follows the last tap. The card
 * shows a left bar coloured by position, the title, a remote thumbnail beside the detail text, and
 * a fixed right bar.
 */
package `in`.co.obtato.content.youtube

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

@Composable
fun JCYoutubeRow(activity: MainActivity, youtubeItem: JCYoutubeVideoItem) {
    // IntrinsicSize.Min fixes the row height to its content's minimum intrinsic height, which
    // gives children such as the side bars a finite height.
    Row(modifier = Modifier
        .clickable {
            // Set before the video opens and the fragment reloads, so anything that reads the
            // index afterwards sees this item as current.
            JCYoutubeData.youtubeVideoListIndex = youtubeItem.position
            JCYoutubeFunctions(activity).openYoutubeVideo(youtubeItem.youtubeID)
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.currentFragmentClass)
        }
        .height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(8.dp, 8.dp, 8.dp, 0.dp)
        .shadow(6.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(if (JCYoutubeData.youtubeVideoListIndex == youtubeItem.position) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Cycle through the left bar colours by item position
        JCVerticalBar(AppConstants.leftBarColors[youtubeItem.position % 5], 8.dp)
        // weight(1f) gives the column all the width left after the two bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = youtubeItem.title,
                modifier = Modifier.padding(12.dp, 6.dp, 6.dp, 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium)
            Row(modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Builds a request for the video's default thumbnail on YouTube's image host,
                // keyed by youtubeID, and fades the image in once it loads.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data("https://img.youtube.com/vi/" + youtubeItem.youtubeID + "/default.jpg")
                    .crossfade(true).build()
                // The same drawable is the placeholder while loading and the fallback on failure,
                // for example while youtubeID is still "NA".
                val painterResource = painterResource(R.drawable.common_youtube_video)
                // Padding comes after clip, so it insets the image inside the clipped 100 by 80 dp
                // box and leaves 76 by 68 dp for the cropped picture.
                AsyncImage(model = imageRequest,
                    contentDescription = "Youtube Thumbnail",
                    modifier = Modifier
                        .size(100.dp, 80.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .padding(12.dp, 0.dp, 12.dp, 12.dp),
                    placeholder = painterResource,
                    error = painterResource,
                    contentScale = ContentScale.Crop
                )
                Text(text = youtubeItem.detail,
                    modifier = Modifier.padding(0.dp, 0.dp, 12.dp, 0.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium)
            }
        }
        JCVerticalBar("#333333", 6.dp)
    }
}

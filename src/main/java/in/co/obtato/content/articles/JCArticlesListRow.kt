/*
 * Draws one tappable card for an article, with its thumbnail, title and details, and opens the
 * article's page on a tap. The tap stores the row's position in
 * JCArticlesStatics.articlesListIndex before opening the page, and the background check reads that
 * same field. So the last opened row is drawn on the theme background and the rest on surface.
 */
package `in`.co.obtato.content.articles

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.application.AppStaticGlobals
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * One article: its thumbnail (the icon under the thumbs location), title and details. A tap opens
 * the article's page (the html column under the articles location) in the browser.
 */
@Composable
fun JCArticlesListRow(activity: MainActivity, item: JCArticlesListItem) {
    Row(modifier = Modifier
        .clickable {
            // Stored before the browser opens, so this row becomes the highlighted one.
            JCArticlesStatics.articlesListIndex = item.position
            // The address is a plain concatenation of articlesLocation and the html column; no
            // separator is inserted between them.
            FCHtmlFunctions().openPageInBrowser(activity, AppStaticGlobals.articlesLocation + item.html)
        }
        .height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(8.dp, 8.dp, 8.dp, 0.dp)
        .shadow(6.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(if (JCArticlesStatics.articlesListIndex == item.position) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically) {
        // The thumbnail address is built the same way. The buffering drawable shows while it loads
        // and the error drawable if the load fails. Crop fills the 80 by 60 dp box by cutting off
        // whatever overflows.
        AsyncImage(model = AppStaticGlobals.articlesThumbLocation + item.icon,
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(80.dp, 60.dp),
            placeholder = painterResource(R.drawable.common_buffering_48dp),
            error = painterResource(R.drawable.common_thumb_download_error),
            contentScale = ContentScale.Crop)
        // weight(1f) gives the texts the width left beside the thumbnail.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title,
                modifier = Modifier.padding(6.dp, 6.dp, 6.dp, 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium)
            // Padding runs start, top, end, bottom; with no top gap, the details sit right under
            // the title.
            Text(text = item.details,
                modifier = Modifier.padding(6.dp, 0.dp, 12.dp, 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}

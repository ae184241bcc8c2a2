/*
 * Draws one tappable card for an articles category and, on a tap, records that category in shared
 * statics and swaps in the articles list. The modifier chain runs click, sizing, inset, shadow,
 * clip and background in that order. So the whole padded area takes the tap, while the shadow and
 * rounded corners sit on the inset card. The card's colour depends on
 * JCArticlesStatics.articlesCategoryListIndex, which the tap itself sets.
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * One category: its white icon (assets images/whiteicons/<white_icon>.png), name and details. A tap
 * opens the articles of that category.
 */
@Composable
fun JCArticlesCategoryRow(mainActivity: MainActivity, item: JCArticlesCategoryItem) {
    // height(IntrinsicSize.Min) gives the row a bounded height taken from its children. background
    // comes after clip, so it fills only the rounded shape. The card uses the theme background
    // when its position equals the stored index, and surface otherwise.
    Row(modifier = Modifier
        .clickable {
            // Set first, so that this row is the one later drawn on the background colour.
            JCArticlesStatics.articlesCategoryListIndex = item.position
            JCArticlesStatics.currentArticleCategory = item.category
            // The articles list reads its rows by the filter and shows the menu as its title.
            FCMainData.currentContentFilter = item.category
            FCMainData.currentMainMenu = item.category
            // The target fragment is named by its full class name as a string, so the compiler
            // does not catch a rename or move of that class. Every field above is set before this
            // call.
            FCFragmentFunctions(mainActivity).loadFragmentByName("in.co.obtato.content.articles.JCArticlesListFragment")
        }
        .height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(8.dp, 8.dp, 8.dp, 0.dp)
        .shadow(6.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(if (JCArticlesStatics.articlesCategoryListIndex == item.position) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically) {
        // The bar colour cycles through the first five leftBarColors entries by position, e.g.
        // position 7 takes index 2, so that array needs at least five entries.
        JCVerticalBar(AppConstants.leftBarColors[item.position % 5], 8.dp)
        // whiteIcon is the file name without its extension; the .png suffix is added here.
        AsyncImage(model = "file:///android_asset/images/whiteicons/${item.whiteIcon}.png",
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp).size(40.dp))
        // weight(1f) gives the text column the width left after the bar and the 40.dp icon, so
        // long text wraps instead of pushing them out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.category,
                modifier = Modifier.padding(12.dp, 6.dp, 6.dp, 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium)
            Text(text = item.details,
                modifier = Modifier.padding(12.dp, 0.dp, 12.dp, 6.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}

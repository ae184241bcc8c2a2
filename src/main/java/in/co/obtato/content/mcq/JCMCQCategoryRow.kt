/*
 * Draws one tappable MCQ category card and, on tap, records the chosen category in shared static
 * state before opening the questions screen by class name. Pro categories get a " (Buy Pro)"
 * suffix and are faded outside the pro version. The card whose position equals
 * JCMCQStatics.mcqCategoryListIndex is highlighted, and the left bar colour comes from the
 * position.
 */
package `in`.co.obtato.content.mcq

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

@Composable
fun JCMCQCategoryRow(activity: MainActivity, mcqCategoryItem: JCMCQCategoryItem) {

    // Locking needs both a free build and proStatus exactly "yes"; in the pro version such a row
    // keeps full opacity but, by the next line, still shows the suffix.
    val isLocked = !FreePaid.proVersion && mcqCategoryItem.proStatus == "yes"
    val suffix   = if (mcqCategoryItem.proStatus == "yes") " (Buy Pro)" else ""
    val label    = mcqCategoryItem.title + suffix

    // The card whose position matches the last tapped index gets the background colour, setting it
    // apart from the others' surface colour.
    val rowBg = if (JCMCQStatics.mcqCategoryListIndex == mcqCategoryItem.position)
        MaterialTheme.colorScheme.background
    else
        MaterialTheme.colorScheme.surface

    // Order matters: clickable comes first, so the 8dp outer padding is tappable too; clip
    // precedes background so the fill is rounded; alpha follows background, so it fades the bars,
    // texts and icon but not the card fill.
    Row(
        modifier = Modifier
            .clickable { onClick(activity, mcqCategoryItem) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(rowBg)
            .alpha(if (isLocked) 0.5f else 1.0f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colour bar cycles through 5 colours based on position
        JCVerticalBar(
            AppConstants.leftBarColors[mcqCategoryItem.position % 5],
            12.dp
        )

        // Weight 1f gives this column all width left after the bars and icon, keeping the arrow at
        // the right edge.
        Column(
            modifier            = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text     = label,
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
                style    = MaterialTheme.typography.titleMedium,
                color    = MaterialTheme.colorScheme.primary
            )
            Text(
                text     = mcqCategoryItem.detail,
                modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
                style    = MaterialTheme.typography.bodyMedium,
                color    = MaterialTheme.colorScheme.onBackground
            )
        }

        Icon(
            imageVector        = Icons.Default.KeyboardArrowDown,
            contentDescription = "View MCQ",
            modifier           = Modifier
                .rotate(270f)
                .padding(6.dp)
        )

        JCVerticalBar(
            "#333333",
            6.dp
        )
    }
}

/**
 * Every value is written before the fragment loads, because the fragment is opened by class name
 * with no arguments, so these shared fields are all this function hands it.
 */
private fun onClick(activity: MainActivity, mcqCategoryItem: JCMCQCategoryItem) {
    FCMainData.currentContentTitle = mcqCategoryItem.title
    FCMainData.currentContentFilter = mcqCategoryItem.filter
    FCDeepLinksData.currentDeepLink = mcqCategoryItem.deepLink
    // Read back when rows are drawn, so this card is highlighted when the list is shown again.
    JCMCQStatics.mcqCategoryListIndex = mcqCategoryItem.position
    JCMCQStatics.currentMCQTitle = mcqCategoryItem.title
    FCMainData.entryPoint = ParentClass.MCQ
    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.content.mcq.JCMCQQuestionsFragment")
}

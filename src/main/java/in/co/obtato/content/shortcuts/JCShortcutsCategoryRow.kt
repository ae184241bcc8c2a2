/*
 * Draws one tappable card per shortcuts category. On a tap it saves the category and its index in
 * JCShortcutsData before loading the commands screen. The card holds a coloured bar, the category
 * name and a second, narrow bar at the right edge. It is always drawn on surface, so the stored
 * index does not change its look here.
 */
package `in`.co.obtato.content.shortcuts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * One card per shortcuts category. A tap stores the category and its index in JCShortcutsData and
 * opens the commands of that category.
 */
@Composable
fun JCShortcutsCategoryRow(activity: MainActivity, categoryItem: JCShortcutsCategoryItem) {
    Row(
        modifier = Modifier
            .clickable {
                // Both fields are set before the fragment loads, so the commands screen can read
                // them.
                JCShortcutsData.currentShortcutsCategory = categoryItem.category
                JCShortcutsData.shortcutCategoryListIndex = categoryItem.position
                // The fragment is named by its full class name as a string, so a rename is not
                // caught by the compiler.
                FCFragmentFunctions(activity).loadFragmentByName(
                    "in.co.obtato.content.shortcuts.JCShortcutsCommandsFragment"
                )
            }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left bar colour cycles by position modulo 5, e.g. position 5 takes entry 0.
        JCVerticalBar(AppConstants.leftBarColors[categoryItem.position % 5], 8.dp)
        // weight(1f) lets the name take the width left after both bars, which pushes the last bar
        // to the right edge.
        Text(
            text = categoryItem.category,
            modifier = Modifier
                .padding(12.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
        // A fixed colour string, the same on every card, unlike the position-based left bar.
        JCVerticalBar("#666666", 6.dp)
    }
}

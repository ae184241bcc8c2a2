/*
 * Renders one card of the section types list and turns a tap into navigation. onClick stores the
 * type's title, a subject built from it, its deep link and its list position in shared objects,
 * and resets the designations list index. Only then does it ask FCFragmentFunctions to load the
 * designations fragment by class name, so the new list reads the chosen type.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import `in`.co.obtato.civilengineering.steeltables.sectionslist.JCSteelSectionsListData
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * One section type: its title and detail. A tap opens the designations list of that type (the
 * list reads the type from FCMainData.currentContentTitle).
 */
@Composable
fun JCSteelSectionsTypeListRow(activity: MainActivity, typeListItem: JCSteelSectionsTypeListItem) {
    // The padding has no bottom side, so cards are spaced by their 8 dp top padding alone. Clip
    // comes before background, so the surface colour fills a shape with 6 dp rounded corners.
    Row(
        modifier = Modifier
            .clickable { onClick(activity, typeListItem) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour index wraps every five rows; position 12 uses 12 % 5 = 2.
        JCVerticalBar(AppConstants.leftBarColors[typeListItem.position % 5], 12.dp)
        // weight(1f) gives the text column all the width left after the 12 dp bar.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = typeListItem.title,
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary
            )
            Text(
                text = typeListItem.detail,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

private fun onClick(activity: MainActivity, typeListItem: JCSteelSectionsTypeListItem) {
    FCMainData.currentContentTitle = typeListItem.title
    // For a title T, the subject becomes "Steel Tables : T".
    FCMainData.currentContentSubject = "Steel Tables : " + typeListItem.title
    FCDeepLinksData.currentDeepLink = typeListItem.deepLink
    JCSteelSectionTypeListData.steelSectionsTypeListIndex = typeListItem.position
    // A new type: its designations list opens at the top.
    JCSteelSectionsListData.resetSteelSectionsListIndex()
    // The fragment is loaded by its full class name string, so moving or renaming it breaks
    // navigation without a compile error.
    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.sectionslist.JCSteelSectionsListFragment")
}

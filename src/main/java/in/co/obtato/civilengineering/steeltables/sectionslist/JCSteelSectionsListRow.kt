/*
 * Renders one entry of the designations list and turns a tap into shared selection state. onClick
 * writes the item's record ID, title and position into JCSteelTablesData and
 * JCSteelSectionsListData. Only after that does it ask FCFragmentFunctions to load the dimensions
 * fragment by class name, so the state is in place before the load is requested.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * One designation of the current section type. A tap opens the dimensions pager on it: the list
 * position is the pager's page, since the list and the data tables share the row order.
 */
@Composable
fun JCSteelSectionsListRow(mainActivity: MainActivity, steelSectionsListItem: JCSteelSectionsListItem) {
    // clickable comes first in the chain, so the touch area takes in the 1 dp top gap as well as
    // the surface. The height is the children's minimum intrinsic height, so the title text sets
    // it.
    Row(
        modifier = Modifier
            .clickable { onClick(mainActivity, steelSectionsListItem) }
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(top = 1.dp)
            .shadow(6.dp)
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar colour cycles through the first five entries of leftBarColors; position 7 gives
        // 7 % 5 = 2, the third colour.
        JCVerticalBar(AppConstants.leftBarColors[steelSectionsListItem.position % 5], 16.dp)
        Text(
            text = steelSectionsListItem.sectionTitle,
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

private fun onClick(mainActivity: MainActivity, steelSectionsListItem: JCSteelSectionsListItem) {
    JCSteelTablesData.currentSteelSectionRecordID = steelSectionsListItem.rowID
    JCSteelTablesData.currentSteelSectionDesignation = steelSectionsListItem.sectionTitle
    // The position serves as both the pager's start page and the list's remembered index.
    JCSteelTablesData.currentSteelSelectionIndex = steelSectionsListItem.position
    JCSteelSectionsListData.steelSectionsListIndex = steelSectionsListItem.position
    FCFragmentFunctions(mainActivity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.sectiondimensions.JCSteelSectionalDimensionsFragment")
}

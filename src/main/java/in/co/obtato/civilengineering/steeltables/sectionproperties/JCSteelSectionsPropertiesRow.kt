/*
 * Draws one property of one steel section as a shadowed row: a coloured left bar, the property
 * title, its value and a narrow grey bar. rowIndex picks the section row in
 * JCSteelTablesData.sectionPropertiesDataTable, and propertyIndex picks both the title and the
 * value column. Both tables must already be loaded by the properties loader, and both indices must
 * be in range for them.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionproperties

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.composables.JCVerticalBar

@Composable
fun JCSteelSectionsPropertiesRow(rowIndex:Int, propertyIndex:Int) {

    // Intrinsic minimum height sizes the row to its tallest child, which gives the side bars a
    // fixed height to span.
    Row(modifier = Modifier.height(IntrinsicSize.Min)
        .fillMaxWidth()
        .padding(0.dp,1.dp,0.dp,0.dp)
        .shadow(6.dp)
        .background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The bar colour cycles through the first five entries of leftBarColors, so property 7
        // gets entry 2; the list must hold at least five colours.
        JCVerticalBar(AppConstants.leftBarColors[propertyIndex%5], 16.dp)
        Row(modifier=Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Weights 2 and 1 give the title two thirds of the width left after the bars and the
            // value one third.
            Text(
                text = JCSteelTablesData.currentSectionPropertiesTitles[propertyIndex],
                modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp).weight(2F),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium)
            // Adding one skips the grid's first column, which holds no property, so propertyIndex
            // 0 reads column 1.
            Text(
                text = JCSteelTablesData.sectionPropertiesDataTable[rowIndex][propertyIndex+1],
                modifier = Modifier.padding(12.dp, 8.dp, 8.dp, 8.dp).weight(1F),
                color = Color(android.graphics.Color.parseColor("#fd8600")),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center )
            JCVerticalBar("#666666", 6.dp)
            }
        }
}

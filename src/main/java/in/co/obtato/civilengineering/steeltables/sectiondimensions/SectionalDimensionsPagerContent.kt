/*
 * Draws the section dimensions pager of JCSteelSectionalDimensionsFragment and keeps the shared
 * selection in JCSteelTablesData in step with the page shown. Each page draws one row of
 * sectionDimensionsDataTable onto the header bitmap. fragment.headerImageData is a single object
 * used by every page and by sectionalDimensionsEffect, so each drawing sets its dimensions to its
 * own row right before use. The rendered-time string acts as a redraw key: a new stamp makes each
 * page build its bitmap again.
 */
package `in`.co.obtato.civilengineering.steeltables.sectiondimensions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import `in`.co.obtato.civilengineering.steeltables.JCSteelSectionsFunctions
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dimensions pager of JCSteelSectionalDimensionsFragment; renderedTime is the fragment's load stamp.
 */
@Composable
fun sectionalDimensionsContent(fragment: JCSteelSectionalDimensionsFragment, renderedTime: String) {
    // Opens on the selected row. The page count comes from numberOfSteelSections, which must not
    // exceed the rows of sectionDimensionsDataTable, or indexing a page throws.
    val pagerState = rememberPagerState(JCSteelTablesData.currentSteelSelectionIndex) {
        JCSteelTablesData.numberOfSteelSections
    }
    // Here the read lambda returns the stamp passed in and the write lambda does nothing, so a new
    // stamp only arrives when this is called again with one.
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { padding ->
        SectionalDimensionsScaffoldContent(padding, pagerState, fragment, { renderedTime }, {})
    }
}

/**
 * The effect of SectionalDimensionsScreen: seeds the header data with the selected row, then
 * stamps renderedTime so that the pages are drawn again.
 */
suspend fun sectionalDimensionsEffect(
    fragment: JCSteelSectionalDimensionsFragment,
    readRenderedTime: () -> String,
    writeRenderedTime: (String) -> Unit
) {
    // Runs on the IO dispatcher. The row is seeded before the stamp is written, so anything drawn
    // after the stamp changes finds the selected row in the shared header data.
    withContext(Dispatchers.IO) {
        fragment.headerImageData.dimensions =
            JCSteelTablesData.sectionDimensionsDataTable[JCSteelTablesData.currentSteelSelectionIndex]
        writeRenderedTime(FCTimeFunctions.currentTimeToString())
    }
}

/**
 * One page per designation (row of sectionDimensionsDataTable): the header drawable with the
 * row's values drawn on it, and the button to its sectional properties.
 */
@Composable
fun SectionalDimensionsPagerContent(
    pagerState: PagerState,
    fragment: JCSteelSectionalDimensionsFragment,
    readRenderedTime: () -> String,
    writeRenderedTime: (String) -> Unit
) {
    // The page shown is the selected section; the properties pager opens on it.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at start and again on each change, so the index and
        // the designation (column 0 of the row) follow swipes; for example, moving from page 2 to
        // 3 stores index 3 and row 3's first value.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            JCSteelTablesData.currentSteelSelectionIndex = page
            JCSteelTablesData.currentSteelSectionDesignation = JCSteelTablesData.sectionDimensionsDataTable[page][0]
        }
    }
    HorizontalPager(state = pagerState) { page ->
        val row = JCSteelTablesData.sectionDimensionsDataTable[page]
        // Drawn again when the load stamp changes (the shared headerImageData may have been
        // overwritten meanwhile).
        val bitmap = remember(page, readRenderedTime()) {
            // Set to this page's row just before drawing, because neighbouring pages composed
            // during a swipe use the same object. The bitmap is rebuilt only when the page or the
            // stamp changes.
            fragment.headerImageData.dimensions = row
            JCSteelSectionsFunctions().getDimensionedBitmap(fragment.activity, fragment.headerImageData).asImageBitmap()
        }
        Column(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Designation : ", modifier = Modifier.background(Color(0xFF606060)).padding(12.dp),
                    style = MaterialTheme.typography.titleMedium, color = Color.White
                )
                Text(
                    text = row[0], modifier = Modifier.weight(1f).background(Color(0xFF404040)).padding(12.dp),
                    style = MaterialTheme.typography.titleMedium, color = Color.Yellow
                )
            }
            Image(
                bitmap = bitmap, contentDescription = row[0],
                modifier = Modifier.fillMaxWidth().weight(1f), contentScale = ContentScale.Fit
            )
            // Greyed when the type has no properties; a tap then only says so.
            Button(
                onClick = {
                    if (JCSteelTablesData.hasSectionProperties) {
                        // The target is named by its full class name string, so renaming or moving
                        // that class breaks this call without a compile error.
                        FCFragmentFunctions(fragment.activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.sectionproperties.JCSteelSectionalPropertiesFragment")
                    } else {
                        fragment.activity.dialogBoxFunctions.fctoast("No Sectional Properties.")
                    }
                },
                modifier = Modifier.padding(12.dp),
                colors = if (JCSteelTablesData.hasSectionProperties) ButtonDefaults.buttonColors()
                else ButtonDefaults.buttonColors(containerColor = Color(0xFFAAAAAA))
            ) {
                Text("Sectional Properties")
            }
        }
    }
}

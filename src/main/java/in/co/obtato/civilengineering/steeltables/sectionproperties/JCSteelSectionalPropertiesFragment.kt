/*
 * Shows a swipeable, one-page-per-section view of steel section properties inside a Fragment
 * hosted by MainActivity. onCreateView first writes toolbar, feedback and navigation values into
 * shared singletons, then returns a ComposeView. Each pager page reads its own row of
 * JCSteelTablesData.sectionPropertiesDataTable by page index, and the page in view writes its
 * index back as the current selection. JCSteelTablesData must therefore hold its tables, counts
 * and current index before this view is created, and all pages share one header image data object.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionproperties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import `in`.co.obtato.civilengineering.composables.JCSteelSectionsImageData
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.time.FCTimeFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCSteelSectionalPropertiesFragment : Fragment() {
    /**
     * A single instance shared by every page; the launched effect and each composed page overwrite
     * its dimensions, so it holds whichever was written last.
     */
    private val headerImageData = JCSteelSectionsImageData()
    /**
     * Assigned at the start of onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The `as` cast throws ClassCastException if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity
        activity.toolbar.title = JCSteelTablesData.currentSteelSectionType
        JCFeedBackStatics.commentSubject = "Steel Section : ${JCSteelTablesData.currentSteelSectionDesignation}"
        // Stores the dimensions fragment's class name as the parent, paired with this fragment's
        // own class name on the next line.
        FCMainData.parentFragmentClass = "in.co.obtato.civilengineering.steeltables.sectiondimensions.JCSteelSectionalDimensionsFragment"
        // canonicalName is non-null for this named top-level class, so the `!!` does not throw
        // here.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!

        // getIdentifier returns 0 when no drawable with the currentHeaderImage name exists; the
        // same name also builds the asset path used by AsyncImage below.
        headerImageData.imageResource = activity.resources.getIdentifier(JCSteelTablesData.currentHeaderImage, "drawable", activity.packageName)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme() {
                    // Starts empty and is filled once by the launched effect.
                    var renderedTime by remember { mutableStateOf("") }
                    // Opens on the last selected section. For example, index 3 with 10 sections
                    // shows the fourth of ten pages. The page count is read through a lambda, so
                    // the pager uses the current value of numberOfSteelSections.
                    val pagerState = rememberPagerState(
                        initialPage = JCSteelTablesData.currentSteelSelectionIndex,
                        pageCount = { JCSteelTablesData.numberOfSteelSections}
                    )

                    // The constant key makes this run once when the content enters composition,
                    // not on each recomposition. Index 0 requires sectionDimensionsDataTable to
                    // hold at least one row, and pages composed later can overwrite this value.
                    LaunchedEffect(true) {
                        withContext(Dispatchers.IO) {
                            headerImageData.dimensions = JCSteelTablesData.sectionDimensionsDataTable[0]
                            renderedTime = FCTimeFunctions.currentTimeToString()
                        }
                    }

                    // The Scaffold supplies innerPadding, which the Surface applies so content
                    // stays clear of the Scaffold's insets.
                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) { innerPadding ->
                        Surface(
                            modifier = Modifier
                                .padding(innerPadding)
                                .background(color = MaterialTheme.colorScheme.background)
                        ) {
                            // Every composed page writes the shared headerImageData, so the last
                            // page composed sets its value; only the current page sets the index.
                            HorizontalPager(state = pagerState) { page ->
                                // Setting Current Steel Section Data
                                headerImageData.dimensions = JCSteelTablesData.sectionDimensionsDataTable[page]
                                // More than one page can be composed at once, for example while a
                                // swipe is in progress. Only the settled current page stores its
                                // index, so swiping to page 5 saves 5 as the selection.
                                if (page == pagerState.currentPage) {
                                    JCSteelTablesData.currentSteelSelectionIndex = page
                                }

                                // Stacks, top to bottom, the header image, the designation row,
                                // the property list and a trailing spacer.
                                Column(
                                    modifier = Modifier.background(color = MaterialTheme.colorScheme.background),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Displaying Header Image
                                    AsyncImage(
                                        model = "file:///android_asset/images/dimheaders/${JCSteelTablesData.currentHeaderImage}_sp.png",
                                        contentDescription = "",
                                        modifier = Modifier.size(260.dp, 200.dp).padding(0.dp),
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Fit
                                    )

                                    // The label keeps its natural width, and the value's weight of
                                    // 1 gives it all the remaining width of the row.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // Displaying Designation
                                        Text(
                                            text = "Designation : ", modifier = Modifier.background(color = Color("#606060".toColorInt())).padding(12.dp),
                                            textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium,
                                            color = Color.White
                                        )

                                        // Displaying Designation Value
                                        Text(
                                            text = JCSteelTablesData.sectionPropertiesDataTable[page][0], modifier = Modifier.weight(1f).background(color = Color("#404040".toColorInt())).padding(12.dp),
                                            textAlign = TextAlign.Start, style = MaterialTheme.typography.titleMedium,
                                            color = Color.Yellow
                                        )
                                    }

                                    // Lists one row per property index for this page; only the
                                    // composed entries are built as the list scrolls.
                                    LazyColumn(
                                        modifier = Modifier
                                            .background(color = MaterialTheme.colorScheme.background)
                                            .padding(
                                                start = 0.dp,
                                                top = 0.dp,
                                                end = 0.dp,
                                                bottom = 8.dp
                                            )
                                    )
                                    {
                                        // Each row receives this page's index and one entry of
                                        // propertiesIndexArray, so the number of rows equals the
                                        // length of that array.
                                        items(JCSteelTablesData.propertiesIndexArray) { propertyIndex ->
                                            JCSteelSectionsPropertiesRow(
                                                page,
                                                propertyIndex
                                            )
                                        }
                                    }
                                    // Takes any leftover vertical space in the Column and pushes
                                    // nothing after it.
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

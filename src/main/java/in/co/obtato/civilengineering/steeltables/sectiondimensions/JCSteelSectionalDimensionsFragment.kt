/*
 * Shows the dimensions of the currently selected steel section in a Compose screen, reading the
 * selection from static fields in JCSteelTablesData. onCreateView first sets the toolbar title,
 * the feedback subject and the navigation bookkeeping, then fills headerImageData from CSV
 * strings. Only then does it build the ComposeView. The dimensions row is loaded once, off the
 * main thread, and the screen redraws when that load finishes.
 */
package `in`.co.obtato.civilengineering.steeltables.sectiondimensions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import `in`.co.obtato.civilengineering.composables.JCSteelSectionsImageData
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCSteelSectionalDimensionsFragment : Fragment() {
    internal lateinit var activity: MainActivity
    /**
     * Shared with the composable through the fragment reference; its fields must be set before
     * sectionalDimensionsContent reads them.
     */
    val headerImageData = JCSteelSectionsImageData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requires the host to be a MainActivity, otherwise the cast throws.
        activity = (getActivity() as MainActivity)
        activity.toolbar.title = JCSteelTablesData.currentSteelSectionType
        JCFeedBackStatics.commentSubject = "Steel Section : " + JCSteelTablesData.currentSteelSectionDesignation
        // Records the sections list as the parent screen, so navigation returns there.
        FCMainData.parentFragmentClass = "in.co.obtato.civilengineering.steeltables.sectionslist.JCSteelSectionsListFragment"
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        headerImageData.xLocations = FCStringFunctions.csvStringToIntegerArray(JCSteelTablesData.currentXLocations)
        headerImageData.yLocations = FCStringFunctions.csvStringToIntegerArray(JCSteelTablesData.currentYLocations)
        headerImageData.anchorLocations = FCStringFunctions.csvStringToIntegerArray(JCSteelTablesData.currentAnchorLocations)
        headerImageData.directions = FCStringFunctions.csvStringToIntegerArray(JCSteelTablesData.currentDirections)
        headerImageData.mmUnits = FCStringFunctions.csvStringToStringArray(JCSteelTablesData.currentDimUnits)
        headerImageData.dimTextSize = JCSteelTablesData.currentTextSize.toInt()
        // Looks up the drawable by its name string; Android yields 0 when no drawable has that
        // name.
        headerImageData.imageResource = activity.resources.getIdentifier(JCSteelTablesData.currentHeaderImage, "drawable", activity.packageName)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Starts empty and changes once the load completes, which makes Compose redraw
                    // the content.
                    var renderedTime by remember { mutableStateOf("") }
                    // Loads the section dimensions on the IO dispatcher and stamps the load time
                    LaunchedEffect(Unit) {
                        withContext(Dispatchers.IO) {
                            // Requires the table to hold at least one row; only the first row is
                            // used.
                            headerImageData.dimensions = JCSteelTablesData.sectionDimensionsDataTable[0]
                            renderedTime = FCTimeFunctions.currentTimeToString()
                        }
                    }
                    // Passes this fragment so the content can read headerImageData and the
                    // activity.
                    sectionalDimensionsContent(this@JCSteelSectionalDimensionsFragment, renderedTime)
                }
            }
        }

    }
}

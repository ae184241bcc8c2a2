/*
 * Shows a Compose screen of four buttons for choosing a steel section standard, inside a fragment
 * hosted by MainActivity. On creation it writes itself into the shared FCMainData as the current
 * fragment, sets a fixed parent, and takes the toolbar title and feedback subject from the current
 * main menu. The Indian and British buttons store a deep link key and two standard names in shared
 * objects, then load the section type list by class name. The US and AS/NZS buttons only show an
 * alert and change no state.
 */
package `in`.co.obtato.civilengineering.steeltables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.composables.M3BigColorButtonWithIcon
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCSteelSectionsStandardSelectorFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView and later used by the click handlers; reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws ClassCastException if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // The parent is a fixed class name string, whichever screen actually opened this one.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        // Toolbar title and feedback subject both reuse currentMainMenu, so it must already be set
        // when this fragment is created.
        activity.toolbar.setTitle(FCMainData.currentMainMenu)
        JCFeedBackStatics.commentSubject = FCMainData.currentMainMenu

        // The whole screen is a ComposeView built in code and returned as this fragment's view.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AppTheme {
                // The scaffold's inner padding is passed to the Surface so content is not drawn
                // under the scaffold's insets.
                Scaffold(
                    containerColor = MaterialTheme.colorScheme.background
                ) { padding ->
                    Surface(modifier = Modifier.padding(padding)) {
                        // The 6dp spacing also applies around the two spacers, so every child is
                        // separated by 6dp.
                        Column(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background)
                                .padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Weighted spacers above and below keep the buttons vertically centred
                            Spacer(modifier = Modifier.weight(1f))
                            // The handler writes FCDeepLinksData and both JCSteelTablesData fields
                            // before loading the next fragment, so these values are in place when
                            // it is created. The pair written here is "Indian Steel Sections" and
                            // "Indian".
                            M3BigColorButtonWithIcon(
                                title = "Indian Steel Sections",
                                iconID = R.drawable.india_flag,
                                backgroundColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                    FCDeepLinksData.currentDeepLink = "indian-steel-sections"
                                    JCSteelTablesData.currentSteelSectionsStandard = "Indian Steel Sections"
                                    JCSteelTablesData.currentSteelTablesStandard = "Indian"
                                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
                                }
                            )
                            // Loads the same type list fragment as the Indian button. Only the
                            // stored values differ: "british-steel-sections", "British Steel
                            // Sections" and "British".
                            M3BigColorButtonWithIcon(
                                title = "British Steel Sections",
                                iconID = R.drawable.uk_flag,
                                backgroundColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                    FCDeepLinksData.currentDeepLink = "british-steel-sections"
                                    JCSteelTablesData.currentSteelSectionsStandard = "British Steel Sections"
                                    JCSteelTablesData.currentSteelTablesStandard = "British"
                                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.civilengineering.steeltables.typelist.JCSteelSectionsTypeListFragment")
                                }
                            )
                            // Shows a "Planned Feature" alert and leaves the deep link, the
                            // standards and the current fragment unchanged.
                            M3BigColorButtonWithIcon(
                                title = "US Steel Sections",
                                iconID = R.drawable.usa_flag,
                                backgroundColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                    activity.dialogBoxFunctions.alert(
                                        "This feature will be available in future versions of this app",
                                        "Planned Feature"
                                    )
                                }
                            )
                            // Behaves the same as the US button: an alert only, with no state
                            // change or navigation.
                            M3BigColorButtonWithIcon(
                                title = "AS/NZS Steel Sections",
                                iconID = R.drawable.australia_flag,
                                backgroundColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                    activity.dialogBoxFunctions.alert(
                                        "This feature will be available in future versions of this app",
                                        "Planned Feature"
                                    )
                                }
                            )
                            // Matches the top spacer's weight of 1f, so leftover height is split
                            // evenly above and below the buttons.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
        return composeView
    }
}

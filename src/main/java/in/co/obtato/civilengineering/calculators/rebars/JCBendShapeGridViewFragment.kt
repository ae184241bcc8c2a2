/*
 * Builds a Compose screen that shows bend shape codes in an adaptive grid. On creation it records
 * itself as the current fragment in FCMainData, sets the feedback subject and toolbar title, and
 * loads the formula strings into JCBendShapeGridViewData. It then composes the grid. The grid's
 * scroll position is restored from JCBendShapeGridViewData.bendShapeFirstVisibleIndex and written
 * back to it, so the screen reopens near the last viewed cell.
 */
package `in`.co.obtato.civilengineering.calculators.rebars

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.application.R
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class JCBendShapeGridViewFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: MainActivity
    @SuppressLint("UseCompatLoadingForDrawables", "CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be MainActivity, since any other host makes this cast throw
        // ClassCastException.
        activity = getActivity() as MainActivity
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        // set static comment and share variable for JCCommentShareBar
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        JCFeedBackStatics.commentSubject = "Bend Shape Codes"
        activity.toolbar.title = "Bend Shape Codes"

        // Filled from the string resource each time the view is created, before any grid content
        // is composed.
        JCBendShapeGridViewData.formulaArray = resources.getStringArray(R.array.bendShapeFormulas)
        AppFunctions().resetOnMainTitles()
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    // Read only when rememberLazyGridState first creates the state, so later
                    // writes to the stored index do not move a grid that is already shown.
                    val initialIndex = JCBendShapeGridViewData.bendShapeFirstVisibleIndex
                    val scrollState = rememberLazyGridState(initialFirstVisibleItemIndex = initialIndex)
                    // Keyed on scrollState, so the collector lives as long as that state stays in
                    // the composition. A value is stored only after the index has stayed unchanged
                    // for 500 ms. A quick fling from 0 to 40 therefore saves only 40.
                    LaunchedEffect(scrollState) {
                        snapshotFlow { scrollState.firstVisibleItemIndex }
                            .debounce(500L) // avoid too frequent writes
                            .collectLatest { index ->
                                JCBendShapeGridViewData.bendShapeFirstVisibleIndex = index
                            }
                    }

                    Scaffold( containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
                        Surface(modifier = Modifier.padding(innerPadding)) {
                            Column(Modifier, Arrangement.Top, Alignment.Start) {
                                JCCommentShareBar(activity)
                                JCSectionHeader("Standard : ${JCBendShapeGridViewData.bendShapeStandard}") {}
                                // Adaptive cells fit as many columns of at least 128dp as the
                                // width allows. A 400dp-wide grid gets 3 columns.
                                LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 128.dp), state = scrollState, modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                                    // The cell count follows the size of shapeCodesBS8666, so an
                                    // empty list renders no cells. Each cell also receives its
                                    // position.
                                    items(JCCivilEngineeringData.shapeCodesBS8666.size) { item ->
                                        JCBendShapeGridCell(activity,JCCivilEngineeringData.shapeCodesBS8666[item], item)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}

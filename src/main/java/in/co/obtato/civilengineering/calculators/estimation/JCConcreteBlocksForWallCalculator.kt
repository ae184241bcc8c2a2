/*
 * Builds a Compose screen, hosted in a Fragment and titled Concrete Blocks for Wall Calculator,
 * with a block-size dropdown and separate wall height and wall length inputs, each with its own
 * unit picker. Every control reads its current values from a fragment-scoped view model and writes
 * changes back through remembered lambdas, so the view model is the one owner of input state.
 * Before building the UI, the fragment records itself in shared FCMainData, sets the feedback
 * subject and sets the toolbar title. The calculate button asks the view model to compute, then
 * opens either a result dialog or an error snackbar.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

class JCConcreteBlocksForWallCalculator : Fragment() {

    /**
     * Set in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException; it also hides Fragment's own activity property inside
     * this class.
     */
    internal lateinit var activity: MainActivity
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if this fragment is ever hosted by anything other
        // than MainActivity.
        activity = getActivity() as MainActivity
        // The `!!` holds because a named top-level class always has a canonical name; only local
        // or anonymous classes return null.
        val canonicalName = javaClass.canonicalName!!
        // The value is written to shared global state, so whichever screen's onCreateView ran last
        // is the one recorded.
        FCMainData.currentFragmentClass = canonicalName
        val feedBackStatics = JCFeedBackStatics
        feedBackStatics.commentSubject = "Concrete Blocks for Wall Calculator"
        activity.toolbar.setTitle("Concrete Blocks for Wall Calculator")
        AppFunctions().setParentFragmentClass()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The viewModels() delegate scopes the view model to this fragment, so input
                    // values outlive recomposition and configuration changes rather than
                    // resetting.
                    val vm: JCConcreteBlocksForWallCalculatorViewModel by viewModels()
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { it ->
                        Surface(
                            modifier = Modifier
                                .padding(it)
                                .background(MaterialTheme.colorScheme.background)
                        ) {
                            Column {
                                JCCommentShareBar(activity)
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    // Remembering the empty lambda gives the header the same
                                    // instance on every recomposition instead of a new object each
                                    // pass.
                                    val emptyLambda = remember { { } }
                                    JCSectionHeader("Concrete Blocks For Wall", onClick = emptyLambda)
                                    JCHeaderImage("calheaders/concrete-blocks.jpg")

                                    val concreteBlockSizes =
                                        JCCivilEngineeringData.concreteBlockSizes
                                    val selectedSizeState = vm.blockSize.unitIndex
                                    // Keyed on vm, so the callback is rebuilt only if the view
                                    // model instance changes; it stores both the selected position
                                    // and the item text, keeping the index and unit name in step.
                                    val onSelection = remember(vm) { {index: Int, item:String -> vm.blockSize.setunitIndex(index);vm.blockSize.setunit(item) } }
                                    JCLargeDropdownMenu(
                                        label = "Select Block Size",
                                        items = concreteBlockSizes,
                                        selectedIndex = selectedSizeState,
                                        onItemSelected = onSelection
                                    )

                                    val wallHeightGput = vm.wallHeight.input
                                    // The index reported by the input bar follows this array, the
                                    // length units whose first entry is the default "Feet".
                                    val wallHeightGU = JCCivilEngineeringData.lengthUnits
                                    val wallHeightGputIndex = vm.wallHeight.unitIndex
                                    val wallHeightInvalid = vm.wallHeight.invalid
                                    val wallHeightError = vm.wallHeight.error
                                    // These three callbacks split one input bar's events by kind:
                                    // the unit name, the unit's position in lengthUnits, and the
                                    // typed text each go to their own setter on wallHeight.
                                    val updateWallHeightGU = remember(vm) { { unit: String -> vm.wallHeight.setunit(unit) } }
                                    val updateWallHeightIndex = remember(vm) { { index: Int -> vm.wallHeight.setunitIndex(index)}}
                                    val updateWallHeightSI = remember(vm) { { input: String -> vm.wallHeight.setinput(input)}}
                                    // Arguments are positional, so their order must match the
                                    // JCInputUnitsBarHorizontal signature; swapping the two
                                    // Int-free lambdas of the same type would compile but route
                                    // events to the wrong setter.
                                    JCInputUnitsBarHorizontal("Wall Height", "", "", wallHeightGput, wallHeightGU, wallHeightGputIndex, wallHeightInvalid, wallHeightError, updateWallHeightGU, updateWallHeightIndex, updateWallHeightSI)

                                    val wallLengthGput = vm.wallLength.input
                                    // Same unit order as wall height.
                                    val wallLengthGU = JCCivilEngineeringData.lengthUnits
                                    val wallLengthGputIndex = vm.wallLength.unitIndex
                                    val wallLengthInvalid = vm.wallLength.invalid
                                    val wallLengthError = vm.wallLength.error
                                    // Same wiring as wall height, but every callback targets
                                    // wallLength, so the two inputs hold separate values and
                                    // units.
                                    val updateWallLengthGU = remember(vm) { { unit: String -> vm.wallLength.setunit(unit) } }
                                    val updateWallLengthIndex = remember(vm) { { index: Int -> vm.wallLength.setunitIndex(index)}}
                                    val updateWallLengthSI = remember(vm) { { input: String -> vm.wallLength.setinput(input)}}
                                    JCInputUnitsBarHorizontal("Wall Length", "", "", wallLengthGput, wallLengthGU, wallLengthGputIndex, wallLengthInvalid, wallLengthError, updateWallLengthGU, updateWallLengthIndex, updateWallLengthSI)

                                    val notesURL = vm.notesURL
                                    val lActivity = activity
                                    // calculateResult reports success as a Boolean; on failure a
                                    // non-empty errorMessage from the view model is shown, and an
                                    // empty one falls back to a generic missing-inputs message.
                                    val onCalculate = remember(vm) {
                                        {
                                            if (vm.calculateResult()) {
                                                // The result dialog is opened only after a
                                                // successful calculation, and nothing here passes
                                                // the result to the dialog.
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            } else {
                                                if (vm.errorMessage.isNotEmpty()) {
                                                    activity.dialogBoxFunctions.showErrorSnackBar(vm.errorMessage)
                                                } else {
                                                    activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                                }
                                            }
                                        }
                                    }
                                    // The notes URL comes from the view model, while the activity
                                    // and the calculate callback come from this fragment.
                                    JCNotesCalculateButtonBar(notesURL, activity = lActivity, onCalculate = onCalculate)
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}

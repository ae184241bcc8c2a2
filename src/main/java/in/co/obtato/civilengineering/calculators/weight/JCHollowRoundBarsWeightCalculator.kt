/*
 * Builds the input screen of a calculator for the weight of hollow round bars as a Fragment whose
 * whole UI is Jetpack Compose. When its view is created, it records itself as the current
 * fragment, sets the feedback subject and toolbar title, and returns a ComposeView. Every input
 * widget reads its value, selected unit index and invalid flag from the view model, and writes
 * each edit back through that field's setters, so the view model holds all form state. Pressing
 * calculate asks the view model to compute. Success opens a result dialog on the host activity,
 * and failure shows a snackbar with either the view model's error message or a generic
 * missing-input text.
 */
package `in`.co.obtato.civilengineering.calculators.weight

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import `in`.co.obtato.application.AppFunctions
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.JCSpinnerWithCustomInput
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.JCFeedBackStatics
import `in`.co.obtato.theme.AppTheme

/**
 * Hosts the hollow round bar weight form and hands the calculation to
 * JCHollowRoundBarsWeightCalculatorViewModel. It needs MainActivity as host for its toolbar, share
 * bar and dialog helpers.
 */
class JCHollowRoundBarsWeightCalculator : Fragment() {
    /**
     * Assigned at the start of onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException. It is internal, so other code in the module can reach
     * the host activity through it.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if this fragment is ever attached to an activity
        // other than MainActivity, because every later step relies on that type.
        activity = getActivity() as MainActivity
        // canonicalName is non-null for this named top-level class, so the !! does not throw here.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        // The comment subject and the toolbar title carry the same text, so feedback sent from
        // this screen matches the title the user sees.
        JCFeedBackStatics.commentSubject = "Hollow Round Bars Weight Calculator"
        activity.toolbar.title = "Hollow Round Bars Weight Calculator"
        // This call stays after the assignment to currentFragmentClass, so that value is already
        // set when it runs.
        AppFunctions().setParentFragmentClass()
        // Returning a ComposeView in place of an inflated layout lets the whole form be drawn by
        // the Compose content below.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // ✅ Get ViewModel
                    val viewModel: JCHollowRoundBarsWeightCalculatorViewModel by viewModels()
                    // The view model comes from the fragment-scoped viewModels delegate. Each
                    // recomposition therefore resolves to the same instance, and typed inputs
                    // survive configuration changes. The Scaffold padding is applied to the
                    // Surface so content is not drawn under system bars.
                    Scaffold(containerColor = MaterialTheme.colorScheme.background) { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues).background(MaterialTheme.colorScheme.background)) {
                            // The outer Column keeps the comment/share bar fixed at the top, while
                            // only the inner Column scrolls.
                            Column {
                                JCCommentShareBar(activity)
                                // Vertical scrolling keeps the lower fields and the calculate bar
                                // reachable on short screens. Length uses the shared length unit
                                // list, while external diameter and wall thickness offer only MM
                                // and Inch.
                                Column(
                                    modifier = Modifier.verticalScroll(
                                        rememberScrollState()
                                    )
                                ) {
                                    // The header's click handler is an empty lambda, so tapping
                                    // the title triggers nothing.
                                    JCSectionHeader(
                                        title = "Hollow Round Bars Weight",
                                        onClick = {}
                                    )
                                    // The header image is loaded from this asset path, so renaming
                                    // or moving the file would break the header.
                                    JCHeaderImage("calheaders/hollow-round-bars-header.jpg")
                                    // Material Type and Density
                                    JCSpinnerWithCustomInput(
                                        spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = viewModel.materialType.spinnerIndex,
                                        inputTitle = "Density in g/cm³",
                                        invalidInput = viewModel.materialDensity.invalid,
                                        inputValue = viewModel.materialDensity.input,
                                        errorText = "Density Required.",
                                        customIndex = 3,
                                        getSpinnerSelection = { index, item ->
                                            viewModel.materialType.setspinnerIndex(index)
                                            viewModel.materialType.setspinnerValue(item)
                                        },
                                        getValueInput = { viewModel.materialDensity.setinput(it) }
                                    )
                                    // Bar Length
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Bar Length",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.barLength.input,
                                        list = JCCivilEngineeringData.lengthUnits,
                                        selectedIndex = viewModel.barLength.unitIndex,
                                        invalidInput = viewModel.barLength.invalid,
                                        errorText = "Bar Length Required.",
                                        getSelection = { viewModel.barLength.setunit(it) },
                                        getSelectionIndex = { viewModel.barLength.setunitIndex(it) },
                                        getInput = { viewModel.barLength.setinput(it) },
                                    )
                                    // Bar External Diameter
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Bar External Dia.",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.barDiameter.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = viewModel.barDiameter.unitIndex,
                                        invalidInput = viewModel.barDiameter.invalid,
                                        errorText = "Bar External Dia. Required.",
                                        getSelection = { viewModel.barDiameter.setunit(it) },
                                        getSelectionIndex = { viewModel.barDiameter.setunitIndex(it) },
                                        getInput = { viewModel.barDiameter.setinput(it) },

                                        )
                                    // Bar Wall Thickness
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Bar Wall Thickness",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.barThickness.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = viewModel.barThickness.unitIndex,
                                        invalidInput = viewModel.barThickness.invalid,
                                        errorText = "Bar Wall Thickness Required.",
                                        getSelection = { viewModel.barThickness.setunit(it) },
                                        getSelectionIndex = { viewModel.barThickness.setunitIndex(it) },
                                        getInput = { viewModel.barThickness.setinput(it) },
                                    )
                                    // Quantity
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Number of Bars",
                                        placeHolderText = "Quantity",
                                        value = viewModel.barQuantity.input,
                                        prefix = "",
                                        invalidInput = viewModel.barQuantity.invalid,
                                        errorText = "Quantity Required.",
                                        getInput = { viewModel.barQuantity.setinput(it) }
                                    )
                                    // The branches are checked in order. A true result from
                                    // calculateResult opens the result dialog. On false, a
                                    // non-empty errorMessage from the view model is shown in
                                    // preference to the generic text. For example, if the view
                                    // model sets errorMessage to "Thickness too large" and returns
                                    // false, that text is what appears.
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                        onCalculate = {
                                            if (viewModel.calculateResult()) {
                                                // The dialog takes no arguments here, so whatever it
                                                // shows has to come from what calculateResult
                                                // prepared before returning true.
                                                activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                            } else if (viewModel.errorMessage.isNotEmpty()) {
                                                // Only reached when calculateResult returned false
                                                // and left a specific message behind.
                                                activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
                                            } else {
                                                // The generic fallback for a false result with an
                                                // empty errorMessage, such as when required fields
                                                // are left blank.
                                                activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds the screen that computes the weight of solid round bars. When its view is created, the
 * Fragment registers itself as the current screen, sets the toolbar title and feedback subject,
 * and returns a Compose view. Each input shows state read from the fragment-scoped view model and
 * writes each edit back through a callback, so entered values live in the view model rather than
 * in the composition. Pressing calculate asks the view model to compute, then either opens the
 * result dialog or shows a snackbar with the view model's error message or a generic
 * missing-inputs text.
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
import androidx.compose.runtime.remember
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
 * A Fragment hosted by MainActivity whose whole UI is composed in code; it keeps no calculation
 * logic itself and hands input state and the calculation to
 * JCSolidRoundBarsWeightCalculatorViewModel.
 */
class JCSolidRoundBarsWeightCalculator : Fragment() {

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException;
     * the calculate callback reads it at click time, after it has been set.
     */
    internal lateinit var activity: MainActivity

    /**
     * Runs each time the fragment's view is created, so the shared screen fields and the toolbar
     * title are set again on every recreation, and a fresh ComposeView is returned while entered
     * values survive in the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the fragment is attached to any other activity type or to none, so
        // this screen requires MainActivity as its host.
        activity = getActivity() as MainActivity
        // Stores the fully qualified class name; the !! would throw only for a class without a
        // canonical name, and this named top-level class has one.
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!
        // The same title string is written twice, here and to the toolbar on the next line, so
        // changing one does not change the other.
        JCFeedBackStatics.commentSubject = "Solid Round Bars Weight Calculator"
        activity.toolbar.title = "Solid Round Bars Weight Calculator"
        AppFunctions().setParentFragmentClass()

        // requireContext throws if the fragment is not attached; the content lambda given to
        // setContent runs when the view composes, not during this call.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {

                    // viewModels is scoped to this fragment's ViewModelStore, so although the
                    // delegate is built inside composition, every recomposition and configuration
                    // change gets the same instance and the entered values persist.
                    val viewModel by viewModels<JCSolidRoundBarsWeightCalculatorViewModel>()

                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) {
                        // The Scaffold's content padding is applied here so the content is not
                        // drawn under the Scaffold's reserved areas.
                        Surface(
                            modifier = Modifier
                                .padding(it)
                                .background(MaterialTheme.colorScheme.background)
                        ) {

                            // Only the inner Column scrolls, so the comment and share bar stays
                            // fixed at the top while the inputs and the button scroll beneath it.
                            Column {
                                JCCommentShareBar(activity)

                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState())
                                ) {

                                    // onClick is an empty lambda, so tapping the header does
                                    // nothing on this screen.
                                    JCSectionHeader(title = "Round Bars Weight", onClick = {})

                                    JCHeaderImage(imageLocation = "calheaders/round-bars-header.jpg")

                                    // The two data lists are passed side by side and are meant to
                                    // stay the same length and order. customIndex 3 is the
                                    // "Custom Material" entry, whose density is typed in.
                                    JCSpinnerWithCustomInput(
                                        spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerValues = JCCivilEngineeringData.densityValues,
                                        spinnerIndex = viewModel.materialType.spinnerIndex,
                                        inputTitle = "Density in g/cm\u00B3",
                                        invalidInput = viewModel.materialDensity.invalid,
                                        inputValue = viewModel.materialDensity.input,
                                        errorText = "Density Required.",
                                        customIndex = 3,
                                        getSpinnerSelection = remember(viewModel) {
                                            { index, value ->
                                                viewModel.materialType.setspinnerIndex(index)
                                                // Both the index and the display value are stored.
                                                // The index restores the spinner position through
                                                // spinnerIndex, and the value travels separately.
                                                viewModel.materialType.setspinnerValue(value)
                                            }
                                        },
                                        getValueInput = remember(viewModel) {
                                            { input ->
                                                viewModel.materialDensity.setinput(input)
                                            }
                                        }
                                    )

                                    // The stored value comes back through input, so
                                    // recomposition shows the last input.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Bar Length",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.barLength.input,
                                        list = JCCivilEngineeringData.lengthUnits,
                                        selectedIndex = viewModel.barLength.unitIndex,
                                        invalidInput = viewModel.barLength.invalid,
                                        errorText = "Bar Length Required.",
                                        getSelection = remember(viewModel) {
                                            { unit ->
                                                viewModel.barLength.setunit(unit)
                                            }
                                        },
                                        getSelectionIndex = remember(viewModel) {
                                            { index ->
                                                viewModel.barLength.setunitIndex(index)
                                            }
                                        },
                                        getInput = remember(viewModel) {
                                            { input ->
                                                viewModel.barLength.setinput(input)
                                            }
                                        }
                                    )

                                    // The unit index stored by getSelectionIndex points into this
                                    // array, so the order matters: 0 is MM and 1 is Inch.
                                    // Reordering changes what a saved index means.
                                    JCInputUnitsBarHorizontal(
                                        labelText = "Bar Diameter",
                                        placeHolderText = "",
                                        prefix = "",
                                        input = viewModel.barDiameter.input,
                                        list = arrayOf("MM", "Inch"),
                                        selectedIndex = viewModel.barDiameter.unitIndex,
                                        invalidInput = viewModel.barDiameter.invalid,
                                        errorText = "Bar Diameter Required.",
                                        getSelection = remember(viewModel) {
                                            { unit ->
                                                viewModel.barDiameter.setunit(unit)
                                            }
                                        },
                                        getSelectionIndex = remember(viewModel) {
                                            { index ->
                                                viewModel.barDiameter.setunitIndex(index)
                                            }
                                        },
                                        getInput = remember(viewModel) {
                                            { input ->
                                                viewModel.barDiameter.setinput(input)
                                            }
                                        }
                                    )

                                    // Unlike the length and diameter rows, the quantity has no
                                    // unit selector; only the typed text and its invalid flag
                                    // round-trip through barQuantity.
                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        labelText = "Number of Bars",
                                        placeHolderText = "Quantity",
                                        value = viewModel.barQuantity.input,
                                        prefix = "",
                                        invalidInput = viewModel.barQuantity.invalid,
                                        errorText = "Quantity Required.",
                                        getInput = remember(viewModel) {
                                            { input ->
                                                viewModel.barQuantity.setinput(input)
                                            }
                                        }
                                    )

                                    // Like the other callbacks here, this one is wrapped in
                                    // remember so the same lambda instance is reused across
                                    // recompositions; it is also keyed on the fragment, so it is
                                    // rebuilt only when the view model or the fragment instance
                                    // changes.
                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        activity = activity,
                                        onCalculate = remember(viewModel, this@JCSolidRoundBarsWeightCalculator) {
                                            {
                                                // calculateResult reports success as a Boolean, and
                                                // errorMessage is read only after it returns false,
                                                // so the text shown is whatever errorMessage holds
                                                // after that call. For example, a false result with
                                                // an empty errorMessage falls through to the last
                                                // branch and shows "Check Missing Inputs..!".
                                                if (viewModel.calculateResult())
                                                    // The dialog is opened with no arguments, so no
                                                    // result value is passed to it from this screen.
                                                    activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                                else if (viewModel.errorMessage.isNotEmpty()) {
                                                    // A non-empty view model message takes precedence
                                                    // over the generic text in the final else branch.
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        viewModel.errorMessage
                                                    )
                                                } else
                                                    activity.dialogBoxFunctions.showErrorSnackBar(
                                                        "Check Missing Inputs..!"
                                                    )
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

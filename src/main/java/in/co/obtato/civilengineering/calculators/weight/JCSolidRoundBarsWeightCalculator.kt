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

class JCSolidRoundBarsWeightCalculator : Fragment() {

    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a MainActivity host is supported; any other host throws ClassCastException here. By
        // onCreateView the fragment is attached, so getActivity() is non-null.
        activity = getActivity() as MainActivity
        // canonicalName is null only for anonymous or local classes; this is a named top-level
        // class, so the non-null assertion holds.
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!
        JCFeedBackStatics.setCommentSubject("Solid Round Bars Weight Calculator")
        activity.toolbar.title = "Solid Round Bars Weight Calculator"
        AppFunctions().setParentFragmentClass()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {

                    // The viewModels delegate is scoped to this fragment, not to the composition.
                    // Every recomposition gets the same instance, and input state survives
                    // configuration changes.
                    val viewModel by viewModels<JCSolidRoundBarsWeightCalculatorViewModel>()

                    Scaffold(
                        containerColor = MaterialTheme.colorScheme.background
                    ) {
                        // Scaffold's content padding is applied here; without it, content could
                        // sit under the Scaffold's insets.
                        Surface(
                            modifier = Modifier
                                .padding(it)
                                .background(MaterialTheme.colorScheme.background)
                        ) {

                            Column {
                                // The share bar sits outside the scrolling column, so it stays
                                // fixed while the inputs scroll.
                                JCCommentShareBar(activity)

                                Column(
                                    modifier = Modifier.verticalScroll(rememberScrollState())
                                ) {

                                    // The header is display-only, so the click handler does
                                    // nothing.
                                    JCSectionHeader(text = "Round Bars Weight", onClick = {})

                                    JCHeaderImage(assetFileName = "calheaders/round-bars-header.jpg")

                                    // The two data lists are passed side by side and are meant to
                                    // stay the same length and order. customInputMaxChar limits
                                    // the typed density to 3 characters, for example "7.8".
                                    JCSpinnerWithCustomInput(
                                        spinnerValues = JCCivilEngineeringData.densityMaterialsList,
                                        spinnerCustomInputs = JCCivilEngineeringData.densityValues,
                                        spinnerInit = viewModel.materialType.spinnerIndex,
                                        unit = "Density in g/cm\u00B3",
                                        invalid = viewModel.materialDensity.invalid,
                                        customInputHint = viewModel.materialDensity.input,
                                        customInputErrorMessage = "Density Required.",
                                        customInputMaxChar = 3,
                                        onSpinnerUpdate = remember(viewModel) {
                                            { index, value ->
                                                viewModel.materialType.setspinnerIndex(index)
                                                // Both the index and the display value are stored.
                                                // The index restores the spinner position through
                                                // spinnerInit, and the value travels separately.
                                                viewModel.materialType.setspinnerValue(value)
                                            }
                                        },
                                        onCustomInputUpdate = remember(viewModel) {
                                            { input ->
                                                viewModel.materialDensity.setinput(input)
                                            }
                                        }
                                    )

                                    // The entered text is not bound through primaryInput. The
                                    // stored value comes back through primaryInputHint, so
                                    // recomposition shows the last input.
                                    JCInputUnitsBarHorizontal(
                                        hint = "Bar Length",
                                        primaryInput = "",
                                        secondaryInput = "",
                                        primaryInputHint = viewModel.barLength.input,
                                        units = JCCivilEngineeringData.lengthUnits,
                                        spinnerInit = viewModel.barLength.unitIndex,
                                        primaryInvalid = viewModel.barLength.invalid,
                                        primaryErrorMessage = "Bar Length Required.",
                                        onUnitSpinnerChange = remember(viewModel) {
                                            { unit ->
                                                viewModel.barLength.setunit(unit)
                                            }
                                        },
                                        onUnitIndexChange = remember(viewModel) {
                                            { index ->
                                                viewModel.barLength.setunitIndex(index)
                                            }
                                        },
                                        onPrimaryInputChange = remember(viewModel) {
                                            { input ->
                                                viewModel.barLength.setinput(input)
                                            }
                                        }
                                    )

                                    // The unit index stored by onUnitIndexChange points into this
                                    // array, so the order matters: 0 is MM and 1 is Inch.
                                    // Reordering changes what a saved index means.
                                    JCInputUnitsBarHorizontal(
                                        hint = "Bar Diameter",
                                        primaryInput = "",
                                        secondaryInput = "",
                                        primaryInputHint = viewModel.barDiameter.input,
                                        units = arrayOf("MM", "Inch"),
                                        spinnerInit = viewModel.barDiameter.unitIndex,
                                        primaryInvalid = viewModel.barDiameter.invalid,
                                        primaryErrorMessage = "Bar Diameter Required.",
                                        onUnitSpinnerChange = remember(viewModel) {
                                            { unit ->
                                                viewModel.barDiameter.setunit(unit)
                                            }
                                        },
                                        onUnitIndexChange = remember(viewModel) {
                                            { index ->
                                                viewModel.barDiameter.setunitIndex(index)
                                            }
                                        },
                                        onPrimaryInputChange = remember(viewModel) {
                                            { input ->
                                                viewModel.barDiameter.setinput(input)
                                            }
                                        }
                                    )

                                    JCDoubleInputTextField(
                                        modifier = Modifier,
                                        hint = "Number of Bars",
                                        unit = "Quantity",
                                        primaryInputHint = viewModel.barQuantity.input,
                                        secondaryInputHint = "",
                                        primaryInvalid = viewModel.barQuantity.invalid,
                                        primaryErrorMessage = "Quantity Required.",
                                        onPrimaryInputChange = remember(viewModel) {
                                            { input ->
                                                viewModel.barQuantity.setinput(input)
                                            }
                                        }
                                    )

                                    JCNotesCalculateButtonBar(
                                        notesURL = viewModel.notesURL,
                                        mainActivity = activity,
                                        onCalculate = remember(viewModel, this@JCSolidRoundBarsWeightCalculator) {
                                            {
                                                // calculateResult() returning true means success,
                                                // and the result is shown in the HTML dialog. On
                                                // failure, the view model's own message takes
                                                // priority. An empty errorMessage falls back to the
                                                // generic missing-inputs text, so the user always
                                                // sees some feedback.
                                                if (viewModel.calculateResult())
                                                    activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                                                else if (viewModel.errorMessage.isNotEmpty()) {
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

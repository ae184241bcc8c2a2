/*
 * Builds the scrollable Compose form for the weight of square bars. It offers a density picker
 * that also accepts a typed value, a bar length with selectable units, a side dimension in
 * millimetres or inches, and a bar count. Each field reads its current text, unit index and
 * invalid flag from the view model and writes every edit back through setter callbacks, so the
 * view model holds the form state between recompositions. The calculate button asks the view model
 * to compute. On success it opens the HTML result dialog; otherwise it shows the view model's
 * error message, or a generic prompt when that message is empty.
 */
package `in`.co.obtato.civilengineering.calculators.weight

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader
import `in`.co.obtato.common.composables.JCSpinnerWithCustomInput

class JCSquareBarsWeightCalculatorContent(
    private val calculator: JCSquareBarsWeightCalculator,
    private val viewModelDelegate: Lazy<JCSquareBarsWeightCalculatorViewModel>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The share bar sits outside the scrolling column, so it stays visible while the inputs
        // scroll underneath it.
        Column(Modifier) {
            JCCommentShareBar(calculator.activity)
            // rememberScrollState keeps the scroll position across recompositions triggered by
            // input changes.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                JCSectionHeader("Square Bars Weight") {}
                val imgId = "calheaders/square-bars-header.jpg"
                JCHeaderImage(imgId)

                val listD: Array<String> =
                    JCCivilEngineeringData.densityMaterialsList
                val listV = JCCivilEngineeringData.densityValues
                // The spinner reports the chosen index and value together, and both are stored on
                // materialType. A typed density goes separately to materialDensity, and that
                // field's invalid flag decides when "Density Required." appears.
                JCSpinnerWithCustomInput(
                    listD, listV, viewModelDelegate.value.materialType.spinnerIndex,
                    "Density in g/cm³",
                    viewModelDelegate.value.materialDensity.invalid,
                    viewModelDelegate.value.materialDensity.input,
                    "Density Required.",
                    3,
                    getSpinnerSelection = { index, value ->
                        viewModelDelegate.value.materialType.setspinnerIndex(index)
                        viewModelDelegate.value.materialType.setspinnerValue(value)
                    },
                    getValueInput = {
                        viewModelDelegate.value.materialDensity.setinput(it)
                    }
                )

                // The unit text and unit index are stored through separate callbacks.
                // selectedIndex reads the stored index back so the chosen unit is kept on
                // recomposition.
                JCInputUnitsBarHorizontal(
                    "Bar Length",
                    "",
                    "",
                    input = viewModelDelegate.value.barLength.input,
                    list = JCCivilEngineeringData.lengthUnits,
                    selectedIndex = viewModelDelegate.value.barLength.unitIndex,
                    invalidInput = viewModelDelegate.value.barLength.invalid,
                    errorText = "Bar Length Required.",
                    getSelection = {
                        viewModelDelegate.value.barLength.setunit(it)
                    },
                    getSelectionIndex = { index ->
                        viewModelDelegate.value.barLength.setunitIndex(index)
                    },
                    getInput = {
                        viewModelDelegate.value.barLength.setinput(it)
                    }
                )

                // The side units are fixed here rather than taken from the shared data, so index 0
                // means MM and index 1 means Inch.
                JCInputUnitsBarHorizontal(
                    "Bar Sides",
                    "",
                    "",
                    input = viewModelDelegate.value.barSide.input,
                    list = arrayOf("MM", "Inch"),
                    selectedIndex = viewModelDelegate.value.barSide.unitIndex,
                    invalidInput = viewModelDelegate.value.barSide.invalid,
                    errorText = "Bar Side Dim Required.",
                    getSelection = {
                        viewModelDelegate.value.barSide.setunit(it)
                    },
                    getSelectionIndex = { index ->
                        viewModelDelegate.value.barSide.setunitIndex(index)
                    },
                    getInput = {
                        viewModelDelegate.value.barSide.setinput(it)
                    }
                )

                // The quantity field has no unit selector; only its text and invalid flag are kept
                // in the view model.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Number of Bars",
                    placeHolderText = "Quantity",
                    value = viewModelDelegate.value.barQuantity.input,
                    prefix = "",
                    invalidInput = viewModelDelegate.value.barQuantity.invalid,
                    errorText = "Quantity Required.",
                    getInput = {
                        viewModelDelegate.value.barQuantity.setinput(it)
                    }
                )
                val url = viewModelDelegate.value.notesURL
                JCNotesCalculateButtonBar(
                    notesURL = url,
                    activity = calculator.activity,
                    onCalculate = {
                        val isCalculated = viewModelDelegate.value.calculateResult()
                        if (isCalculated) {
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        } else {
                            // A specific message from the view model takes priority; an empty
                            // message falls through to the generic missing-inputs text.
                            if (viewModelDelegate.value.errorMessage.isNotEmpty()) {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(
                                    viewModelDelegate.value.errorMessage
                                )
                            } else {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(
                                    "Check Missing Inputs..!"
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

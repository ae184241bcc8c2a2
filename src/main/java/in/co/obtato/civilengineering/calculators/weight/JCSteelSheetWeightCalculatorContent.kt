/*
 * Builds the Compose screen for a metal sheet weight calculator, with every input bound to a field
 * of a lazily supplied view model. Each widget reads its text, selected index and invalid flag
 * from the view model and writes user edits back through setter callbacks, so the view model holds
 * all form state. Material and density come from a spinner, followed by length, width and
 * thickness bars with unit pickers and a plate count field. Pressing calculate asks the view model
 * to compute, then opens a result dialog or an error snackbar on the calculator's activity.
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

/**
 * The view model arrives as a Lazy, so it is not created until the first .value read during
 * composition; every later read returns that same instance.
 */
class JCSteelSheetWeightCalculatorContent(
    private val calculator: JCSteelSheetWeightCalculator,
    private val viewModelDelegate: Lazy<JCSteelSheetWeightCalculatorViewModel>
) {
    @Composable
    fun Content() {
        // The share bar sits outside the scrolling column, so it stays at the top while the inputs
        // scroll beneath it.
        Column {
            JCCommentShareBar(activity = calculator.activity)
            // rememberScrollState keeps the scroll offset across recompositions caused by view
            // model changes.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                JCSectionHeader("Metal Sheet Weight", onClick = {})
                JCHeaderImage("calheaders/metal-sheet-header.jpg")
                // Spinner labels and values come from two parallel lists, so one index must point
                // at matching entries in both. The chosen position and material name are both
                // stored, and typed density goes to a separate field.
                JCSpinnerWithCustomInput(
                    spinnerEntries = JCCivilEngineeringData.densityMaterialsList,
                    spinnerValues = JCCivilEngineeringData.densityValues,
                    spinnerIndex = viewModelDelegate.value.materialType.spinnerIndex,
                    inputTitle = "Density in g/cm³",
                    invalidInput = viewModelDelegate.value.materialDensity.invalid,
                    inputValue = viewModelDelegate.value.materialDensity.input,
                    errorText = "Density Required.",
                    customIndex = 3,
                    getSpinnerSelection = { position: Int, material: String ->
                        viewModelDelegate.value.materialType.setspinnerIndex(position)
                        viewModelDelegate.value.materialType.setspinnerValue(material)
                    },
                    getValueInput = { density: String ->
                        viewModelDelegate.value.materialDensity.setinput(density)
                    }
                )
                // Each unit bar reports the unit index, the typed text and the unit name through
                // separate setters. Index and name stay in step only because the widget calls
                // both.
                JCInputUnitsBarHorizontal(
                    labelText = "Plate Length",
                    "",
                    "",
                    input = viewModelDelegate.value.plateLength.input,
                    list = JCCivilEngineeringData.lengthUnits,
                    selectedIndex = viewModelDelegate.value.plateLength.unitIndex,
                    invalidInput = viewModelDelegate.value.plateLength.invalid,
                    errorText = "Plate Length Required.",
                    getSelectionIndex = { index: Int -> viewModelDelegate.value.plateLength.setunitIndex(index) },
                    getInput = { input: String -> viewModelDelegate.value.plateLength.setinput(input) },
                    getSelection = { unit: String -> viewModelDelegate.value.plateLength.setunit(unit) })
                JCInputUnitsBarHorizontal(
                    labelText = "Plate Width",
                    "",
                    "",
                    input = viewModelDelegate.value.plateWidth.input,
                    list = JCCivilEngineeringData.lengthUnits,
                    selectedIndex = viewModelDelegate.value.plateWidth.unitIndex,
                    invalidInput = viewModelDelegate.value.plateWidth.invalid,
                    errorText = "Plate Width Required.",
                    getSelectionIndex = { index: Int -> viewModelDelegate.value.plateWidth.setunitIndex(index) },
                    getInput = { input: String -> viewModelDelegate.value.plateWidth.setinput(input) },
                    getSelection = { unit: String -> viewModelDelegate.value.plateWidth.setunit(unit) })
                // Thickness uses its own two-entry unit list instead of the shared length units,
                // so its stored index is 0 for MM and 1 for Inch.
                JCInputUnitsBarHorizontal(
                    labelText = "Plate Thickness",
                    "",
                    "",
                    input = viewModelDelegate.value.plateThickness.input,
                    list = arrayOf("MM", "Inch"),
                    selectedIndex = viewModelDelegate.value.plateThickness.unitIndex,
                    invalidInput = viewModelDelegate.value.plateThickness.invalid,
                    errorText = "Plate Thickness Required.",
                    getSelectionIndex = { index: Int -> viewModelDelegate.value.plateThickness.setunitIndex(index) },
                    getInput = { input: String -> viewModelDelegate.value.plateThickness.setinput(input) },
                    getSelection = { unit: String -> viewModelDelegate.value.plateThickness.setunit(unit) })
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Number of Plates",
                    value = viewModelDelegate.value.plateQuantity.input,
                    placeHolderText = "Quantity",
                    prefix = "",
                    invalidInput = viewModelDelegate.value.plateQuantity.invalid,
                    errorText = "Quantity Required.",
                    getInput = { input: String -> viewModelDelegate.value.plateQuantity.setinput(input) })
                // calculateResult must run before errorMessage is read, since the message is
                // checked only after a false return; the notes link is passed positionally as the
                // first argument.
                JCNotesCalculateButtonBar(
                    viewModelDelegate.value.notesURL,
                    activity = calculator.activity,
                    // Shows the result dialog, or the view model's error (or a generic one) when calculation fails
                    onCalculate = {
                        if (viewModelDelegate.value.calculateResult())
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        else if (viewModelDelegate.value.errorMessage.isNotEmpty())
                            calculator.activity.dialogBoxFunctions.showErrorSnackBar(
                                viewModelDelegate.value.errorMessage
                            )
                        else
                            calculator.activity.dialogBoxFunctions.showErrorSnackBar(
                                "Check Missing Inputs..!"
                            )
                    })
            }
        }
    }
}

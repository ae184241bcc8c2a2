package `in`.co.obtato.civilengineering.calculators.estimation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.civilengineering.composables.JCCementSandRatio
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader
import kotlin.Lazy

/**
 * Every field read and change handler goes through viewModel.value, so the view model is only
 * obtained once Content first reads or writes a field, not when this class is built.
 */
internal class PlasteringCementSandContent(
    private val calculator: JCPlasteringCementSandCalculator,
    private val viewModel: Lazy<JCPlasteringCementSandCalculatorViewModel>
) {

    @Composable
    internal fun Content() {
        // The outer column holds the comment/share bar outside the scrolling area, so it stays in
        // place while the inputs below scroll.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            JCCommentShareBar(calculator.activity)

            // Scrollable Column for Rest of the Items
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The trailing lambda is empty, so the header adds no action of its own.
                JCSectionHeader(name = "Plastering Cement/Sand") { }


                JCHeaderImage(imageName = "calheaders/plastering.jpg")

                // Only the invalid flags are passed in for the two ratio parts; each change
                // handler sends its new ratio straight to the matching view model field.
                JCCementSandRatio(viewModel.value.cementRatio.invalid,
                    viewModel.value.sandRatio.invalid,
                    cementChanges = { ratio -> viewModel.value.cementRatio.setinput(ratio) },
                    sandChanges = { ratio -> viewModel.value.sandRatio.setinput(ratio) }
                )


                // Thickness offers only MM and Inch, unlike the wall dimensions, which use the
                // shared length unit list. unitIndex points into whichever array is passed here.
                JCInputUnitsBarHorizontal("Plaster Thickness", "",
                    "", viewModel.value.plasterThickness.input,
                    units = arrayOf( "MM", "Inch"),
                    unitIndex = viewModel.value.plasterThickness.unitIndex,
                    inputIncorrect = viewModel.value.plasterThickness.invalid,
                    errorText = viewModel.value.plasterThickness.error,
                    unitChanges = { unit -> viewModel.value.plasterThickness.setunit(unit) },
                    unitIndexChanges = { index -> viewModel.value.plasterThickness.setunitIndex(index) },
                    inputChanges = { input -> viewModel.value.plasterThickness.setinput(input) }
                )
                JCInputUnitsBarHorizontal("Wall Length", "",
                    "", viewModel.value.wallLength.input,
                    units = JCCivilEngineeringData.lengthUnits,
                    unitIndex = viewModel.value.wallLength.unitIndex,
                    inputIncorrect = viewModel.value.wallLength.invalid,
                    errorText = viewModel.value.wallLength.error,
                    unitChanges = { unit -> viewModel.value.wallLength.setunit(unit) },
                    unitIndexChanges = { index -> viewModel.value.wallLength.setunitIndex(index) },
                    inputChanges = { input -> viewModel.value.wallLength.setinput(input) }
                )
                JCInputUnitsBarHorizontal("Wall Height", "",
                    "", viewModel.value.wallHeight.input,
                    units = JCCivilEngineeringData.lengthUnits,
                    unitIndex = viewModel.value.wallHeight.unitIndex,
                    inputIncorrect = viewModel.value.wallHeight.invalid,
                    errorText = viewModel.value.wallHeight.error,
                    unitChanges = { unit -> viewModel.value.wallHeight.setunit(unit) },
                    unitIndexChanges = { index -> viewModel.value.wallHeight.setunitIndex(index) },
                    inputChanges = { input -> viewModel.value.wallHeight.setinput(input) }
                )

                // Wastage and bulkage are plain percentages with a fixed "%" label and no unit
                // choice.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    label = "Plaster Wastage Percentage",
                    prompt = "Wastage",
                    value = viewModel.value.plasterWastagePercentage.input,
                    unit = "% : ",
                    inputIncorrect = viewModel.value.plasterWastagePercentage.invalid,
                    errorText = viewModel.value.plasterWastagePercentage.error,
                    valueChanges = { entry ->
                        viewModel.value.plasterWastagePercentage.setinput(entry)
                    }
                )

                JCDoubleInputTextField(
                    modifier = Modifier,
                    label = "Plaster Bulkage Percentage",
                    prompt = "Bulkage",
                    value = viewModel.value.plasterBulkagePercentage.input,
                    unit = "% : ",
                    inputIncorrect = viewModel.value.plasterBulkagePercentage.invalid,
                    errorText = viewModel.value.plasterBulkagePercentage.error,
                    valueChanges = { entry ->
                        viewModel.value.plasterBulkagePercentage.setinput(entry)
                    }
                )

                // Notes / Calculate Button bar
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,
                    activity = calculator.activity
                ) {
                    // calculateResult runs before errorMessage is read, so the message shown comes
                    // from this attempt. True opens the HTML result dialog; false shows a
                    // snackbar.
                    if (viewModel.value.calculateResult()) {
                        calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                    } else {
                        // An empty errorMessage after a failed calculation falls back to a generic
                        // missing-input message, so a failed attempt always shows some text.
                        if (viewModel.value.errorMessage.isNotEmpty()) {
                            calculator.activity.dialogBoxFunctions.showErrorSnackBar(error = viewModel.value.errorMessage)
                        } else calculator.activity.dialogBoxFunctions.showErrorSnackBar(error = "Check Missing Inputs..!")
                    }
                }
            }
        }
    }
}

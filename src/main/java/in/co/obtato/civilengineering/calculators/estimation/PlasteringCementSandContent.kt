/*
 * Builds the Compose screen for estimating plastering cement and sand, with a fixed share bar
 * above a scrolling column of inputs. Each input reads its text, unit index, invalid flag and
 * error text from a field of the lazily obtained view model, and writes edits back through setter
 * callbacks. All input state therefore lives in the view model, and the UI only reflects it. The
 * calculate button asks the view model to compute: on success a result dialog opens on the
 * activity, otherwise a snackbar shows an error.
 */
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
 * The calculator is used only for its activity. The view model is a Lazy, so every viewModel.value
 * below returns the same instance, created on first access.
 */
internal class PlasteringCementSandContent(
    private val calculator: JCPlasteringCementSandCalculator,
    private val viewModel: Lazy<JCPlasteringCementSandCalculatorViewModel>
) {

    @Composable
    internal fun Content() {
        // The outer column keeps the share bar outside the scrolling area, so it stays visible
        // while the inputs scroll beneath it.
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
                JCSectionHeader("Plastering Cement/Sand") { }


                JCHeaderImage("calheaders/plastering.jpg")

                // The ratio editor receives only the two invalid flags, not the current values.
                // Each ratio the user enters goes straight into the cement or sand field through
                // setinput.
                JCCementSandRatio(viewModel.value.getCementRatio().invalid,
                    viewModel.value.getSandRatio().invalid,
                    getCementRatio = { ratio -> viewModel.value.getCementRatio().setinput(ratio) },
                    getSandRatio = { ratio -> viewModel.value.getSandRatio().setinput(ratio) }
                )


                // Thickness offers only "MM" and "Inch", so its unit index refers to this
                // two-entry array rather than to the shared length unit list used by the wall
                // fields. The three callbacks update the unit, the unit index and the typed input
                // separately.
                JCInputUnitsBarHorizontal("Plaster Thickness", "",
                    "", viewModel.value.getPlasterThickness().input,
                    arrayOf( "MM", "Inch"),
                    viewModel.value.getPlasterThickness().unitIndex,
                    viewModel.value.getPlasterThickness().invalid,
                    viewModel.value.getPlasterThickness().error,
                    { unit -> viewModel.value.getPlasterThickness().setunit(unit) },
                    { index -> viewModel.value.getPlasterThickness().setunitIndex(index) },
                    { input -> viewModel.value.getPlasterThickness().setinput(input) }
                )
                // Wall length and wall height show the same lengthUnits list but read and write
                // different view model fields. Each keeps its own unit and index, so changing one
                // leaves the other untouched.
                JCInputUnitsBarHorizontal("Wall Length", "",
                    "", viewModel.value.getWallLength().input,
                    JCCivilEngineeringData.lengthUnits,
                    viewModel.value.getWallLength().unitIndex,
                    viewModel.value.getWallLength().invalid,
                    viewModel.value.getWallLength().error,
                    { unit -> viewModel.value.getWallLength().setunit(unit) },
                    { index -> viewModel.value.getWallLength().setunitIndex(index) },
                    { input -> viewModel.value.getWallLength().setinput(input) }
                )
                JCInputUnitsBarHorizontal("Wall Height", "",
                    "", viewModel.value.getWallHeight().input,
                    JCCivilEngineeringData.lengthUnits,
                    viewModel.value.getWallHeight().unitIndex,
                    viewModel.value.getWallHeight().invalid,
                    viewModel.value.getWallHeight().error,
                    { unit -> viewModel.value.getWallHeight().setunit(unit) },
                    { index -> viewModel.value.getWallHeight().setunitIndex(index) },
                    { input -> viewModel.value.getWallHeight().setinput(input) }
                )

                // Wastage and bulkage are plain numbers shown with a "% : " prefix and no unit
                // selector. Each edit is stored unchanged through setinput.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Plaster Wastage Percentage",
                    placeHolderText = "Wastage",
                    value = viewModel.value.getPlasterWastagePercentage().input,
                    prefix = "% : ",
                    invalidInput = viewModel.value.getPlasterWastagePercentage().invalid,
                    errorText = viewModel.value.getPlasterWastagePercentage().error,
                    getInput = { entry ->
                        viewModel.value.getPlasterWastagePercentage().setinput(entry)
                    }
                )

                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Plaster Bulkage Percentage",
                    placeHolderText = "Bulkage",
                    value = viewModel.value.getPlasterBulkagePercentage().input,
                    prefix = "% : ",
                    invalidInput = viewModel.value.getPlasterBulkagePercentage().invalid,
                    errorText = viewModel.value.getPlasterBulkagePercentage().error,
                    getInput = { entry ->
                        viewModel.value.getPlasterBulkagePercentage().setinput(entry)
                    }
                )

                // Notes / Calculate Button bar
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.value.notesURL,
                    activity = calculator.activity
                ) {
                    // The result dialog is opened only when calculateResult returns true. No
                    // values are passed to calculatorHTMLResultDialog from here.
                    if (viewModel.value.calculateResult()) {
                        calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                    } else {
                        // When calculation fails with an empty error message, a generic
                        // missing-inputs text is shown instead. Either way the user sees a
                        // snackbar for every failed calculation.
                        if (viewModel.value.getErrorMessage().isNotEmpty()) {
                            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.getErrorMessage())
                        } else calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                    }
                }
            }
        }
    }
}

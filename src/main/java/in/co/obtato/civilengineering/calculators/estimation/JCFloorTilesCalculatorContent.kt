/*
 * Builds the floor tiles calculator screen as a Compose form and sends a calculate request back to
 * the view model. The form takes room and tile sizes, door width, skirting height and a wastage
 * percentage. Each input shows its current value, invalid flag and error text from the view model
 * and writes edits straight back through that view model's setters, so the view model holds all
 * form state between recompositions. The notes bar's calculate action runs onCalculateClick, which
 * asks the view model to compute. It then shows either the result dialog or an error snackbar
 * through the calculator's activity.
 */
package `in`.co.obtato.civilengineering.calculators.estimation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.civilengineering.composables.JCAreaInputWithUnits
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader

/**
 * The view model is wrapped in Lazy, so it is created on the first read of viewModel.value, which
 * happens during the first composition of invoke, and every later read returns that same instance.
 */
class JCFloorTilesCalculatorContent(
    private val calculator: JCFloorTilesCalculator,
    private val viewModel: Lazy<JCFloorTilesCalculatorViewModel>
) {
    /**
     * As an invoke operator, an instance of this class can be called like a composable function,
     * for example content() inside a parent composable.
     */
    @Composable
    operator fun invoke() = Column {
        // The share bar sits in the outer, non-scrolling Column, so it stays in place while the
        // form below it scrolls.
        JCCommentShareBar(activity = calculator.activity)

        // Only this inner Column scrolls, and rememberScrollState keeps the scroll position across
        // recompositions of this content.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Section Header
            JCSectionHeader(
                "Floor Tiles Calculator"
            ) {}

            // Calculator Header Image
            JCHeaderImage("calheaders/floor-tiles.jpg")

            // Room Dimensions
            JCAreaInputWithUnits(
                "Room Dimensions",
                JCCivilEngineeringData.lengthUnits,
                firstUnit = "Feet",
                side1Label = "Length",
                side2Label = "Breadth",
                viewModel.value.roomDimensions.side1,
                viewModel.value.roomDimensions.side2,
                viewModel.value.roomDimensions.invalidSide1,
                viewModel.value.roomDimensions.invalidSide2,
                viewModel.value.roomDimensions.side1Error,
                viewModel.value.roomDimensions.side2Error,
                getSide1 = { viewModel.value.roomDimensions.setside1(it) },
                getSide2 = { viewModel.value.roomDimensions.setside2(it) },
                getUnit = { viewModel.value.roomDimensions.setunit(it) }
            )

            // Tile Dimensions
            JCAreaInputWithUnits(
                "Tile Dimensions",
                JCCivilEngineeringData.lengthUnits,
                firstUnit = "Feet",
                side1Label = "Length",
                side2Label = "Breadth",
                viewModel.value.tileDimensions.side1,
                viewModel.value.tileDimensions.side2,
                viewModel.value.tileDimensions.invalidSide1,
                viewModel.value.tileDimensions.invalidSide2,
                viewModel.value.tileDimensions.side1Error,
                viewModel.value.tileDimensions.side2Error,
                getSide1 = { viewModel.value.tileDimensions.setside1(it) },
                getSide2 = { viewModel.value.tileDimensions.setside2(it) },
                getUnit = { viewModel.value.tileDimensions.setunit(it) }
            )

            // Door Width
            JCInputUnitsBarHorizontal(
                "Door Width",
                "",
                "",
                viewModel.value.doorWidth.input,
                JCCivilEngineeringData.lengthUnits,
                viewModel.value.doorWidth.unitIndex,
                viewModel.value.doorWidth.invalid,
                viewModel.value.doorWidth.error,
                { viewModel.value.doorWidth.setunit(it) },
                { viewModel.value.doorWidth.setunitIndex(it) },
                { viewModel.value.doorWidth.setinput(it) }
            )

            // Skirting Height
            JCInputUnitsBarHorizontal(
                "Skirting Height",
                "",
                "",
                viewModel.value.skirtingHeight.input,
                JCCivilEngineeringData.lengthUnits,
                viewModel.value.skirtingHeight.unitIndex,
                viewModel.value.skirtingHeight.invalid,
                viewModel.value.skirtingHeight.error,
                { viewModel.value.skirtingHeight.setunit(it) },
                { viewModel.value.skirtingHeight.setunitIndex(it) },
                { viewModel.value.skirtingHeight.setinput(it) }
            )

            // Wastage Percentage
            JCDoubleInputTextField(
                modifier = Modifier,
                labelText = "Tile Wastage Percentage",
                placeHolderText = "Wastage",
                value = viewModel.value.wastagePercentage.input,
                prefix = "% : ",
                invalidInput = viewModel.value.wastagePercentage.invalid,
                errorText = viewModel.value.wastagePercentage.error,
                getInput = { viewModel.value.wastagePercentage.setinput(it) }
            )

            // Notes and Calculator Button Bar
            JCNotesCalculateButtonBar(
                viewModel.value.notesURL,
                activity = calculator.activity,
                onCalculate = { onCalculateClick(calculator, viewModel) }
            )
        }
    }

    /**
     * Receives the same calculator and Lazy view model that invoke passes in, so the branches
     * below act on the form state that the inputs above have written.
     */
    private fun onCalculateClick(
        calculator: JCFloorTilesCalculator,
        viewModel: Lazy<JCFloorTilesCalculatorViewModel>
    ) {
        // calculateResult runs once per click, and its Boolean alone picks the branch.
        // errorMessage is read only after it returns, so the check below sees whatever that call
        // left in it. For example, a false result with an empty message skips the second branch
        // and ends in the generic prompt.
        if (viewModel.value.calculateResult()) {
            // Results are calculated show results page
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()

        } else if (viewModel.value.errorMessage.isNotEmpty()) {
            // A non-empty view model message is shown word for word. Only when it is empty does
            // the fixed missing inputs text appear instead.
            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)

        } else {
            // If we reach here there are missing inputs
            calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }
}

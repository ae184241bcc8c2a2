package `in`.co.obtato.civilengineering.calculators.estimation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.civilengineering.composables.JCCementSandRatio
import `in`.co.obtato.civilengineering.composables.JCVolumeInputWithUnits
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCDoubleInputTextField
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCLargeDropdownMenu
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader

/**
 * This class renders the brickwork estimation form. All input state lives in the view model, so
 * the screen can be rebuilt from it at any time.
 */
internal class JCBrickworkBricksCementSandCalculatorContent(
    private val calculator: JCBrickworkBricksCementSandCalculator,
    private val viewModelDelegate: Lazy<JCBrickworkBricksCementSandCalculatorViewModel>
) {

    // Shows the result dialog on success, otherwise the stored error message
    // or a missing-input notice.
    private fun onCalculateClick(viewModel: JCBrickworkBricksCementSandCalculatorViewModel) {
        // The check order matters: a false result with an empty errorMessage is read as missing
        // input, so a failure path in calculateResult must set errorMessage to get its own text
        // shown.
        if (viewModel.calculateResult()) {
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else if (viewModel.errorMessage.isNotEmpty()) {
            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
        } else {
            // This generic notice appears only when calculation fails without storing any message.
            calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }

    @Composable
    operator fun invoke() {
        // The first read of the Lazy creates the view model. Later recompositions reuse that same
        // instance, so field state outlives each recomposition.
        val viewModel = viewModelDelegate.value
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share bar sits outside the scrolling column, so it stays in place while the
            // inputs scroll beneath it.
            JCCommentShareBar(calculator.activity)
            // rememberScrollState keeps the scroll offset across recompositions. A plain
            // ScrollState would jump back to the top on every keystroke.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Header
                JCSectionHeader("Brickwork Estimation") {}

                // Header Image
                JCHeaderImage("calheaders/brickwork-header.jpg")


                // The index and the label are both stored, but only the index is fed back into
                // selectedIndex, so the index drives what is shown.
                JCLargeDropdownMenu(
                    label = "Wall Type",
                    items = arrayOf("Single Brick", "Double Brick"),
                    selectedIndex = viewModel.wallType.spinnerIndex,
                    onItemSelect = { i, type ->
                        viewModel.wallType.spinnerIndex = i
                        viewModel.wallType.spinnerValue = type
                    }
                )
                
                // Each side and the unit are written to the view model separately. The component
                // only reports changes, and brickDimensions holds the state and its error flags.
                JCVolumeInputWithUnits(
                    title = "Brick Dimensions",
                    units = JCCivilEngineeringData.thicknessUnits,
                    defaultUnit = "MM",
                    side1Title = "Length",
                    side2Title = "Width",
                    side3Title = "Height",
                    selectedSide1 = viewModel.brickDimensions.side1,
                    selectedSide2 = viewModel.brickDimensions.side2,
                    selectedSide3 = viewModel.brickDimensions.side3,
                    invalidSide1 = viewModel.brickDimensions.invalidSide1,
                    invalidSide2 = viewModel.brickDimensions.invalidSide2,
                    invalidSide3 = viewModel.brickDimensions.invalidSide3,
                    side1ErrorMsg = viewModel.brickDimensions.side1Error,
                    side2ErrorMsg  = viewModel.brickDimensions.side2Error,
                    side3ErrorMsg  = viewModel.brickDimensions.side3Error,
                    onInputChangeSide1 = {
                        viewModel.brickDimensions.side1 = it
                    },
                    onInputChangeSide2 = {
                        viewModel.brickDimensions.side2 = it
                    },
                    onInputChangeSide3 = {
                        viewModel.brickDimensions.side3 = it
                    },
                    onUnitChange = {
                        viewModel.brickDimensions.unit = it
                    }
                )


                JCCementSandRatio(
                    cementRatioInputVal = viewModel.cementRatio.invalid,
                    sandRatioInputVal = viewModel.sandRatio.invalid,
                    onCementRatioChange = {
                        viewModel.cementRatio.input = it
                    },
                    onSandRatioChange = {
                        viewModel.sandRatio.input = it
                    })


                // onInputChange writes unit and onUnitSelected writes unitIndex. These are two
                // separate fields, and both are kept in the view model. Mortar thickness offers
                // only MM and Inch, not the wider length unit list.
                JCInputUnitsBarHorizontal(
                    title = "Mortar Thickness",
                    message = "",
                    description = "",
                    hint = viewModel.mortarThickness.input,
                    units = arrayOf("MM", "Inch"),
                    selectedIndex = viewModel.mortarThickness.unitIndex,
                    invalidValue = viewModel.mortarThickness.invalid,
                    errorMsg = viewModel.mortarThickness.error,
                    onInputChange = { value ->
                        viewModel.mortarThickness.unit = value
                    },
                    onUnitSelected = { index ->
                        viewModel.mortarThickness.unitIndex = index
                    },
                    onTextChanged = {
                        viewModel.mortarThickness.input = it
                    }
                )


                JCInputUnitsBarHorizontal(
                    title = "Wall Length",
                    message = "",
                    description = "",
                    hint = viewModel.wallLength.input,
                    units = JCCivilEngineeringData.lengthUnits,
                    selectedIndex = viewModel.wallLength.unitIndex,
                    invalidValue = viewModel.wallLength.invalid,
                    errorMsg = viewModel.wallLength.error,
                    onInputChange = { value ->
                        viewModel.wallLength.unit = value
                    },
                    onUnitSelected = { index ->
                        viewModel.wallLength.unitIndex = index
                    },
                    onTextChanged = {
                        viewModel.wallLength.input = it
                    }
                )


                JCInputUnitsBarHorizontal(
                    title = "Wall Height",
                    message = "",
                    description = "",
                    hint = viewModel.wallHeight.input,
                    units = JCCivilEngineeringData.lengthUnits,
                    selectedIndex = viewModel.wallHeight.unitIndex,
                    invalidValue = viewModel.wallHeight.invalid,
                    errorMsg = viewModel.wallHeight.error,
                    onInputChange = { value ->
                        viewModel.wallHeight.unit = value
                    },
                    onUnitSelected = { index ->
                        viewModel.wallHeight.unitIndex = index
                    },
                    onTextChanged = {
                        viewModel.wallHeight.input = it
                    }
                )

                                 
                // The percentage is typed as a bare number. The "% : " text is only a label, and
                // no unit conversion is applied here.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    message = "Mortar Wastage Percentage",
                    hint = "Wastage",
                    description = "% : ",
                    errorMsg = viewModel.mortarWastagePercentage.error,
                    invalidValue = viewModel.mortarWastagePercentage.invalid,
                    hintValue = viewModel.mortarWastagePercentage.input,
                    onTextChanged = {
                        viewModel.mortarWastagePercentage.input = it
                    }
                )

                
                JCDoubleInputTextField(
                    modifier = Modifier,
                    message = "Mortar Bulkage Percentage",
                    hint = "Bulkage",
                    description = "% : ",
                    errorMsg = viewModel.mortarBulkagePercentage.error,
                    invalidValue = viewModel.mortarBulkagePercentage.invalid,
                    hintValue = viewModel.mortarBulkagePercentage.input,
                    onTextChanged = {
                        viewModel.mortarBulkagePercentage.input = it
                    }
                )


                // The lambda captures the view model read during this composition, so a click
                // always validates the state currently on screen.
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.notesURL,
                    activity = calculator.activity,
                    onCalculateClick = { onCalculateClick(viewModel) })

            }
        }
    }

}

/*
 * Builds the brickwork estimation screen in Compose. A fixed comment/share bar sits above a
 * scrolling column of inputs for wall type, brick size, cement–sand ratio, mortar thickness, wall
 * length and height, and mortar wastage and bulkage. Each input reads its text, unit index,
 * invalid flag and error text from a field of the view model, and writes edits back through that
 * field's setters, so the view model holds all the screen state and the composables only draw it.
 * The calculate button hands the same view model to onCalculateClick, which runs the calculation
 * and passes the outcome to the activity's dialog helpers.
 */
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
 * The calculator supplies the activity for the share bar, notes bar and dialogs. The view model
 * arrives lazily, and the invoke operator lets callers use an instance like a composable function
 * call.
 */
internal class JCBrickworkBricksCementSandCalculatorContent(
    private val calculator: JCBrickworkBricksCementSandCalculator,
    private val viewModelDelegate: Lazy<JCBrickworkBricksCementSandCalculatorViewModel>
) {

    // Shows the result dialog on success, otherwise the stored error message
    // or a missing-input notice.
    private fun onCalculateClick(viewModel: JCBrickworkBricksCementSandCalculatorViewModel) {
        // The calculation runs first, and errorMessage is read only after it returns false, so
        // whatever that run leaves in it picks the snackbar text. A non-empty message wins over
        // the generic notice.
        if (viewModel.calculateResult()) {
            // No values are passed here; the dialog is opened only after calculateResult has
            // reported success.
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else if (viewModel.errorMessage.isNotEmpty()) {
            calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.errorMessage)
        } else {
            // This text is used only when the calculation fails and errorMessage is an empty
            // string.
            calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }

    /**
     * Every input below is driven by the view model fields rather than local remembered state, so
     * its values depend only on what the view model holds.
     */
    @Composable
    operator fun invoke() {
        // Kotlin's Lazy creates the view model on first access and then returns that same
        // instance. All the callbacks in this composition therefore write to one object.
        val viewModel = viewModelDelegate.value
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Placed outside the scrolling column, so this bar stays in view while the inputs
            // scroll.
            JCCommentShareBar(calculator.activity)
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Header
                JCSectionHeader("Brickwork Estimation") {}

                // Header Image
                JCHeaderImage("calheaders/brickwork-header.jpg")


                // The index and the label are stored separately. For example, choosing "Double
                // Brick" stores index 1 and the text "Double Brick". The shown selection is read
                // back from wallType.spinnerIndex.
                JCLargeDropdownMenu(
                    label = "Wall Type",
                    items = arrayOf("Single Brick", "Double Brick"),
                    selectedIndex = viewModel.wallType.spinnerIndex,
                    onItemSelected = { i, type ->
                        viewModel.wallType.setspinnerIndex(i)
                        viewModel.wallType.setspinnerValue(type)
                    }
                )
                
                // The three brick sides share one unit chosen from thicknessUnits, with MM offered
                // first. Each side keeps its own input, invalid flag and error text in
                // brickDimensions.
                JCVolumeInputWithUnits(
                    title = "Brick Dimensions",
                    unitsArray = JCCivilEngineeringData.thicknessUnits,
                    firstUnit = "MM",
                    side1Label = "Length",
                    side2Label = "Width",
                    side3Label = "Height",
                    side1Input = viewModel.brickDimensions.side1,
                    side2Input = viewModel.brickDimensions.side2,
                    side3Input = viewModel.brickDimensions.side3,
                    side1Enabled = viewModel.brickDimensions.invalidSide1,
                    side2Enabled = viewModel.brickDimensions.invalidSide2,
                    side3Enabled = viewModel.brickDimensions.invalidSide3,
                    side1Error = viewModel.brickDimensions.side1Error,
                    side2Error = viewModel.brickDimensions.side2Error,
                    side3Error = viewModel.brickDimensions.side3Error,
                    getSide1 = {
                        viewModel.brickDimensions.setside1(it)
                    },
                    getSide2 = {
                        viewModel.brickDimensions.setside2(it)
                    },
                    getSide3 = {
                        viewModel.brickDimensions.setside3(it)
                    },
                    getUnit = {
                        viewModel.brickDimensions.setunit(it)
                    }
                )


                // Unlike the other inputs, only the invalid flags and setters are passed here, not
                // the current ratio values.
                JCCementSandRatio(
                    isCementInvalid = viewModel.cementRatio.invalid,
                    isSandInvalid = viewModel.sandRatio.invalid,
                    getCementRatio = {
                        viewModel.cementRatio.setinput(it)
                    },
                    getSandRatio = {
                        viewModel.sandRatio.setinput(it)
                    })


                // The first callback writes unit and the second writes unitIndex. These are two
                // separate fields, and both are kept in the view model. Mortar thickness offers
                // only MM and Inch, not the wider length unit list.
                JCInputUnitsBarHorizontal(
                    "Mortar Thickness",
                    "",
                    "",
                    viewModel.mortarThickness.input,
                    arrayOf("MM", "Inch"),
                    viewModel.mortarThickness.unitIndex,
                    viewModel.mortarThickness.invalid,
                    viewModel.mortarThickness.error,
                    { value ->
                        viewModel.mortarThickness.setunit(value)
                    },
                    { index ->
                        viewModel.mortarThickness.setunitIndex(index)
                    },
                    {
                        // Raw text goes straight to the view model; any parsing or range check
                        // happens there, not in this screen.
                        viewModel.mortarThickness.setinput(it)
                    }
                )


                // Wall length and wall height each keep their own unit index over the shared
                // lengthUnits list. The user may therefore give the length in one unit and the
                // height in another.
                JCInputUnitsBarHorizontal(
                    "Wall Length",
                    "",
                    "",
                    viewModel.wallLength.input,
                    JCCivilEngineeringData.lengthUnits,
                    viewModel.wallLength.unitIndex,
                    viewModel.wallLength.invalid,
                    viewModel.wallLength.error,
                    { value ->
                        viewModel.wallLength.setunit(value)
                    },
                    { index ->
                        viewModel.wallLength.setunitIndex(index)
                    },
                    {
                        // Each keystroke replaces the stored wall length text in the view model.
                        viewModel.wallLength.setinput(it)
                    }
                )


                JCInputUnitsBarHorizontal(
                    "Wall Height",
                    "",
                    "",
                    viewModel.wallHeight.input,
                    JCCivilEngineeringData.lengthUnits,
                    viewModel.wallHeight.unitIndex,
                    viewModel.wallHeight.invalid,
                    viewModel.wallHeight.error,
                    { value ->
                        viewModel.wallHeight.setunit(value)
                    },
                    { index ->
                        viewModel.wallHeight.setunitIndex(index)
                    },
                    {
                        // Each keystroke replaces the stored wall height text in the view model.
                        viewModel.wallHeight.setinput(it)
                    }
                )

                                 
                // Wastage has no unit selector. The "%" prefix only labels the field, and the
                // number is kept as typed in mortarWastagePercentage.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Mortar Wastage Percentage",
                    placeHolderText = "Wastage",
                    prefix = "% : ",
                    errorText = viewModel.mortarWastagePercentage.error,
                    invalidInput = viewModel.mortarWastagePercentage.invalid,
                    value = viewModel.mortarWastagePercentage.input,
                    getInput = {
                        viewModel.mortarWastagePercentage.setinput(it)
                    }
                )

                
                // Bulkage works the same way as wastage, with its own input, invalid flag and
                // error text.
                JCDoubleInputTextField(
                    modifier = Modifier,
                    labelText = "Mortar Bulkage Percentage",
                    placeHolderText = "Bulkage",
                    prefix = "% : ",
                    errorText = viewModel.mortarBulkagePercentage.error,
                    invalidInput = viewModel.mortarBulkagePercentage.invalid,
                    value = viewModel.mortarBulkagePercentage.input,
                    getInput = {
                        viewModel.mortarBulkagePercentage.setinput(it)
                    }
                )


                // The notes link comes from the view model. The calculate lambda captures the
                // viewModel resolved at the top of invoke, so the click checks exactly the fields
                // this screen has been editing.
                JCNotesCalculateButtonBar(
                    notesURL = viewModel.notesURL,
                    activity = calculator.activity,
                    onCalculate = { onCalculateClick(viewModel) })

            }
        }
    }

}

/*
 * Builds the input screen for a trapezoid footing concrete calculator and handles its Calculate
 * action. A share bar stays fixed above a scrolling column that holds a header, an image, bottom
 * and top surface inputs, raft and trapezoid height inputs, and a notes and calculate bar. Each
 * input reads its text, error flag and message from state objects on a lazily resolved view model,
 * and its callbacks write edits back to those objects. The class stores no input state of its own.
 * On Calculate, a successful view model calculation opens an HTML result dialog, and a failed one
 * shows an error snackbar.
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
import `in`.co.obtato.civilengineering.composables.JCAreaInputWithUnits
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader

/**
 * Keeps the calculator only for its activity, which supplies the share bar, notes bar and dialogs.
 * The view model is held as a Lazy, so it is resolved the first time .value is read during
 * composition.
 */
internal class JCTrapezoidFootingConcreteCalculatorContent(
    private val calculator: JCTrapezoidFootingConcreteCalculator,
    private val viewModelDelegate: Lazy<JCTrapezoidFootingConcreteCalculatorViewModel>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share bar sits outside the scrolling column, so it stays in place while the
            // inputs scroll beneath it.
            JCCommentShareBar(activity = calculator.activity)
            // rememberScrollState keeps the scroll position across recompositions while the screen
            // is shown.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                JCSectionHeader("Trapezoid Footing Concrete") {

                }

                JCHeaderImage("calheaders/trapezoid-footing.jpg")

                // Every value is read again through getBottomSurfaceDim() on each recomposition.
                // An edit sent through setside1, setside2 or setunit is therefore shown with its
                // updated error state on the next pass.
                JCAreaInputWithUnits(
                    title = "Trapezoid Bottom Surface",
                    unitsArray = JCCivilEngineeringData.lengthUnits,
                    firstUnit = "Feet",
                    side1Label = "Length",
                    side2Label = "Breadth",
                    side1Input = viewModelDelegate.value.getBottomSurfaceDim().side1,
                    side2Input = viewModelDelegate.value.getBottomSurfaceDim().side2,
                    side1IsError = viewModelDelegate.value.getBottomSurfaceDim().invalidSide1,
                    side2IsError = viewModelDelegate.value.getBottomSurfaceDim().invalidSide2,
                    side1Error = viewModelDelegate.value.getBottomSurfaceDim().side1Error,
                    side2Error = viewModelDelegate.value.getBottomSurfaceDim().side2Error,
                    getSide1 = { viewModelDelegate.value.getBottomSurfaceDim().setside1(it) },
                    getSide2 = { viewModelDelegate.value.getBottomSurfaceDim().setside2(it) },
                    getUnit = { viewModelDelegate.value.getBottomSurfaceDim().setunit(it) }
                )

                // Same pattern as the bottom surface, backed by a separate state object from
                // getTopSurfaceDim(), so the two surfaces keep separate values and units.
                JCAreaInputWithUnits(
                    title = "Trapezoid Top Surface",
                    unitsArray = JCCivilEngineeringData.lengthUnits,
                    firstUnit = "Feet",
                    side1Label = "Length",
                    side2Label = "Breadth",
                    side1Input = viewModelDelegate.value.getTopSurfaceDim().side1,
                    side2Input = viewModelDelegate.value.getTopSurfaceDim().side2,
                    side1IsError = viewModelDelegate.value.getTopSurfaceDim().invalidSide1,
                    side2IsError = viewModelDelegate.value.getTopSurfaceDim().invalidSide2,
                    side1Error = viewModelDelegate.value.getTopSurfaceDim().side1Error,
                    side2Error = viewModelDelegate.value.getTopSurfaceDim().side2Error,
                    getSide1 = { viewModelDelegate.value.getTopSurfaceDim().setside1(it) },
                    getSide2 = { viewModelDelegate.value.getTopSurfaceDim().setside2(it) },
                    getUnit = { viewModelDelegate.value.getTopSurfaceDim().setunit(it) }
                )

                // Raft height takes the shared length unit list, which holds its default "Feet".
                JCInputUnitsBarHorizontal(
                    "Raft Height", "", "", viewModelDelegate.value.getRaftHeight().input,
                    JCCivilEngineeringData.lengthUnits, viewModelDelegate.value.getRaftHeight().unitIndex,
                    viewModelDelegate.value.getRaftHeight().invalid, viewModelDelegate.value.getRaftHeight().error,
                    { viewModelDelegate.value.getRaftHeight().setunit(it) },
                    { viewModelDelegate.value.getRaftHeight().setunitIndex(it) },
                    { viewModelDelegate.value.getRaftHeight().setinput(it) }
                )

                // Positional arguments follow the same order as the raft height bar, with the
                // unit, unit index and typed text callbacks in that sequence. Reordering them
                // would send values to the wrong setters.
                JCInputUnitsBarHorizontal(
                    "Trapezoid Height", "", "", viewModelDelegate.value.getTrapezoidHeight().input,
                    JCCivilEngineeringData.lengthUnits, viewModelDelegate.value.getTrapezoidHeight().unitIndex,
                    viewModelDelegate.value.getTrapezoidHeight().invalid, viewModelDelegate.value.getTrapezoidHeight().error,
                    { viewModelDelegate.value.getTrapezoidHeight().setunit(it) },
                    { viewModelDelegate.value.getTrapezoidHeight().setunitIndex(it) },
                    { viewModelDelegate.value.getTrapezoidHeight().setinput(it) }
                )

                // The notes link comes from the view model, while the activity handles opening the
                // notes and hosting the calculate bar.
                JCNotesCalculateButtonBar(
                    notesURL = viewModelDelegate.value.notesURL,
                    activity = calculator.activity,
                    onCalculate = {
                        onCalculateClick(
                            calculator,
                            viewModelDelegate
                        )
                    })
            }
        }
    }

    /**
     * Receives the calculator and delegate as parameters rather than reading the fields. The view
     * model is still resolved only through the delegate's value.
     */
    private fun onCalculateClick(
        calculator: JCTrapezoidFootingConcreteCalculator,
        viewModelDelegate: Lazy<JCTrapezoidFootingConcreteCalculatorViewModel>
    ) {
        // The result dialog opens only when calculateResult reports success. Any false return
        // falls through to the error branch below.
        if (viewModelDelegate.value.calculateResult()) {
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else {
            // A failure with an empty view model message still produces a snackbar. For example,
            // calculateResult returning false with "" as the message shows "Check Missing
            // Inputs..!" instead.
            if (viewModelDelegate.value.getErrorMessage().isNotEmpty()) {
                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModelDelegate.value.getErrorMessage())
            } else calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }
}

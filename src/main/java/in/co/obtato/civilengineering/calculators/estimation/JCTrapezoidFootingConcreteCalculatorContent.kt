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
 * The view model is held as a Lazy, so it is created on the first read of viewModelDelegate.value
 * and every later read returns that same instance.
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
            JCCommentShareBar(activity = calculator.activity)
            // Only this inner column scrolls, so the comment/share bar above it stays in view.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                JCSectionHeader(text = "Trapezoid Footing Concrete") {

                }

                JCHeaderImage(imagePath = "calheaders/trapezoid-footing.jpg")

                JCAreaInputWithUnits(
                    title = "Trapezoid Bottom Surface",
                    unitNames = JCCivilEngineeringData.lengthUnits,
                    unitDefaultName = "Feet",
                    dimension1Title = "Length",
                    dimension2Title = "Breadth",
                    dimension1Value = viewModelDelegate.value.bottomSurfaceDim.side1,
                    dimension2Value = viewModelDelegate.value.bottomSurfaceDim.side2,
                    isInvalidSide1 = viewModelDelegate.value.bottomSurfaceDim.invalidSide1,
                    isInvalidSide2 = viewModelDelegate.value.bottomSurfaceDim.invalidSide2,
                    dimension1ErrorMessage = viewModelDelegate.value.bottomSurfaceDim.side1Error,
                    dimension2ErrorMessage = viewModelDelegate.value.bottomSurfaceDim.side2Error,
                    onChangeDim1 = { viewModelDelegate.value.bottomSurfaceDim.setside1(it) },
                    onChangeDim2 = { viewModelDelegate.value.bottomSurfaceDim.setside2(it) },
                    onUnitChange = { viewModelDelegate.value.bottomSurfaceDim.setunit(it) }
                )

                // The top surface keeps its own unit choice, separate from the bottom surface, and
                // both start at "Feet".
                JCAreaInputWithUnits(
                    title = "Trapezoid Top Surface",
                    unitNames = JCCivilEngineeringData.lengthUnits,
                    unitDefaultName = "Feet",
                    dimension1Title = "Length",
                    dimension2Title = "Breadth",
                    dimension1Value = viewModelDelegate.value.topSurfaceDim.side1,
                    dimension2Value = viewModelDelegate.value.topSurfaceDim.side2,
                    isInvalidSide1 = viewModelDelegate.value.topSurfaceDim.invalidSide1,
                    isInvalidSide2 = viewModelDelegate.value.topSurfaceDim.invalidSide2,
                    dimension1ErrorMessage = viewModelDelegate.value.topSurfaceDim.side1Error,
                    dimension2ErrorMessage = viewModelDelegate.value.topSurfaceDim.side2Error,
                    onChangeDim1 = { viewModelDelegate.value.topSurfaceDim.setside1(it) },
                    onChangeDim2 = { viewModelDelegate.value.topSurfaceDim.setside2(it) },
                    onUnitChange = { viewModelDelegate.value.topSurfaceDim.setunit(it) }
                )

                // Raft height offers only "MM" and "Inch", unlike the other inputs, which use the
                // shared length unit list. Its unitIndex must therefore index into this two-entry
                // array.
                JCInputUnitsBarHorizontal(
                    "Raft Height", "", "", viewModelDelegate.value.raftHeight.input,
                    arrayOf("MM", "Inch"), viewModelDelegate.value.raftHeight.unitIndex,
                    viewModelDelegate.value.raftHeight.invalid, viewModelDelegate.value.raftHeight.error,
                    { viewModelDelegate.value.raftHeight.setunit(it) },
                    { viewModelDelegate.value.raftHeight.setunitIndex(it) },
                    { viewModelDelegate.value.raftHeight.setinput(it) }
                )

                // Each bar is given separate callbacks for the unit name and the unit index, in
                // the order setunit, setunitIndex, setinput. Both unit callbacks must be kept so
                // the view model's unit state stays consistent.
                JCInputUnitsBarHorizontal(
                    "Trapezoid Height", "", "", viewModelDelegate.value.trapezoidHeight.input,
                    JCCivilEngineeringData.lengthUnits, viewModelDelegate.value.trapezoidHeight.unitIndex,
                    viewModelDelegate.value.trapezoidHeight.invalid, viewModelDelegate.value.trapezoidHeight.error,
                    { viewModelDelegate.value.trapezoidHeight.setunit(it) },
                    { viewModelDelegate.value.trapezoidHeight.setunitIndex(it) },
                    { viewModelDelegate.value.trapezoidHeight.setinput(it) }
                )

                JCNotesCalculateButtonBar(
                    notesURL = viewModelDelegate.value.notesURL,
                    activity = calculator.activity,
                    onCalculateClick = {
                        onCalculateClick(
                            calculator,
                            viewModelDelegate
                        )
                    })
            }
        }
    }

    /**
     * The parameters shadow the class properties. The call site passes those same properties, so
     * both refer to the same objects.
     */
    private fun onCalculateClick(
        calculator: JCTrapezoidFootingConcreteCalculator,
        viewModelDelegate: Lazy<JCTrapezoidFootingConcreteCalculatorViewModel>
    ) {
        // calculateResult reports success as a Boolean. Only on true is the HTML result dialog
        // opened; on false a snackbar is shown instead.
        if (viewModelDelegate.value.calculateResult()) {
            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
        } else {
            // A message set by the view model takes priority. The generic missing-inputs text is
            // used only when errorMessage is empty.
            if (viewModelDelegate.value.errorMessage.isNotEmpty()) {
                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModelDelegate.value.errorMessage)
            } else calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
        }
    }
}

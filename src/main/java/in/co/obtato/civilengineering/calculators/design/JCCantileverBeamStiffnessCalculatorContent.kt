/*
 * Builds the Compose screen for a cantilever beam stiffness calculator: a fixed comment/share bar
 * above a scrolling column that holds a header, an image, three inputs with units and a
 * notes/calculate bar. The class is itself a composable function value, so invoking it emits the
 * whole screen. All input state lives in one view model, and each input reads from and writes to
 * its own field there. Pressing calculate asks the view model to compute, then shows either a
 * result dialog or an error snackbar through the calculator's activity.
 */
package `in`.co.obtato.civilengineering.calculators.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import `in`.co.obtato.civilengineering.civildata.JCCivilEngineeringData
import `in`.co.obtato.common.composables.JCCommentShareBar
import `in`.co.obtato.common.composables.JCHeaderImage
import `in`.co.obtato.common.composables.JCInputUnitsBarHorizontal
import `in`.co.obtato.common.composables.JCNotesCalculateButtonBar
import `in`.co.obtato.common.composables.JCSectionHeader

import kotlin.Lazy

/**
 * Because the view model is held as Lazy, it is not created until the first viewModel.value read
 * inside invoke. Every later read returns that same cached instance, so the three inputs and the
 * calculate handler all share one state.
 */
internal class JCCantileverBeamStiffnessCalculatorContent(
    private val calculator: JCCantileverBeamStiffnessCalculator,
    private val viewModel: Lazy<JCCantileverBeamStiffnessCalculatorViewModel>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This outer column does not scroll, so the share bar placed first stays pinned at the top
        // while the content below it scrolls.
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            JCCommentShareBar(activity = calculator.activity)

            // rememberScrollState keeps the scroll position across recompositions, so typing into
            // an input does not jump the column back to the top.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                JCSectionHeader("Cantilever Beam Stiffness",
                    onClick = { })

                JCHeaderImage("calheaders/cantilever-beam.jpg")

                // Each input reads its text, unit index and error flags from its own view-model
                // field and writes edits back through the setters. The displayed unitIndex selects
                // an entry from the unit list passed to it.
                JCInputUnitsBarHorizontal("Young's Modulus (E)",
                    "Young's Modulus (E)",
                    "",
                    viewModel.value.youngsModulus.input,
                    JCCivilEngineeringData.youngsModulusUnits,
                    viewModel.value.youngsModulus.unitIndex,
                    viewModel.value.youngsModulus.invalid,
                    viewModel.value.youngsModulus.error,
                    { unit -> viewModel.value.youngsModulus.setunit(unit) },
                    { index -> viewModel.value.youngsModulus.setunitIndex(index) },
                    { input -> viewModel.value.youngsModulus.setinput(input) })

                JCInputUnitsBarHorizontal("Area Moment of Inertia (I)",
                    "Area Moment of Inertia (I)",
                    "",
                    viewModel.value.areaMomentOfInertia.input,
                    JCCivilEngineeringData.areaMomentOfInertiaUnits,
                    viewModel.value.areaMomentOfInertia.unitIndex,
                    viewModel.value.areaMomentOfInertia.invalid,
                    viewModel.value.areaMomentOfInertia.error,
                    { unit -> viewModel.value.areaMomentOfInertia.setunit(unit) },
                    { index -> viewModel.value.areaMomentOfInertia.setunitIndex(index) },
                    { input -> viewModel.value.areaMomentOfInertia.setinput(input) })

                // Length takes its units from the general lengthUnits list, while the two inputs
                // above use unit lists specific to their quantity.
                JCInputUnitsBarHorizontal("Length of Cantilever Beam (L)",
                    "Length of Cantilever Beam",
                    "",
                    viewModel.value.lengthOfCantileverBeam.input,
                    JCCivilEngineeringData.lengthUnits,
                    viewModel.value.lengthOfCantileverBeam.unitIndex,
                    viewModel.value.lengthOfCantileverBeam.invalid,
                    viewModel.value.lengthOfCantileverBeam.error,
                    { unit -> viewModel.value.lengthOfCantileverBeam.setunit(unit) },
                    { index -> viewModel.value.lengthOfCantileverBeam.setunitIndex(index) },
                    { input -> viewModel.value.lengthOfCantileverBeam.setinput(input) })

                // The notes link comes from the view model, while the activity supplies the
                // context that the bar needs.
                JCNotesCalculateButtonBar(notesURL = viewModel.value.notesURL,
                    activity = calculator.activity,
                    onCalculate = {
                        // Show the result dialog, otherwise the view model's error or a generic hint
                        if(viewModel.value.calculateResult()){
                            // This dialog is reached only when calculateResult returns true, and
                            // it is called with no arguments here.
                            calculator.activity.dialogBoxFunctions.calculatorHTMLResultDialog()
                        }
                        else{
                            // If the view model has set its own error message, that message is
                            // shown in place of the generic hint below.
                            if (viewModel.value.errorMessage.isNotEmpty()) {
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar(viewModel.value.errorMessage)
                            }
                            else {
                                // This fallback appears when calculateResult returns false and
                                // errorMessage is empty, so a failed calculation always shows some
                                // feedback.
                                calculator.activity.dialogBoxFunctions.showErrorSnackBar("Check Missing Inputs..!")
                            }
                        }
                    })

            }
        }
    }
}
